/*
 * Action that passes the Painter's value field to FarmScreen.setValue, reading it when run rather
 * than when constructed.
 */
package unnamed;

final class FarmSetupAction implements Action {

    
    FarmSetupAction(FarmScreen farmScreen, Painter painter) {
        this.farm = farmScreen;
        this.painter = painter;
    }

    public final void run() {
        FarmScreen.setValue(farm, painter.value);
    }
    private FarmScreen farm;
    private final Painter painter;
}
