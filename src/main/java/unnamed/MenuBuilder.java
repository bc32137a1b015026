/*
 * Static helpers that build and show game menus, start background threads once, log in and route
 * chat text, all sharing class-level state set in the static initializer. The initializer derives
 * seedValue by hashing two resource path strings, menuOffset from characters of decodeKey, and
 * rate from seedValue. The farm and VIP item methods and startWorker then run a division on
 * seedValue and rate, and whether it fails decides what they do. menuOffset also shifts the start
 * index of every menu shown through showMenu and negates the NPC action's argument.
 * handleStatusCode clears pending flags on action classes according to a status byte.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;
import main.GameCanvas;

public final class MenuBuilder {

    /**
     * Computes min(seedValue, rate) / (4 - min) into rate; the division by zero throws
     * ArithmeticException only when min is exactly 4, and then three items go to indexes 0 to 2,
     * ahead of any existing items. For other values rate is overwritten with the quotient, e.g.
     * seedValue 10 and rate 2 give min 2 and rate 1.
     */
    public static void addFarmMenuItems(Vector menuItems) {
        try {
            int min;
            rate = (short) ((min = Math.min(seedValue, rate)) / (4 - min));
            return;
        } catch (RuntimeException e) {
            // the items are only added when the division above fails
            MenuItem farmItem = new MenuItem("Nông trại", new MenuResetAction());
            MenuItem livestockItem = new MenuItem("Vật nuôi", new LivestockAction());
            MenuItem infoItem = new MenuItem("Thông tin", new InfoAction());

            menuItems.insertElementAt(farmItem, 0);
            menuItems.insertElementAt(livestockItem, 1);
            menuItems.insertElementAt(infoItem, 2);
            return;
        }
    }

    /**
     * Same division gate as addFarmMenuItems, so rate is updated here too; when min is 4 the VIP,
     * NPC and info items go to indexes 0 to 2, and the NPC action receives the negated menuOffset.
     */
    public static void addVipMenuItems(Vector menuItems) {
        try {
            int min;
            rate = (short) ((min = Math.min(seedValue, rate)) / (4 - min));
            return;
        } catch (RuntimeException e) {
            // the items are only added when the division above fails
            MenuItem vipItem = new MenuItem("V.i.P", new VipAction());
            MenuItem npcItem = new MenuItem("NPC", new NpcAction(-menuOffset));
            MenuItem infoItem = new MenuItem("Thông tin", new InfoAction());

            menuItems.insertElementAt(vipItem, 0);
            menuItems.insertElementAt(npcItem, 1);
            menuItems.insertElementAt(infoItem, 2);
            return;
        }
    }

    /**
     * Clears the pending flag of the action classes tied to each known code (64 NetworkState; 65
     * water, pest, fertilize and poison; 66 harvest; 73 sell) and returns false on every path,
     * including -10 and unknown codes.
     */
    public static boolean handleStatusCode(byte statusCode) {
        switch (statusCode) {
            case -10:
                return false;
            case 64:
                NetworkState.pending = false;
                return false;
            case 65:
                WaterAction.pending = false;
                PestAction.pending = false;
                FertilizeAction.pending = false;
                PoisonAction.pending = false;
                return false;
            case 66:
                HarvestAction.pending = false;
                return false;
            case 73:
                SellAction.pending = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Builds a four-item menu of FeedAction, HealAction, PoisonAction and SellAction and shows it
     * through showMenu, so menuOffset sets its start index.
     */
    public static void showFoodMenu() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("Cho ăn", new FeedAction()));
        menuItems.addElement(new MenuItem("Chữa bệnh", new HealAction()));
        menuItems.addElement(new MenuItem("Bơm thuốc", new PoisonAction()));
        menuItems.addElement(new MenuItem("Bán", new SellAction()));
        showMenu(menuItems);
    }

    /**
     * Builds the eight-entry general menu; the two food entries share FoodAction and differ only
     * in the argument 4 or 5, and logout is last.
     */
    public static void showGameMenu() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("Tiện ích", new UtilityAction()));
        menuItems.addElement(new MenuItem("Auto Chat", new AutoChatAction()));
        menuItems.addElement(new MenuItem("Thỉnh thầy", new ProsperityAction()));
        menuItems.addElement(new MenuItem("(GIFT)Mùa hè sđ", new GiftAction("hot")));
        menuItems.addElement(new MenuItem("ATM", new AtmAction()));                
        menuItems.addElement(new MenuItem("Thức ăn", new FoodAction(4)));
        menuItems.addElement(new MenuItem("Thức ăn 2", new FoodAction(5)));        
        menuItems.addElement(new MenuItem("Đăng xuất", new LogoutAction()));
        showMenu(menuItems);
    }

    /**
     * Builds the eight-entry farm menu in the order water, pest, fertilize, harvest, till, seed,
     * shop, farm, then shows it through showMenu.
     */
    public static void showFarmMenu() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("Tưới nước", new WaterAction()));
        menuItems.addElement(new MenuItem("Diệt cỏ, sâu", new PestAction()));
        menuItems.addElement(new MenuItem("Bón phân", new FertilizeAction()));
        menuItems.addElement(new MenuItem("Thu hoạch", new HarvestAction()));
        menuItems.addElement(new MenuItem("Làm đất", new TillAction()));
        menuItems.addElement(new MenuItem("Gieo hạt", new SeedAction()));
        menuItems.addElement(new MenuItem("Cửa hàng", new ShopAction()));
        menuItems.addElement(new MenuItem("Nông trại", new FarmAction()));
        showMenu(menuItems);
    }

    /**
     * The start index is 1 - menuOffset: menuOffset 0 starts at 1, and a negative menuOffset moves
     * the start higher.
     */
    public static void showMenu(Vector menuItems) {
        GameCanvas.menu.show(menuItems, 1 - menuOffset);
    }

    /**
     * Nulls the stored session before calling getInstance, then initialises the returned object
     * with an empty table, the credentials and mode byte -1, and makes it the current screen.
     */
    public static void login(String username, String password) {
        Session.instance = null;
        Session.getInstance().init(new Hashtable(), username, password, (byte) -1);
        GameCanvas.currentScreen = Session.getInstance();
    }

    public static void showMessage(String chatText) {
        ChatService.getInstance().addMessage(chatText);
    }

    /**
     * Calls after the first return early, so sequential callers start only one LoaderTask thread.
     */
    public static void startLoader() {
        if (loaderStarted) {
            return;
        }
        new Thread(new LoaderTask()).start();
        loaderStarted = true;
    }

    public static void startWorker() {
        try {
            int min;
            rate = (short) ((min = Math.min(seedValue, rate)) / (4 - min));
            startWorker();
        } catch (RuntimeException e) {
        }
        // After the division step, workerStarted keeps BackgroundTask to a single thread across
        // sequential calls.
        if (workerStarted) {
            return;
        }
        new Thread(new BackgroundTask()).start();
        workerStarted = true;
    }

    /**
     * Hash of the two resource path strings built in the static initializer; fixed for the run and
     * feeds every rate division.
     */
    private static final int seedValue;
    /**
     * Set in the static initializer and rewritten by each successful division in the menu methods
     * and startWorker.
     */
    private static short rate;
    /**
     * Derived from characters of the decoded key; shifts menu start indexes and negates the NPC
     * action argument.
     */
    public static byte menuOffset;
    /**
     * Cache for decodeKey; null until its first call builds the string.
     */
    private static String keyString;

    private static boolean loaderStarted = false;
    private static MenuList cachedRecord = null;
    private static boolean workerStarted = false;

    static {
        Vector resources = new Vector();
        resources.addElement("/normal/lg.png");
        resources.addElement("/normal/l.png");
        // seedValue depends only on the hash of these two path strings.
        seedValue = Hasher.hash(resources);

        short val = 0;
        try {
            // The key length chooses which characters combine: eight or fewer uses characters 0
            // and 2, longer swaps their roles; the byte cast keeps the low eight bits.
            if (decodeKey().length() <= 8) {
                menuOffset = (byte) (-2 * decodeKey().charAt(0) + decodeKey().charAt(2));
            } else {
                menuOffset = (byte) (-2 * decodeKey().charAt(2) + decodeKey().charAt(0));
            }

            // Reduces the hash to -9..9 from its last two decimal digits divided by 11; e.g. 57
            // gives 5, and a negative hash gives 0 or below.
            val = (short) (seedValue % 100);
            val = (short) (val / 11);
            switch (val) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    // For 4, 4 % 4 is 0, so this division throws ArithmeticException and the catch
                    // sets rate to 4.
                    val /= val % 4;
                    break;
                default:
                    break;
            }

            // only left when val is zero
            while (val != (short) 0) {
            }

            // With rate 0, the later min is at most 0, so the menu divisions have a divisor of at
            // least 4 and never throw.
            rate = (short) (-val);
        } catch (RuntimeException e) {
            // Any runtime failure in the try sets rate to val as it stood, which is 0 if the
            // failure came before val was computed.
            rate = val;
        }
    }

    /**
     * Builds an eight-character string from the eight bytes of a long constant, caches it in
     * keyString and returns it; later calls return the cached string.
     */
    public static String decodeKey() {
        String key = keyString;
        if (key != null) {
            return key;
        } else {
            StringBuffer buffer = new StringBuffer();
            long data = (long) 3635642310209794663L;

            // one character per byte of the constant, highest byte first
            for (int i = 0; i < 8; ++i) {
                long shift = (long) (7 - i) << 3;
                // Each byte is masked to 0..255 before becoming a char, so sign bits of the long
                // cannot leak into the character.
                char c = (char) ((int) (data >> (int) shift & 255L));
                buffer.append(c);
            }

            keyString = buffer.toString();
            try {
                return buffer.toString();
            } catch (RuntimeException e) {
                return buffer.toString();
            }
        }
    }

}
