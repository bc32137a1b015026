package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * An avatar: its name, money (gold at 0, gems at 2) and the items it wears, drawn plainly as a
 * figure with each worn item's icon.
 */
public final class ItemData {
    public String name = "";
    public byte ownerType;
    public Vector entries = new Vector();
    public int frameIndex;
    public int[] money = new int[3];
    public short extraItemId = -1;
    public int characterId;
    public int x = GameCanvas.centerX;
    public int y = GameCanvas.centerY + 40;
    private int actionFrames;

    public final void addItem(ItemEntry entry) {
        entries.addElement(entry);
    }

    // The shop puts an entry only in a slot type that holds none, so it is added.
    public final void putItem(ItemEntry entry) {
        addItem(entry);
    }

    // Orders the entries by slot type, the order in which they are drawn.
    public final void refresh() {
        for (int i = 1; i < entries.size(); i++) {
            ItemEntry entry = (ItemEntry) entries.elementAt(i);
            int j = i;
            while (j > 0 && ItemRegistry.getItem(((ItemEntry) entries.elementAt(j - 1)).itemId).slotType
                    > ItemRegistry.getItem(entry.itemId).slotType) {
                entries.setElementAt(entries.elementAt(j - 1), j);
                j--;
            }
            entries.setElementAt(entry, j);
        }
    }

    public final void update() {
        frameIndex = (frameIndex + 1) % 20;
        if (actionFrames > 0) {
            actionFrames--;
        }
    }

    // Draws the figure standing at (x, y): it bobs with frameIndex and jumps while an action plays.
    public final void paint(Graphics g, int x, int y) {
        y -= frameIndex / 10 + (actionFrames > 0 ? 6 : 0);
        g.setColor(0xF0C090);
        g.fillArc(x - 5, y - 34, 10, 10, 0, 360);
        g.fillRect(x - 5, y - 24, 10, 24);
        for (int i = 0; i < entries.size(); i++) {
            ItemDef def = ItemRegistry.getItem(((ItemEntry) entries.elementAt(i)).itemId);
            int slot = def.slotType / 10;
            def.drawIcon(g, x, y - (slot > 0 && slot < 6 ? SLOT_HEIGHTS[slot] : 0), 0, Graphics.HCENTER | Graphics.VCENTER);
        }
        GameCanvas.font.drawString(g, name, x, y - 38, Graphics.BOTTOM | Graphics.HCENTER);
    }
    private static final int[] SLOT_HEIGHTS = {0, 6, 16, 30, 29, 1};

    // Walks with the arrow keys.
    public final void handleInput() {
        if (GameCanvas.isKeyPressed(4)) {
            x -= 8;
        } else if (GameCanvas.isKeyPressed(6)) {
            x += 8;
        } else if (GameCanvas.isKeyPressed(2)) {
            y -= 8;
        } else if (GameCanvas.isKeyPressed(8)) {
            y += 8;
        }
    }

    public final void updateGold(int amount) {
        money[0] -= amount;
    }

    public final void updateGems(int amount) {
        money[2] -= amount;
    }

    public final void setExtraItem(short itemId) {
        extraItemId = itemId;
    }

    public final void clearExtraItem() {
        extraItemId = -1;
    }

    // Plays an animation for a second, as 11 after a purchase; this plain figure jumps for each.
    public final void setAction(int action) {
        actionFrames = 20;
    }
}
