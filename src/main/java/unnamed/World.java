package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

/**
 * The map behind the screens, in its plainest form: grass and the ten plots of the farm, with the
 * player's avatar in front.
 */
public final class World {
    public static int mapId;

    public void update() {
        if (GameMidlet.player != null) {
            GameMidlet.player.update();
        }
    }

    public void paint(Graphics g) {
        g.setColor(0x3C8C3C);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int size = GameCanvas.screenWidth / 7;
        g.setColor(0x7A5230);
        for (int i = 0; i < 10; i++) {
            g.fillRect(size / 2 + (i % 5) * (size + size / 4), size + (i / 5) * (size + size / 4), size, size);
        }
    }

    public void paintForeground(Graphics g) {
        if (GameMidlet.player != null) {
            GameMidlet.player.paint(g, GameMidlet.player.x, GameMidlet.player.y);
        }
    }

    // The plain map has nothing of its own to press.
    public void handleInput() {
    }
}
