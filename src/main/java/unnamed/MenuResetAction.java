/*
 * Has no state; running it only calls MenuBuilder.showFarmMenu.
 */
package unnamed;

final class MenuResetAction implements Action {
    public final void run() {
        MenuBuilder.showFarmMenu();
    }
}
