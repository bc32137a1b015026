/*
 * Action that closes the farm screen it was built with by passing it to the static
 * FarmScreen.close.
 */
package unnamed;

final class FarmCloseAction implements Action {

    
    FarmCloseAction(FarmScreen farmScreen) {
        this.farm = farmScreen;
    }

    public final void run() {
        FarmScreen.close(farm);
    }
    private FarmScreen farm;
}
