/*
 * Holds a list of MenuItem entries and the chosen index. GameCanvas gives it input only while it
 * is visible and no dialog is open, and paints it over the screen.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.MenuItem;

/**
 * The pop-up menu: up and down move, fire runs the chosen item, the right soft key closes it.
 */
public final class Menu {
    public boolean visible;
    private Vector items = new Vector();
    private int selected;

    public void show(Vector items, int selected) {
        this.items = items;
        // An out-of-range index falls back to the first item; for example, 5 on a 3-item list
        // selects 0.
        this.selected = selected < 0 || selected >= items.size() ? 0 : selected;
        visible = true;
    }

    void handleInput() {
        if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT)) {
            visible = false;
        } else if (GameCanvas.isKeyPressed(5)) {
            // The menu is hidden before the action runs, so the action can open the menu again or
            // show a dialog. Fire expects at least one item.
            visible = false;
            ((MenuItem) items.elementAt(selected)).action.run();
        } else if (GameCanvas.isKeyPressed(2) || GameCanvas.isKeyPressed(8)) {
            // Only up and down move the choice, even though move also accepts left and right.
            selected = GameCanvas.move(selected, items.size());
        }
    }

    void paint(Graphics g) {
        int row = GameCanvas.rowHeight();
        // The box takes three quarters of the width: on a 240-pixel screen it is 180 wide,
        // starting at x 30.
        int width = GameCanvas.screenWidth * 3 / 4;
        int x = GameCanvas.centerX - width / 2;
        int y = GameCanvas.centerY - items.size() * row / 2;
        GameCanvas.drawBox(g, x - 2, y - 2, width + 4, items.size() * row + 4);
        for (int i = 0; i < items.size(); i++) {
            if (i == selected) {
                g.setColor(0x4060A0);
                g.fillRect(x, y + i * row, width, row);
            }
            ((MenuItem) items.elementAt(i)).render(g, x + 4, y + i * row + 1);
        }
    }
}
