package unnamed;

/**
 * V.i.P: shows the game menu.
 */
final class VipAction implements Action {
    public final void run() {
        MenuBuilder.showGameMenu();
    }
}
