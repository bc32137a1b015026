package unnamed;

/**
 * The payment choice "gems": sends the buy request (packet 21: kind 2, item id).
 */
final class ItemDetailCancel implements Action {
    private final ItemDef def;

    ItemDetailCancel(ItemDef def) {
        this.def = def;
    }

    public final void run() {
        ItemDetailListener.buy(def, (byte) 2, this);
    }
}
