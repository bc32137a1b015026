package unnamed;

/**
 * The value is fixed at construction, unlike FarmSetupAction, which reads its painter when run.
 */
final class FarmSetValueAction implements Action {

    
    FarmSetValueAction(FarmScreen gameScreen, int selectedOption) {
        this.owner = gameScreen;
        this.value = selectedOption;
    }

    public final void run() {
        FarmScreen.setValue(owner, value);
    }
    private FarmScreen owner;
    private final int value;
}
