package unnamed;

import main.GameCanvas;

// Asks whether a selected item should be sold.
final class SellPromptAction implements Action {
    private final ItemEntry itemRef;

    SellPromptAction(ItemEntry itemRef) {
        this.itemRef = itemRef;
    }

    public final void run() {
        // Nothing is sold here. The sale runs only if the player confirms.
        GameCanvas.showConfirm("Bạn có muốn bán?", new SellConfirmAction(this.itemRef));
    }
}
