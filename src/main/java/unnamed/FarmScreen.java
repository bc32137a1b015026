package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

/**
 * The farm, opened by a good login: the map with the player's avatar, and the menu of the left
 * soft key. value is the seed that Gieo hạt sows.
 */
public final class FarmScreen extends BaseScreen {
    static final int[] PLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    public static FarmScreen instance;
    public final Vector menuItems = new Vector();
    public int value = 1;

    public static FarmScreen getInstance() {
        if (instance == null) {
            instance = new FarmScreen();
        }
        return instance;
    }

    private FarmScreen() {
        refresh();
        leftCommand = new MenuItem("Menu", new FarmNotifyAction(this));
    }

    // Fills the menu anew.
    public final void refresh() {
        menuItems.removeAllElements();
        MenuBuilder.addFarmMenuItems(menuItems);
        MenuBuilder.addVipMenuItems(menuItems);
    }

    public final void tick() {
        GameCanvas.world.update();
    }

    public final void update() {
        tick();
    }

    public final void handleInput() {
        super.handleInput();
        GameCanvas.world.handleInput();
        GameMidlet.player.handleInput();
    }

    public final void paint(Graphics g) {
        GameCanvas.world.paint(g);
        GameCanvas.world.paintForeground(g);
        GameCanvas.font.drawString(g, GameCanvas.formatMoney(GameMidlet.player.money[0], GameMidlet.player.money[2], false), 2, 2, 0);
        super.paint(g);
    }

    // Shows the panel's item, with the amount, in a box.
    public final void show(PanelData panel, int amount) {
        ItemDef def = ItemRegistry.getItem(panel.itemId);
        GameCanvas.showInfo(ItemRegistry.getName(def) + " x" + amount + "\n" + ItemRegistry.getInfoText(def));
    }

    // Leaves the farm for the login screen.
    public static void close(FarmScreen farm) {
        if (GameCanvas.currentScreen == farm) {
            Session.getInstance().show();
        }
    }

    // Drops the farm, so that the next one is made anew.
    public static void delete() {
        instance = null;
    }

    public static void setValue(FarmScreen farm, int value) {
        farm.value = value;
    }

    // Sends a plot-care request (packet 65) for the ten plots.
    static void sendCare(byte kind) {
        Slot[] plots = new Slot[10];
        for (int i = 0; i < 10; i++) {
            plots[i] = new Slot(kind, (byte) i);
        }
        NetworkSender.getInstance().sendItems(plots);
    }
}
