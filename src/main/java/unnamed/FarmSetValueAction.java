/*
 * Action that binds a farm screen and an option number at construction and passes both to
 * FarmScreen.setValue when run.
 */
package unnamed;

final class FarmSetValueAction implements Action {

    
    FarmSetValueAction(FarmScreen farmScreen, int selectedOption) {
        this.owner = farmScreen;
        this.value = selectedOption;
    }

    public final void run() {
        FarmScreen.setValue(owner, value);
    }
    private FarmScreen owner;
    private final int value;
}
