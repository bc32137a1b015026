/*
 * Tests ShopPanel against the item data loaded by the started game. It covers loadItems filtering
 * by shop, owner type and category, and onItemBought charging the currency of its kind and
 * changing the player's entries. It also checks category stepping and how re-entering the shop
 * resets the preview. Fields and methods are reached by reflection through set, get and
 * getDeclaredMethod. ids turns item vectors into space-separated ids so each case is a single
 * string comparison.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Test;

import main.GameMidlet;

public class ShopTest {

    @Test
    public void filterItemsKeepsPricedItemsOfTheOwnerTypeModeAndCategory() throws Exception {
        Game.start();
        ShopPanel panel = new ShopPanel();
        ItemData man = new ItemData();
        man.ownerType = 1;
        panel.loadItems(1, man);
        // Trousers of shop 1: the hidden one (parent -2) and the one of shop 0 stay out; Jean xanh
        // takes owner type 0 from its parent.
        assertEquals("3 4 5", ids(panel.items));
        set(panel, "category", 20);
        // With category 20, shop 1 keeps items 0 and 1 for owner type 1. For owner type 2 it keeps
        // 0 and swaps 1 for 2. Shop 3 yields nothing, and shop 2 yields 6 7 8.
        panel.loadItems(1, man);
        assertEquals("0 1", ids(panel.items));
        ItemData woman = new ItemData();
        woman.ownerType = 2;
        panel.loadItems(1, woman);
        assertEquals("0 2", ids(panel.items));
        panel.loadItems(3, man);
        assertEquals("", ids(panel.items));
        panel.loadItems(2, man);
        assertEquals("6 7 8", ids(panel.items));
    }

    @Test
    public void onItemBoughtChargesTheKindsCurrencyAndReplacesTheSlot() throws Exception {
        Game.start();
        ItemData player = GameMidlet.player;
        // Sets both currencies so each purchase's charge shows as an exact difference.
        player.money[0] = 1000;
        player.money[2] = 20;
        player.addItem(new ItemEntry((short) 9));
        player.addItem(new ItemEntry((short) 10));
        GameMidlet.pendingAction = new CloseAction(null);
        ShopPanel panel = new ShopPanel();
        // Kind 1 charges money[0] (1000 - 100 = 900), puts 0 where 9 was, and clears the pending
        // action.
        panel.onItemBought((short) 0, 100, (byte) 1, "");
        assertEquals(900, player.money[0]);
        assertEquals("0 10", ids(player.entries));
        assertNull(GameMidlet.pendingAction);
        // Kind 2 charges money[2] instead (20 - 3 = 17), and the entries become 10 0 7.
        panel.onItemBought((short) 7, 3, (byte) 2, "");
        assertEquals(17, player.money[2]);
        assertEquals("10 0 7", ids(player.entries));
        // Kind 3 at price 80 leaves both currencies as they were, and 4 takes the place of 10.
        panel.onItemBought((short) 4, 80, (byte) 3, "");
        assertEquals(900, player.money[0]);
        assertEquals(17, player.money[2]);
        assertEquals("4 0 7", ids(player.entries));
    }

    @Test
    public void changeCategoryTogglesTrousersAndShirtsAndCyclesTheRest() throws Exception {
        Game.start();
        ShopPanel panel = new ShopPanel();
        panel.mode = 1;
        panel.enterShop(GameMidlet.player);
        Method change = ShopPanel.class.getDeclaredMethod("changeCategory", int.class);
        change.setAccessible(true);
        // From the starting category, steps of +1, -1 and +1 give 20, 10, 20. In either direction,
        // 10 and 20 just toggle.
        int[] deltas = {1, -1, 1};
        int[] expected = {20, 10, 20};
        for (int i = 0; i < 3; i++) {
            change.invoke(panel, deltas[i]);
            assertEquals(expected[i], get(panel, "category"));
        }
        set(panel, "category", 30);
        // From 30, three steps of +1 give 40, 50 and then wrap to 30. A step of -1 from 30 wraps
        // back to 50.
        int[] cycle = {40, 50, 30, 50};
        for (int i = 0; i < 4; i++) {
            change.invoke(panel, i < 3 ? 1 : -1);
            assertEquals(cycle[i], get(panel, "category"));
        }
    }

    @Test
    public void enteringAgainPreviewsTheFirstItem() throws Exception {
        Game.start();
        ShopPanel panel = new ShopPanel();
        panel.mode = 1;
        panel.enterShop(GameMidlet.player);
        Method move = ShopPanel.class.getDeclaredMethod("moveSelection", int.class);
        move.setAccessible(true);
        // Moving the selection by 2 before re-entering shows that enterShop resets it. The preview
        // then holds only item 3, not a later one.
        move.invoke(panel, 2);
        panel.enterShop(GameMidlet.player);
        Field preview = ShopPanel.class.getDeclaredField("ownerInventory");
        preview.setAccessible(true);
        assertEquals("3", ids(((ItemData) preview.get(panel)).entries));
    }

    /**
     * Elements that are ItemDef give their id, and any other element is read as an ItemEntry's
     * itemId. An empty vector gives "".
     */
    static String ids(Vector items) {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            ids.append(i > 0 ? " " : "").append(item instanceof ItemDef ? ((ItemDef) item).id : ((ItemEntry) item).itemId);
        }
        return ids.toString();
    }

    static void set(Object object, String name, int value) throws Exception {
        // getDeclaredField looks only at the object's own class, not inherited fields.
        // setAccessible allows access however the field is declared.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(object, value);
    }

    static int get(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(object);
    }
}
