/*
 * Runs a shop screen that lists priced item definitions filtered by shop mode, owner type and slot
 * category, and previews the selected one on a private copy of the owner's inventory. enterShop
 * copies the inventory, picks a starting category, loads the list, lays out the panel and shows
 * it. After that, handleInput moves the selection or category, update eases the static scroll
 * offset toward the selection, and paintContent draws the world, the icon strip, the preview and
 * the selected item's name, price and info. onItemBought applies a finished purchase to the player
 * and mirrors it onto the preview.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

// Shop screen: browses items by category, previews the selected item
// on a copy of the owner's inventory and shows its details.
public final class ShopPanel extends BaseScreen {
    /**
     * Created on first call to getInstance and reused afterwards.
     */
    public static ShopPanel instance;
    public int mode = 0;
    /**
     * Holds ItemDef objects; loadItems replaces it with a new vector each time.
     */
    public Vector items;
    
    private int originX;
    private int originY;
    private int selectedIndex;
    /**
     * Holds the slot type of the definition last put on the preview, not an item id; selectCurrent
     * uses it to find and remove that entry in modes 3 and 8. -1 means nothing has been previewed
     * yet.
     */
    private int selectedItemId = -1;
    /**
     * Arrow highlight timers: category changes set scrollTimerX to ±3 and moves set scrollTimerY
     * to ±2, update counts them back to 0, and their sign picks which arrow frame paintContent
     * lights.
     */
    private int scrollTimerX;
    private int scrollTimerY;
    private int itemWidth;
    private int rowHeight;
    private int cellWidth;
    /**
     * Values 10, 20, 30, 40 or 50 restrict the list to that slot type; any other value, such as
     * -1, turns the slot filter off.
     */
    private int category = 10;
    private int panelTop;
    
    /**
     * Preview copy built by enterShop; changes made here never reach the inventory passed in.
     */
    private ItemData ownerInventory;
    boolean open;
    
    /**
     * The scroll state is static, so every ShopPanel shares it and it keeps its value across new
     * instances.
     */
    private static int targetScroll;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private String selectedName;
    public static ArrowSprite arrowSprite;
    private int panelWidth;
    private int panelHeight;
    /**
     * Starts at -20 and is clamped to 0 when drawn, so a long name holds still for about 20 paints
     * before it scrolls.
     */
    private int nameScrollOffset;
    public int previousSelected;

    public static ShopPanel getInstance() {
        if (instance == null) {
            instance = new ShopPanel();
        }
        return instance;
    }

    public ShopPanel() {
		this.open = false;
        this.selectedName = "";
        this.nameScrollOffset = -20;
        this.previousSelected = -1;
        this.rowHeight = BaseScreen.fontHeight + 4;
        this.itemWidth = ScreenSizeCalc.getIconWidth();
    }

    public final void loadItems(int shopMode, ItemData playerInventory) {
        this.selectedItemId = -1;
		this.mode = shopMode;
		this.items = new Vector();
		
		// In modes 3 and 8 the slot filter is always off, whatever category was set before.
		if (this.mode == 3 || this.mode == 8) {
            this.category = -1;
        }
		
		// filterItems appends to the empty vector created above, so the list is rebuilt, not
		// merged.
		filterItems(this.mode, playerInventory);
        UiState.reset();
    }

    public final void filterItems(int shopMode, ItemData inventory) {
        for (int index = 0; index < ItemRegistry.defs.length; index++) {
            // Definitions whose parentIndex is -2 are never listed.
            if (((ItemDef)ItemRegistry.defs[index]).parentIndex != -2) {
                ItemDef def;
                byte ownerType;
                // A child definition (parentIndex >= 0) takes the owner type of its parent rather
                // than its own.
                if ((def = (ItemDef)ItemRegistry.defs[index]).parentIndex >= 0) {
                    ownerType = ItemRegistry.defs[def.parentIndex].ownerType;
                } else {
                    ownerType = def.ownerType;
                }

                // Keeps a definition only if one of its two prices is positive, its owner type
                // equals the inventory's or is 0, its shopType equals the mode, and, when category
                // is one of 10..50, its slotType equals category; with category -1 every slot
                // passes.
                if (def != null && (def.prices[0] > 0 || def.prices[1] > 0) && (inventory.ownerType == ownerType || ownerType == 0) && shopMode == def.shopType && def.parentIndex > -2 && (this.category != 10 && this.category != 20 && this.category != 30 && this.category != 40 && this.category != 50 || def.slotType == this.category)) {
                    this.items.addElement(def);
                }
            }
        }
    }

    /**
     * Amount goes to gold for kind 1 and to gems for kind 2; any other kind changes no currency
     * but the item is still applied.
     */
    public final void onItemBought(short itemId, int amount, byte kind, String message) {
        GameCanvas.showMessage(message);
        if (kind == 1) {
            GameMidlet.player.updateGold(amount);
        } else if (kind == 2) {
            GameMidlet.player.updateGems(amount);
        }
		
        ItemDef def;
        if ((def = ItemRegistry.getItem(itemId)).parentIndex != -2) {
            ItemEntry entry;
            // An existing entry in the same slot has its id replaced, so the player never gets two
            // items in one slot.
            if ((entry = ItemRegistry.findBySlot(def.slotType, GameMidlet.player.entries)) != null) {
                entry.itemId = itemId;
            } else if (def.slotType == -1 && GameMidlet.player.extraItemId != -1) {
                GameMidlet.player.setExtraItem(itemId);
                InventoryManager.getInstance().updateCharacter(GameMidlet.player.characterId);
            } else {
                GameMidlet.player.addItem(new ItemEntry(itemId));
                GameMidlet.player.refresh();
            }

            GameMidlet.player.setAction(11);
            // Mirrors the purchase onto the preview copy; skipped while enterShop has never run.
            if (this.ownerInventory != null) {
                ItemEntry existingItem;
                if ((existingItem = ItemRegistry.findBySlot(def.slotType, this.ownerInventory.entries)) != null) {
                    existingItem.itemId = itemId;
                } else {
                    this.ownerInventory.addItem(new ItemEntry(itemId));
                    this.ownerInventory.refresh();
                }
            }

            // Run after the branches above, so a slot type -1 purchase made with no extra item set
            // ends with clearExtraItem and a character update.
            if (def.slotType == -1 && GameMidlet.player.extraItemId == -1) {
                GameMidlet.player.clearExtraItem();
                InventoryManager.getInstance().updateCharacter(GameMidlet.player.characterId);
            }
        }

        // Cleared on every path, including purchases of definitions with parentIndex -2.
        GameMidlet.pendingAction = null;
    }

    public static void closeShop() {
        ScreenManager.getInstance().open(9);
    }
	
	// updates the arrow timers and eases the list towards the target scroll
    public final void update() {
        GameCanvas.world.update();
        if (open) {
            this.ownerInventory.update();
        }
		
		if (scrollTimerX < 0) {
			scrollTimerX++;
		} else if (scrollTimerX > 0) {
			scrollTimerX--;
		}
        if (scrollTimerY < 0) {
			scrollTimerY++;
		} else if (scrollTimerY > 0) {
			scrollTimerY--;
		}

        if (scrollOffset != targetScroll) {
            // Eases by about a quarter of the gap per tick, with the low 4 bits of velocity kept
            // as a fraction: target 100 from 0 gives delta 400 and offset 25 (remainder 0), then
            // delta 300 and offset 43 (remainder 12), then offset 58.
            scrollDelta = targetScroll - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
    }

    private void moveSelection(int delta) {
        this.selectedIndex += delta;
        // With an empty list the index ends at -1 (0, then size - 1), which selectCurrent and
        // paintContent skip.
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }

        if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = this.items.size() - 1;
        }

        GameCanvas.scroller.scrollTo(this.selectedIndex);
        // Icons are drawn at panelWidth / 2 + i * cellWidth minus scrollOffset, so this target
        // brings the selected index to the panel centre.
        targetScroll = this.selectedIndex * this.cellWidth;
        this.selectCurrent();
        this.scrollTimerY = delta << 1;
    }
	
    public final void handleInput() {
        super.handleInput();
        if (!open) {
            GameCanvas.world.handleInput();
        }
		
		if (open) {
            // Each pointer region is tested on its own with no return, and the boxes sit over the
            // arrows and centre cell drawn by paintContent.
            if (GameCanvas.pointerDown) {
                if (GameCanvas.isPointerIn(
					this.originX + 4
					, this.originY + this.panelTop + 40 * BaseScreen.scale + 30 * BaseScreen.scale / 2 - 13 * BaseScreen.scale
					, 40 * BaseScreen.scale, 30 * BaseScreen.scale
				)) {
                    moveSelection(-1);
                }

                if (GameCanvas.isPointerIn(
					this.originX + this.panelWidth - 40 * BaseScreen.scale - 4
					, this.originY + this.panelTop + 40 * BaseScreen.scale + 30 * BaseScreen.scale / 2 - 13 * BaseScreen.scale
					, 40 * BaseScreen.scale, 30 * BaseScreen.scale
				)) {
                    moveSelection(1);
                }

                if (GameCanvas.isPointerIn(
					this.originX + this.panelWidth / 2 - 20 * BaseScreen.scale
					, this.originY + this.panelTop + 26 * BaseScreen.scale - 13 * BaseScreen.scale
					, 40 * BaseScreen.scale, 25 * BaseScreen.scale
				)) {
                    this.scrollTimerX = -3;
                    this.changeCategory(-1);
                }

                if (GameCanvas.isPointerIn(
					this.originX + this.panelWidth / 2 - 20 * BaseScreen.scale
					, this.originY + this.panelTop + 75 * BaseScreen.scale + 10 * GameCanvas.screenMode - 13 * BaseScreen.scale
					+ (BaseScreen.scale == 1 ? 8 : 0)
					, 40 * BaseScreen.scale, 25 * BaseScreen.scale
				)) {
                    this.changeCategory(1);
                    this.scrollTimerX = 3;
                }

                if (GameCanvas.isPointerIn(
					this.originX + this.panelWidth / 2 - 15 * BaseScreen.scale,
					this.originY + this.panelTop + 40 * BaseScreen.scale, 30 * BaseScreen.scale, 30 * BaseScreen.scale
				)) { 
                    // Runs whatever centerCommand holds; enterShop sets it to a BuyAction for this
                    // panel.
                    this.centerCommand.action.run();
                }
            }

            // Each key branch returns, so at most one key is handled per call.
            if (GameCanvas.isKeyPressed(4)) {
                moveSelection(-1);
                return;
            }

            if (GameCanvas.isKeyPressed(6)) {
                moveSelection(1);
                return;
            }

            if (GameCanvas.isKeyPressed(2)) { // change category
                this.scrollTimerX = -3;
                this.changeCategory(-1);
                return;
            }

            if (GameCanvas.isKeyPressed(8)) { // change category
                this.changeCategory(1);
                this.scrollTimerX = 3;
                return;
            }
        } else {
            // While the panel is closed, input goes to the world and the player instead.
            GameMidlet.player.handleInput();
        }
    }
	
	// categories below 30 toggle between 10 and 20, the others cycle through 30..50
	private void changeCategory(int delta) {
        int newCategory;
        // Below 30, delta is ignored and 10 and 20 swap; any other value below 30, such as -1,
        // stays as it is. From 30 up, delta steps by 10 and wraps: 50 + 10 gives 60, then 30; 30 -
        // 10 gives 20, then 50.
        if ((newCategory = this.category) < 30) {
            if (newCategory == 10) {
                newCategory = 20;
            } else if (newCategory == 20) {
                newCategory = 10;
            }

        } else {
            if ((newCategory += delta * 10) < 30) {
                newCategory = 50;
            }

            if (newCategory > 50) {
                newCategory = 30;
            }
        }

        // Reloads only on a real change, so a category such as -1 never triggers a reload here.
        if (newCategory != this.category) {
            this.category = newCategory;
            this.loadItems(this.mode, this.ownerInventory);
            this.selectedIndex = 0;
            targetScroll = this.selectedIndex * this.cellWidth;
            // The scroller extent covers three more cells than there are items.
            GameCanvas.scroller.setup(this.originX, this.originY, this.cellWidth, 30,
                (this.items.size() + 3) * this.cellWidth, 30, 120, 30,
                this.items.size() + 3);
            GameCanvas.scroller.scrollTo(this.selectedIndex);
        }
    }
	
	// puts the selected item on the owner's preview inventory
	private void selectCurrent() {
        ItemEntry entry;
        // In modes 3 and 8 the previous preview item is removed before the new one is placed, so
        // earlier picks do not stay on the preview.
        if ((this.mode == 3 || this.mode == 8) && this.selectedItemId != -1 && (entry = ItemRegistry.findBySlot(this.selectedItemId, this.ownerInventory.entries)) != null) {
            this.ownerInventory.entries.removeElement(entry);
        }
		
		if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            ItemDef def = (ItemDef)this.items.elementAt(this.selectedIndex);
            this.selectedItemId = def.slotType;
            ItemEntry existing;
            // Reuses an entry in the same slot when one exists, so the preview holds one item per
            // slot type.
            if ((existing = ItemRegistry.findBySlot(def.slotType, this.ownerInventory.entries)) != null) {
                existing.itemId = def.id;
            } else {
                this.ownerInventory.putItem(new ItemEntry(def.id));
            }

            this.ownerInventory.refresh();
        }
    }

    public static void showItemDetail(ItemDef def) {
        // Offers both prices of the definition, with ItemDetailListener and ItemDetailCancel built
        // for it and null as the last argument.
        GameCanvas.showPaymentChoice(def.prices[0], def.prices[1], new ItemDetailListener(def), new ItemDetailCancel(def),null);
    }

    public final void layoutPanel() {
		this.panelWidth = 176 * BaseScreen.scale;
        this.panelHeight = 180 * BaseScreen.scale;
        // Height is capped to the space above the command bar.
        if (GameCanvas.screenHeight - commandBarHeight < this.panelHeight) {
            this.panelHeight = GameCanvas.screenHeight - commandBarHeight;
        }

        if (GameCanvas.screenMode == 1) {
            this.panelWidth = 200;
            this.panelHeight += 20;
        }

        // On a screen narrower than the panel, the width is capped to the screen width.
        if (this.panelWidth > GameCanvas.screenWidth) {
            this.panelWidth = GameCanvas.screenWidth;
            this.panelHeight = GameCanvas.screenHeight - commandBarHeight;
            this.panelTop = 10;
            this.rowHeight = 10;
        }
		
        this.panelTop = PanelRenderer.titleHeight + 5 * BaseScreen.scale;
        // Example: scale 1 and itemWidth 24 give (176 - 24) / 2 - 15 = 61 pixels between icons.
        this.cellWidth = (this.panelWidth - this.itemWidth) / 2 - 15 * BaseScreen.scale;
        PanelRenderer.getInstance().setup("Mua vật phẩm", this.panelWidth, this.panelHeight, 1);
        this.originX = GameCanvas.centerX - this.panelWidth / 2;
        // Uses the renderer's height after setup, so setup must run before this line.
        this.originY = GameCanvas.centerY - PanelRenderer.getInstance().height / 2;
        targetScroll = this.selectedIndex * this.cellWidth;
        GameCanvas.scroller.setup(this.originX, this.originY, this.itemWidth, 30, (this.items.size() + 3) * this.cellWidth, 30, 120, 30, this.items.size() + 3);
    }
	
	// opens the shop with a copy of the given inventory
	public final void enterShop(ItemData inventory) {
        this.ownerInventory = new ItemData();
        this.ownerInventory.entries = new Vector();
        this.ownerInventory.frameIndex = 0;
        this.ownerInventory.ownerType = inventory.ownerType;
		
        // Copies only the item ids into new ItemEntry objects, so preview edits stay off the
        // caller's entries.
        for (int i = 0; i < inventory.entries.size(); i++) {
            ItemEntry entry = new ItemEntry();
            entry.itemId = ((ItemEntry)inventory.entries.elementAt(i)).itemId;
            this.ownerInventory.addItem(entry);
        }

        this.category = 10;
        // Modes whose remainder mod 5 is 2, such as 2 and 7, start on category 30; others start on
        // 10.
        if (this.mode % 5 == 2) {
            this.category = 30;
        }

        this.selectedIndex = 0;
        // Order matters: loadItems needs category, layoutPanel sizes the scroller from items, and
        // selectCurrent needs both items and ownerInventory.
        this.loadItems(this.mode, inventory);
        this.open = true;
        this.layoutPanel();
        this.selectCurrent();
        GameCanvas.scroller.scrollTo(this.selectedIndex);
        this.centerCommand = new MenuItem("Mua", new BuyAction(this));
        this.rightCommand = new MenuItem("Đóng", new CloseAction(this));
        this.leftCommand = null;
		
        // show is called only when this panel is not already the current screen.
        if (GameCanvas.currentScreen != instance) {
            this.show();
        }
    }
	
	public final void paint(Graphics g) {
        this.paintContent(g);
        // The shop content is drawn first, so whatever super.paint draws lands on top of it.
        super.paint(g);
    }
	
	public final void paintContent(Graphics g) {
        GameCanvas.world.paint(g);
        GameCanvas.world.paintForeground(g);
        GameCanvas.paintOverlay(g);
		
        if (this.open) {
            PanelRenderer.getInstance().paint(g);
            String label = GameCanvas.formatMoney(GameMidlet.player.money[0],  GameMidlet.player.money[2], false);
            g.translate(this.originX, this.originY);
            GameCanvas.font.drawString(g, label, 9 + BaseScreen.marginX, this.panelTop - 10, 0);
            g.translate(0, this.panelTop);
            PanelRenderer.fillBox(this.itemWidth / 2 + 4, 40 * BaseScreen.scale, this.panelWidth - (this.itemWidth  + 8), 30  * BaseScreen.scale, 6201499, g);
			
			// Category arrows are drawn only in modes 1, 2, 6 and 7, though the category keys are
			// read in every mode.
			if (this.mode == 1 || this.mode == 7 || this.mode == 2
                    || this.mode == 6) {
                arrowSprite.draw(this.scrollTimerX < 0 ? 1 : 0,
					this.panelWidth / 2
					, 26 * BaseScreen.scale
					, 7, 3,g);
                arrowSprite.draw(this.scrollTimerX > 0 ? 1 : 0,
                    this.panelWidth / 2, 75
						* BaseScreen.scale + 10 * GameCanvas.screenMode, 4,
                    3, g);
            }

            // The left and right arrows light up from the sign of scrollTimerY while it counts
            // back to 0.
            arrowSprite.draw(this.scrollTimerY < 0 ? 1 : 0,
                (this.itemWidth / 2 + 4)
					/ 2, 40
					* BaseScreen.scale + 30 * BaseScreen.scale / 2, 2, 3,
                g);
            arrowSprite.draw(
                    this.scrollTimerY > 0 ? 1 : 0,
                    (this.itemWidth / 2 + 4)
						/ 2
						+ (this.panelWidth - (this.itemWidth
						+ 8) + (this.itemWidth / 2 + 4)),
                    40
					* BaseScreen.scale + 30 * BaseScreen.scale / 2, 0, 3,
                    g);
            g.setClip(this.itemWidth / 2 + 4, 20,
				this.panelWidth
				- (this.itemWidth + 8), 130);
            // Shifts the icon strip by scrollOffset; the clip above keeps it inside the band.
            g.translate( - scrollOffset, 0);
			
            for (int i = 0; i < this.items.size(); i++) {
                // The selected item's icon is skipped because the preview inventory shows it.
                if (i != this.selectedIndex) {
                    ((ItemDef)this.items.elementAt(i))
						.drawIcon(g
						    , this.panelWidth / 2 + i * this.cellWidth, 55  * BaseScreen.scale
							, 0, 3);
                }
            }

            // Resets the translation to the screen origin, then reapplies the panel origin and
            // top.
            g.translate( - g.getTranslateX(),
                              - g.getTranslateY());
            g.translate(this.originX,
                             this.originY + this.panelTop);
            g.setClip(5, 0, this.panelWidth - 10, 75 * 2 * BaseScreen.scale);
            this.ownerInventory.paint(g, this.panelWidth / 2, 65
				* BaseScreen.scale
				+ (BaseScreen.scale
				- 1)
				* 5);
			
            if (this.selectedIndex >= 0
                && this.selectedIndex < this.items.size()) {
                ItemDef selected = (ItemDef)this.items
                    .elementAt(this.selectedIndex);
                this.selectedName = "";
                // Slot types 20 and 10 get a prefix word before the registry name.
                if (selected.slotType == 20) {
                    this.selectedName = "áo ";
                } else if (selected.slotType == 10) {
                    this.selectedName = "Quần ";
                }

                this.selectedName += ItemRegistry.getName(selected);
                int infoY = 75 * BaseScreen.scale + 50 * (BaseScreen.scale - 1)
                            + (GameCanvas.screenMode == 1 ? 20 : 0);
                int nameWidth;
                // names wider than the panel scroll sideways
                if ((nameWidth = GameCanvas.font.stringWidth(this.selectedName)) > this.panelWidth - 10) {
                    ++this.nameScrollOffset;
                    if (this.nameScrollOffset > nameWidth + 15
                                                 - (this.panelWidth
                                                    - 10)) {
                        this.nameScrollOffset = -20;
                    }
                }

                int scrollX = this.nameScrollOffset;
                if (this.nameScrollOffset < 0) {
                    scrollX = 0;
                }

                GameCanvas.font.drawString(g, this.selectedName,
                    9 - scrollX + BaseScreen.marginX, infoY, 0);
                int priceY;
                // Price and info lines sit one and two rowHeights below the name.
                GameCanvas.font.drawString(g,
                    GameCanvas.formatMoney(selected.prices[0], selected.prices[1],
                    false), 9 + BaseScreen.marginX, priceY = infoY
                                              + this.rowHeight, 0);
                GameCanvas.font
                    .drawString(
                        g,
                        CurrencyText.labels[0] + ItemRegistry.getInfoText(selected), 9 + BaseScreen.marginX, priceY + this.rowHeight, 0);
            }
        }
    }
	
	/**
	 * Static accessor that lets other classes in the package read the private selectedIndex.
	 */
	static int getSelectedIndex(ShopPanel panel) {
        return panel.selectedIndex;
    }
}
