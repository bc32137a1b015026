package unnamed;

/**
 * Nông trại: shows the farm.
 */
final class FarmAction implements Action {
    public final void run() {
        ScreenManager.getInstance().open(9);
    }
}
