/*
 * Shows the player's name, money and item count in an info box.
 */
package unnamed;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Thông tin: shows the player's data.
 */
final class InfoAction implements Action {
    public final void run() {
        ItemData player = GameMidlet.player;
        // money[0] is the gold amount and money[2] the gems; formatMoney with false always shows
        // both.
        GameCanvas.showInfo(player.name + "\n" + GameCanvas.formatMoney(player.money[0], player.money[2], false)
            + "\n" + ItemRegistry.slots.size() + " vật phẩm");
    }
}
