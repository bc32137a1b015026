/*
 * Menu item that keeps its text and action in MenuItem but hands all drawing to the supplied
 * Painter at the given position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DrawableMenuItem extends MenuItem {

    DrawableMenuItem(String text, Action action, Painter painter) {
        super(text, action);
        this.painter = painter;
    }

    public final void paint(Graphics g, int x, int y) {
        painter.paint(g, x, y);
    }
    private final Painter painter;
}
