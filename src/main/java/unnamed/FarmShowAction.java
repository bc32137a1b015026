/*
 * Action that asks its farm screen to show the given panel, always passing 1 as the second
 * argument.
 */
package unnamed;

final class FarmShowAction implements Action {

    
    FarmShowAction(FarmScreen farmScreen, PanelData panel) {
        this.farm = farmScreen;
        this.panel = panel;
    }

    public final void run() {
        farm.show(panel, 1);
    }
    private FarmScreen farm;
    private final PanelData panel;
}
