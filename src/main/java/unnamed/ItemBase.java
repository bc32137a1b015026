package unnamed;

/**
 * What every item definition has: the type of owner that may wear it (0 for everyone).
 */
public class ItemBase {
    public byte ownerType;
}
