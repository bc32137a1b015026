/*
 * Icon side: sixteen pixels times the screen scale.
 */
package unnamed;

public final class ScreenSizeCalc {

    public static int getIconWidth() {
        return 16 * BaseScreen.scale;
    }
}
