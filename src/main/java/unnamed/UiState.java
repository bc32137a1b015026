package unnamed;

import main.GameCanvas;

/**
 * The state of the controls over a screen: a new item list closes the open menu.
 */
public final class UiState {

    public static void reset() {
        GameCanvas.menu.visible = false;
    }
}
