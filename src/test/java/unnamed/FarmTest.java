/*
 * Tests the farm menu and the per-action pending flags. addFarmMenuItems must put three farm
 * entries ahead of an existing entry. Each status code clears only its own group of flags. A
 * watering action sends one packet and then stays silent until status 65 arrives. The flags are
 * static and shared across tests, so setAll resets them before each check.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.Test;

public class FarmTest {

    @Test
    public void theLogoCheckPassesAndPutsTheFarmItemsFirst() {
        // The vector already holds one entry, so a size of 4 means three items were added, all
        // ahead of "mine".
        Vector items = new Vector();
        items.addElement("mine");
        MenuBuilder.addFarmMenuItems(items);
        assertEquals(4, items.size());
        assertEquals("Nông trại", ((MenuItem) items.elementAt(0)).text);
        assertEquals("Vật nuôi", ((MenuItem) items.elementAt(1)).text);
        assertEquals("Thông tin", ((MenuItem) items.elementAt(2)).text);
        assertEquals("mine", items.elementAt(3));
    }

    @Test
    public void eachStatusCodeClearsItsOwnFlags() {
        // Starting with every flag true makes each status code's effect show up as exactly the
        // flags that drop to false.
        setAll(true);
        MenuBuilder.handleStatusCode((byte) 7);
        // After codes 7 and 64, of the flags checked only the network flag is cleared.
        MenuBuilder.handleStatusCode((byte) 64);
        assertFalse(NetworkState.pending);
        assertTrue(WaterAction.pending && HarvestAction.pending && SellAction.pending);
        // Code 65 clears the four plot-care flags (water, pest, fertilize, poison) and leaves
        // harvest and sell set. Code 66 then clears harvest and 73 clears sell.
        MenuBuilder.handleStatusCode((byte) 65);
        assertFalse(WaterAction.pending || PestAction.pending || FertilizeAction.pending || PoisonAction.pending);
        assertTrue(HarvestAction.pending && SellAction.pending);
        MenuBuilder.handleStatusCode((byte) 66);
        assertFalse(HarvestAction.pending);
        assertTrue(SellAction.pending);
        MenuBuilder.handleStatusCode((byte) 73);
        assertFalse(SellAction.pending);
    }

    @Test
    public void aPlotCareActionWaitsForItsStatus() throws Exception {
        // Clears flags that another test may have left set, so the first watering is not blocked.
        setAll(false);
        DataInputStream in = Game.connect();
        new WaterAction().run();
        assertArrayEquals(new byte[] {65, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, Game.packet(in));
        // The flag is still pending, so this run should send nothing. The next packet read is the
        // ping (type 6), which proves it.
        new WaterAction().run();
        NetworkSender.getInstance().sendPing();
        assertEquals(6, Game.packet(in)[0]);
        // Status 65 clears the flag, so the following run sends a new type-65 packet.
        MenuBuilder.handleStatusCode((byte) 65);
        new WaterAction().run();
        assertEquals(65, Game.packet(in)[0]);
    }

    private static void setAll(boolean pending) {
        NetworkState.pending = pending;
        WaterAction.pending = pending;
        PestAction.pending = pending;
        FertilizeAction.pending = pending;
        PoisonAction.pending = pending;
        HarvestAction.pending = pending;
        SellAction.pending = pending;
    }
}
