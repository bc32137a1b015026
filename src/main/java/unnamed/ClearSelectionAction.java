/*
 * Action whose run delegates to the static GameScreen.clearSelection, so no screen reference is
 * kept.
 */
package unnamed;

final class ClearSelectionAction implements Action {

    ClearSelectionAction(GameScreen gameScreen) {
    }

    public final void run() {
        GameScreen.clearSelection();
    }
}
