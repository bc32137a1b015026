/*
 * Running it calls the screen manager's show with 21 and 0.
 */
package unnamed;

final class CommandTrigger implements Action {
    public final void run() {
        ScreenManager.getInstance().show(21, 0);
    }
}
