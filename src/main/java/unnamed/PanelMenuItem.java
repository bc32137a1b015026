/*
 * Menu item that draws, as its picture, the icon registered for the panel's item id, passing fixed
 * arguments 7 and 3.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PanelMenuItem extends MenuItem {

    PanelMenuItem(String text, Action action, PanelData panel) {
        super(text, action);
        this.panel = panel;
    }

    public final void paint(Graphics g, int x, int y) {
        ItemRegistry.getItem(panel.itemId).drawIcon(g, x, y, 7, 3);
    }
    private final PanelData panel;
}
