package unnamed;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Xem thành tích: asks for the player's achievements (packet 19 with the character id).
 */
final class AchievementAction implements Action {
    public final void run() {
        GameCanvas.startLoading();
        NetworkSender.getInstance().sendIntB(GameMidlet.player.characterId);
    }
}
