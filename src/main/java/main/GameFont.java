package main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text of the game: the phone's default font, in white. Anchor 0 is top left.
 */
public final class GameFont {
    private final Font font = Font.getDefaultFont();

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        g.setFont(font);
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    int height() {
        return font.getHeight();
    }
}
