/*
 * Action that runs the static FarmScreen.delete; the farm screen passed to the constructor is not
 * stored.
 */
package unnamed;

final class FarmDeleteAction implements Action {

    
    FarmDeleteAction(FarmScreen farmScreen) {
    }

    public final void run() {
        FarmScreen.delete();
    }
}
