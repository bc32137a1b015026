package unnamed;

/**
 * An item that someone holds or wears.
 */
public final class ItemEntry {
    public short itemId;

    public ItemEntry() {
    }

    public ItemEntry(short itemId) {
        this.itemId = itemId;
    }
}
