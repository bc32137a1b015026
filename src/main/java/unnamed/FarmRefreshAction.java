/*
 * Action that calls refresh on the farm screen instance it was constructed with.
 */
package unnamed;

final class FarmRefreshAction implements Action {

    
    FarmRefreshAction(FarmScreen farmScreen) {
        this.farm = farmScreen;
    }

    public final void run() {
        farm.refresh();
    }
    private FarmScreen farm;
}
