package unnamed;

/**
 * Closes the farm screen given at construction through a static call.
 */
final class FarmCloseAction implements Action {

    
    FarmCloseAction(FarmScreen gameScreen) {
        this.farm = gameScreen;
    }

    public final void run() {
        FarmScreen.close(farm);
    }
    private FarmScreen farm;
}
