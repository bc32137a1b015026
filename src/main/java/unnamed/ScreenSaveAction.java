/*
 * Action that selects its stored item on the game screen, calling getInstance first and discarding
 * the result.
 */
package unnamed;

final class ScreenSaveAction implements Action {

    
    ScreenSaveAction(ItemData item) {
        this.item = item;
    }

    public final void run() {
        GameScreen.getInstance();
        GameScreen.select(item);
    }
    private final ItemData item;
}
