package unnamed;

/**
 * A plot of the farm in a request: its kind (0 for none) and its index.
 */
public final class Slot {
    public byte kind;
    public byte index;

    public Slot(byte kind, byte index) {
        this.kind = kind;
        this.index = index;
    }
}
