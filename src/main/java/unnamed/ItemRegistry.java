package unnamed;

import java.util.Vector;

/**
 * The item data (an item's id is its index in defs) and the entries that the player owns.
 */
public final class ItemRegistry {
    public static ItemBase[] defs = new ItemBase[0];
    public static Vector slots = new Vector();

    public static ItemDef getItem(int id) {
        return (ItemDef) defs[id];
    }

    public static String getName(ItemDef def) {
        return def.name;
    }

    public static String getInfoText(ItemDef def) {
        return def.info;
    }

    // The first entry whose item goes in the given slot type, or null.
    public static ItemEntry findBySlot(int slotType, Vector entries) {
        for (int i = 0; i < entries.size(); i++) {
            ItemEntry entry = (ItemEntry) entries.elementAt(i);
            if (getItem(entry.itemId).slotType == slotType) {
                return entry;
            }
        }
        return null;
    }
}
