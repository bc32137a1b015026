package unnamed;

import main.GameCanvas;

// Runs after the sale is confirmed: passes the item to the
// inventory manager and closes the dialog.
final class SellConfirmAction implements Action {
    private final ItemRef itemRef;

    SellConfirmAction(ItemRef itemRef) {
        this.itemRef = itemRef;
    }

    public final void execute() {
        // Clears the selection before the sale is passed on. The dialog closes last.
        ClearSelection.clear();
        InventoryManager.getInstance().sellItem(this.itemRef);
        GameCanvas.closeDialog();
    }
}
