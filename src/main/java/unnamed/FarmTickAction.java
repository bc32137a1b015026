/*
 * Action that advances its farm screen by calling its tick method once.
 */
package unnamed;

final class FarmTickAction implements Action {

    
    FarmTickAction(FarmScreen farmScreen) {
        this.farm = farmScreen;
    }

    public final void run() {
        farm.tick();
    }
    private FarmScreen farm;
}
