/*
 * Menu item whose drawing is delegated to a supplied painter, receiving the graphics context and
 * position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ViewItem extends MenuItem {
    private final Painter renderer;

    ViewItem(String name, Action action, Painter renderer) {
        super(name, action);
        this.renderer = renderer;
    }

    public final void render(Graphics g, int x, int y) {
        renderer.paint(g, x, y);
    }

}
