/*
 * Selects the given slot and item on the game screen, builds an ActionRequest for the item, and
 * replaces the screen's soft commands with a single "OK" command bound to an ItemActionListener.
 */
package unnamed;

// Selects the given item on the screen, sends the request for it
// and sets an "OK" command for the item.
final class BuyConfirmAction implements Action {
    final GameScreen screen;
    private final int slot;
    private final ItemEntry itemRef;

    BuyConfirmAction(GameScreen screen, int slot, ItemEntry itemRef) {
        this.screen = screen;
        this.slot = slot;
        this.itemRef = itemRef;
    }

    public final void run() {
        GameScreen.setSlot(this.screen, this.slot);
        // Finds the first position in ItemRegistry.slots with the same itemId; if none matches,
        // the slot index is left as it was.
        for (int i = 0; i < ItemRegistry.slots.size(); i++) {
            if (((ItemEntry) ItemRegistry.slots.elementAt(i)).itemId == this.itemRef.itemId) {
                GameScreen.setSlotIndex(this.screen, i);
                break;
            }
        }
        this.screen.leftCommand = null;
        this.screen.rightCommand = null;
        GameScreen.setItemRef(this.screen, this.itemRef);
        // The new request keeps the screen's current request type and target and changes only the
        // item id.
        GameScreen.setRequest(this.screen, new ActionRequest(GameScreen.getRequestType(this.screen), GameScreen.getRequestTarget(this.screen), this.itemRef.itemId));
        this.screen.centerCommand = new MenuItem("OK", new ItemActionListener(this, this.itemRef));
    }
}
