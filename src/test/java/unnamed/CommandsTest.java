/*
 * Runs the small Action classes against a connection from Game.connect and reads each packet they
 * send back as bytes. It also checks screen switches, farm value handling, menu entry painting and
 * a wrapping counter. Every expected array begins with the packet type.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import main.GameCanvas;
import main.GameMidlet;

public class CommandsTest {

    @Test
    public void buyConfirmSetsTheRequestThatItsOkSends() throws Exception {
        // Each Game.packet(in) below reads the next packet that the client sent on this
        // connection.
        DataInputStream in = Game.connect();
        GameScreen screen = GameScreen.getInstance();
        // The owned list is static and shared between tests, so it is emptied before items 9 and
        // 10 go in.
        ItemRegistry.slots.removeAllElements();
        ItemRegistry.slots.addElement(new ItemEntry((short) 9));
        ItemRegistry.slots.addElement(new ItemEntry((short) 10));
        // The stored request supplies type 5 and target 7, which with item 10 make the 5, 7, 10 at
        // the end of packet 68.
        GameScreen.setRequest(screen, new ActionRequest((byte) 5, 7, (short) -1));
        screen.leftCommand = new MenuItem("x", null);
        // Confirming must clear the left command and set an OK centre command. Running OK sends
        // the request and resets the screen, which also clears the centre command.
        new BuyConfirmAction(screen, 2, new ItemEntry((short) 10)).run();
        assertNull(screen.leftCommand);
        assertEquals("OK", screen.centerCommand.text);
        screen.centerCommand.action.run();
        assertArrayEquals(new byte[] {68, 0, 0, 5, 7, 10}, Game.packet(in));
        assertNull(screen.centerCommand);

        ItemData avatar = new ItemData();
        // After the avatar is saved and selected, the screen's selected item must be that same
        // object; clearing sets it back to null.
        new ScreenSaveAction(avatar).run();
        new ScreenSelectAction(screen).run();
        assertSame(avatar, GameScreen.selectedItem);
        new ClearSelectionAction(screen).run();
        assertNull(GameScreen.selectedItem);
    }

    @Test
    public void mainMenuActionsSendTheirRequests() throws Exception {
        DataInputStream in = Game.connect();
        new MainMenuAction().run();
        assertTrue(GameCanvas.menu.visible);
        GameCanvas.menu.visible = false;
        // Setting room 2 first shows that FindMatchAction puts the room back to 0 before sending
        // packet 28 with nothing after the type.
        GameRoom.roomId = 2;
        new FindMatchAction().run();
        assertEquals(0, GameRoom.roomId);
        assertArrayEquals(new byte[] {28}, Game.packet(in));
        new UpdateAction().run();
        assertArrayEquals(new byte[] {6}, Game.packet(in));
        GameCanvas.inputDialog.textField.setString("abc");
        new PasswordSetAction().run();
        // The typed text "abc" must appear as its three bytes at the end of packet 18.
        assertArrayEquals(new byte[] {18, 0, 0, 0, 3, 'a', 'b', 'c'}, Game.packet(in));
        // Closing the dialog leaves the shared canvas with no dialog open for later tests.
        GameCanvas.closeDialog();
    }

    @Test
    public void sellConfirmSellsTheEntryAndDropsIt() throws Exception {
        DataInputStream in = Game.connect();
        ItemEntry entry = new ItemEntry((short) 11);
        ItemRegistry.slots.addElement(entry);
        // Selecting an avatar first shows that the sale must also clear the selection.
        GameScreen.select(new ItemData());
        new SellConfirmAction(entry).run();
        // This matches sellItem: type 73, then item id 11 as a big-endian short.
        assertArrayEquals(new byte[] {73, 0, 11}, Game.packet(in));
        assertFalse(ItemRegistry.slots.contains(entry));
        assertNull(GameScreen.selectedItem);
    }

    @Test
    public void chainedActionAndCommandTriggerSwitchScreens() throws Exception {
        Game.start();
        final boolean[] ran = new boolean[1];
        new ChainedAction(new Action() {
            public void run() {
                ran[0] = true;
            }
        }).run();
        assertTrue(ran[0]);
        assertSame(GameScreen.getInstance(), GameCanvas.currentScreen);
        // CommandTrigger must go to state 21, the shop, and leave the shop mode at 0.
        new CommandTrigger().run();
        assertEquals(21, ScreenManager.getInstance().state);
        assertSame(ShopPanel.getInstance(), GameCanvas.currentScreen);
        assertEquals(0, ShopPanel.getInstance().mode);
    }

    @Test
    public void farmActionsWorkThroughTheFarmScreen() throws Exception {
        Game.start();
        FarmScreen farm = FarmScreen.getInstance();
        new FarmSetValueAction(farm, 3).run();
        assertEquals(3, farm.value);
        Painter painter = new Painter() {
            public void paint(Graphics g, int x, int y) {
            }
        };
        painter.value = 5;
        // FarmSetupAction must take the farm's value from the painter's value field, 5 here.
        new FarmSetupAction(farm, painter).run();
        assertEquals(5, farm.value);
        farm.menuItems.removeAllElements();
        new FarmRefreshAction(farm).run();
        // Refreshing must rebuild the emptied menu list with six entries.
        assertEquals(6, farm.menuItems.size());
        int frame = GameMidlet.player.frameIndex;
        // ItemData.update steps frameIndex modulo 20, so one step always changes it.
        new FarmTickAction(farm).run();
        assertTrue(GameMidlet.player.frameIndex != frame);
        farm.show();
        // Closing the shown farm must bring back the Session screen.
        new FarmCloseAction(farm).run();
        assertSame(Session.getInstance(), GameCanvas.currentScreen);
        new FarmDeleteAction(farm).run();
        // Deleting must drop the singleton, so getInstance builds a new farm.
        assertTrue(FarmScreen.getInstance() != farm);
    }

    @Test
    public void menuItemsPaintThroughTheirPainterOrItemIcon() throws Exception {
        Game.start();
        final int[] at = new int[2];
        Painter painter = new Painter() {
            public void paint(Graphics g, int x, int y) {
                at[0] = x;
                at[1] = y;
            }
        };
        Image image = Image.createImage(40, 40);
        // Both entry kinds must draw through their painter at exactly the position they are given.
        new DrawableMenuItem("d", null, painter).render(image.getGraphics(), 3, 4);
        assertArrayEquals(new int[] {3, 4}, at);
        new ViewItem("v", null, painter).render(image.getGraphics(), 5, 6);
        assertArrayEquals(new int[] {5, 6}, at);
        PanelData data = new PanelData();
        data.itemId = 3;
        // This entry is expected to draw item 3's icon over (20, 20), so that pixel must not stay
        // the white of a new mutable image.
        new PanelMenuItem("p", null, data).render(image.getGraphics(), 20, 20);
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 20, 20, 1, 1);
        assertTrue((pixel[0] & 0xFFFFFF) != 0xFFFFFF);
    }

    @Test
    public void cycleCounterWrapsToMinusTwenty() {
        // With limit 100, ticks of 10 must take 89 to 90 and then to -20.
        CycleCounter counter = new CycleCounter("c", 100);
        counter.value = 89;
        counter.tick(10);
        assertEquals(90, counter.value);
        counter.tick(10);
        assertEquals(-20, counter.value);
    }
}
