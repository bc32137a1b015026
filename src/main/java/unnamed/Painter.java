package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a menu entry's picture in place of its text; value is the option that it stands for.
 */
public abstract class Painter {
    public int value;

    public abstract void paint(Graphics g, int x, int y);
}
