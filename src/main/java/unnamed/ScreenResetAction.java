/*
 * Action that runs the static GameScreen.reset; the screen argument is not stored.
 */
package unnamed;

final class ScreenResetAction implements Action {

    ScreenResetAction(GameScreen gameScreen) {
    }

    public final void run() {
        GameScreen.reset();
    }
}
