package unnamed;

final class FarmShowAction implements Action {

    
    FarmShowAction(FarmScreen gameScreen, PanelData p) {
        this.farm = gameScreen;
        this.panel = p;
    }

    /**
     * Shows the captured panel, passing 1 as the second argument.
     */
    public final void run() {
        farm.show(panel, 1);
    }
    private FarmScreen farm;
    private final PanelData panel;
}
