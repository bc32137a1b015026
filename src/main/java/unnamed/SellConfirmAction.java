package unnamed;

import main.GameCanvas;

// Runs after the sale is confirmed: passes the item to the
// inventory manager and closes the dialog.
final class SellConfirmAction implements Action {
    private final ItemEntry itemRef;

    SellConfirmAction(ItemEntry itemRef) {
        this.itemRef = itemRef;
    }

    public final void run() {
        // Clears the selection before the sale is passed on. The dialog closes last.
        GameScreen.clearSelection();
        InventoryManager.getInstance().sellItem(this.itemRef);
        GameCanvas.closeDialog();
    }
}
