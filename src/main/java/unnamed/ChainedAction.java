/*
 * Runs a wrapped action after setting the screen manager's state to 20.
 */
package unnamed;

final class ChainedAction implements Action {
    private final Action inner;

    ChainedAction(Action inner) {
        this.inner = inner;
    }

    public final void run() {
        ScreenManager.getInstance().setState(20);
        inner.run();
    }
}
