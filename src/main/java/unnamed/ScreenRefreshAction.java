/*
 * Action that runs the static GameScreen.refresh; the screen argument is not stored.
 */
package unnamed;

final class ScreenRefreshAction implements Action {

    ScreenRefreshAction(GameScreen gameScreen) {
    }

    public final void run() {
        GameScreen.refresh();
    }
}
