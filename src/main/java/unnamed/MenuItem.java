package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A menu entry or soft-key command: its text and the action that it runs.
 */
public class MenuItem {
    public String text;
    public Action action;

    public MenuItem(String text, Action action) {
        this.text = text;
        this.action = action;
    }

    public void paint(Graphics g, int x, int y) {
        GameCanvas.font.drawString(g, text, x, y, 0);
    }

    // The menu draws each entry through this; an entry that draws itself otherwise overrides it.
    public void render(Graphics g, int x, int y) {
        paint(g, x, y);
    }
}
