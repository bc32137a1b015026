/*
 * Holds the layout values that GameCanvas sets and a screen's three soft-key commands. show makes
 * the screen current for the loop. paint draws the command bar at the bottom, and handleInput runs
 * a command for its key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A screen of the game: its three soft-key commands and the command bar that shows them.
 */
public class BaseScreen {
    /**
     * Set to 2 by GameCanvas on screens 352 or more pixels wide.
     */
    public static int scale = 1;
    public static int marginX;
    public static int fontHeight;
    public static int commandBarHeight;

    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;

    /**
     * From the next frame on, the loop updates, routes input to and paints this screen.
     */
    public void show() {
        GameCanvas.currentScreen = this;
    }

    public void update() {
    }

    public void paint(Graphics g) {
        // A subclass may have translated the graphics, so the bar is placed in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int y = GameCanvas.screenHeight - commandBarHeight;
        g.setColor(0x202840);
        g.fillRect(0, y, GameCanvas.screenWidth, commandBarHeight);
        if (leftCommand != null) {
            GameCanvas.font.drawString(g, leftCommand.text, 2, y + 2, Graphics.TOP | Graphics.LEFT);
        }
        if (centerCommand != null) {
            GameCanvas.font.drawString(g, centerCommand.text, GameCanvas.centerX, y + 2, Graphics.TOP | Graphics.HCENTER);
        }
        if (rightCommand != null) {
            GameCanvas.font.drawString(g, rightCommand.text, GameCanvas.screenWidth - 2, y + 2, Graphics.TOP | Graphics.RIGHT);
        }
    }

    public void handleInput() {
        // At most one command runs per frame: the left soft key comes before the right, and the
        // right before fire.
        if (GameCanvas.isKeyPressed(GameCanvas.KEY_LEFT_SOFT) && leftCommand != null) {
            leftCommand.action.run();
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT) && rightCommand != null) {
            rightCommand.action.run();
        } else if (GameCanvas.isKeyPressed(5) && centerCommand != null) {
            centerCommand.action.run();
        }
    }
}
