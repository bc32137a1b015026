/*
 * Keeps one shared panel description that setup fills in. paint draws it as a box centred on the
 * screen, with a darker title bar across its top and the title centred in that bar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Draws a panel centred on the screen, with its title bar.
 */
public final class PanelRenderer {
    /**
     * The title bar is the font height plus four pixels.
     */
    public static int titleHeight = BaseScreen.fontHeight + 4;
    private static PanelRenderer instance;
    public int height;
    private int width;
    private String title;

    public static PanelRenderer getInstance() {
        if (instance == null) {
            instance = new PanelRenderer();
        }
        return instance;
    }

    // The style is 1 for every panel of this version.
    public final void setup(String title, int width, int height, int style) {
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public final void paint(Graphics g) {
        // Halving rounds down, so odd sizes sit at most a pixel off centre; width 101 at centreX
        // 60 starts at x 10.
        int x = GameCanvas.centerX - width / 2;
        int y = GameCanvas.centerY - height / 2;
        fillBox(x, y, width, height, 0x203060, g);
        fillBox(x, y, width, titleHeight, 0x102040, g);
        GameCanvas.font.drawString(g, title, GameCanvas.centerX, y + 2, Graphics.TOP | Graphics.HCENTER);
    }

    public static void fillBox(int x, int y, int width, int height, int color, Graphics g) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }
}
