/*
 * Lists the owned items from ItemRegistry.slots over the world, with a marker on the chosen entry.
 * It also keeps the chosen slot, item entry and request, which other classes set through the
 * static setters. refresh clamps the chosen entry after the list changes. reset clears all of them
 * and removes the center command.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The game screen: the items that the player owns, one of them chosen (slotIndex) for the
 * screen's request, and the avatar selected on it.
 */
public final class GameScreen extends BaseScreen {
    public static GameScreen instance;
    public static ItemData selectedItem;
    public final MenuItem optionItem = new MenuItem("Chọn lại", new ScreenResetAction(this));
    /**
     * -1 means no slot is chosen, and the same holds for slotIndex.
     */
    private int slot = -1;
    private int slotIndex = -1;
    private int rows;
    private ItemEntry itemRef;
    /**
     * The empty request has type 0, target 0 and item -1.
     */
    private ActionRequest request = new ActionRequest((byte) 0, 0, (short) -1);

    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
            // layout reads commandBarHeight and fontHeight, so GameCanvas must be built first.
            instance.layout();
        }
        return instance;
    }

    public static void select(ItemData item) {
        selectedItem = item;
    }

    public static void clearSelection() {
        selectedItem = null;
    }

    // Keeps the chosen entry within the owned items and lays the screen out again.
    public static void refresh() {
        GameScreen screen = getInstance();
        // With 3 owned items, a chosen index of 5 becomes 2; an empty list gives -1, meaning none.
        screen.slotIndex = Math.min(screen.slotIndex, ItemRegistry.slots.size() - 1);
        screen.layout();
    }

    // Drops the chosen slot, item and request, and the command that sends it.
    public static void reset() {
        GameScreen screen = getInstance();
        screen.slot = -1;
        screen.slotIndex = -1;
        screen.itemRef = null;
        screen.request = new ActionRequest((byte) 0, 0, (short) -1);
        // With no center command, fire does nothing on this screen until one is set again.
        screen.centerCommand = null;
    }

    public final void layout() {
        // The row count is the lines that fit above the bar, minus 2. For example, height 320, bar
        // 20 and font 16 give 300 / 18 = 16, so 14 rows.
        rows = (GameCanvas.screenHeight - commandBarHeight) / (fontHeight + 2) - 2;
    }

    public final void tick() {
        if (selectedItem != null) {
            selectedItem.update();
        }
    }

    public final void update() {
        GameCanvas.world.update();
        // The world moves before the selected item updates.
        tick();
    }

    public final void paint(Graphics g) {
        GameCanvas.world.paint(g);
        int row = fontHeight + 2;
        if (selectedItem != null) {
            GameCanvas.font.drawString(g, selectedItem.name, 4, 2, 0);
        }
        // The list starts one row down, below the selected item's name at y 2, and shows at most
        // rows entries.
        for (int i = 0; i < rows && i < ItemRegistry.slots.size(); i++) {
            ItemDef def = ItemRegistry.getItem(((ItemEntry) ItemRegistry.slots.elementAt(i)).itemId);
            String name = ItemRegistry.getName(def);
            // The chosen entry gets a "> " marker.
            GameCanvas.font.drawString(g, i == slotIndex ? "> " + name : name, 4, (i + 1) * row + 2, 0);
        }
        super.paint(g);
    }

    static void setSlot(GameScreen screen, int slot) {
        screen.slot = slot;
    }

    static void setSlotIndex(GameScreen screen, int slotIndex) {
        screen.slotIndex = slotIndex;
    }

    static void setItemRef(GameScreen screen, ItemEntry itemRef) {
        screen.itemRef = itemRef;
    }

    static void setRequest(GameScreen screen, ActionRequest request) {
        screen.request = request;
    }

    static byte getRequestType(GameScreen screen) {
        return screen.request.type;
    }

    static int getRequestTarget(GameScreen screen) {
        return screen.request.target;
    }
}
