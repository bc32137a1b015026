/*
 * Builds two small triangle images at start-up, one per colour, and draws one of them with a
 * transform.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The shop's arrows: a right-pointing triangle, frame 0 plain and frame 1 lit, turned by the
 * transform when drawn.
 */
public final class ArrowSprite {
    private final Image[] frames = new Image[2];

    public ArrowSprite() {
        // 9 pixels per side, or 18 when the scale is 2.
        int size = 9 * BaseScreen.scale;
        // Both colours are fully opaque ARGB values; pixels left at 0 stay transparent.
        int[] colors = {0xFFA0B0D0, 0xFFFFD200};
        for (int frame = 0; frame < 2; frame++) {
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                // Each row fills from x 0 to 2 * (size / 2 - distance from the middle row). With
                // size 9, row 0 fills only x 0 and row 4 fills x 0 to 8, which gives a
                // right-pointing tip.
                for (int x = 0; x <= 2 * (size / 2 - Math.abs(y - size / 2)); x++) {
                    pixels[y * size + x] = colors[frame];
                }
            }
            // true keeps the alpha channel, so the unfilled corners stay see-through.
            frames[frame] = Image.createRGBImage(pixels, size, size, true);
        }
    }

    public final void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
        Image image = frames[frame];
        // The transform turns or mirrors the right-pointing image to face other directions.
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }
}
