/*
 * Tests login against the stub server run as a child process, and the wire format of NetworkSender
 * packets. The first test is refused with an empty password and stays on the login screen. It then
 * logs in with a password, checks the player the stub sends, and disconnects through the right
 * command. The second reads frames from Game.connect and traces how room and table bytes, UTF
 * strings and -1 or kind-0 entries are encoded.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Test;

import main.GameCanvas;
import main.GameMidlet;

public class LoginTest {

    @Test
    public void loginActionLogsInToTheStandInAndARefusalKeepsTheLoginScreen() throws Exception {
        Game.start();
        // Opening and closing a port-0 socket only finds a free port number for the child server.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Passing a .java file to the launcher of the running JVM compiles and runs it in one
        // step. Its stderr is merged into the stream read below.
        Process server = new ProcessBuilder(java, "stubs/GameServer.java", String.valueOf(port),
            "src/main/resources/items.txt").redirectErrorStream(true).start();
        try {
            // The stub prints its "listening on" line only after binding, so reading one line
            // waits until the port accepts connections.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            GameMidlet.serverGroups[0][1] = "localhost:" + port;
            // Nulling the player lets the later assertNull show that a refused login created none.
            GameMidlet.player = null;

            // The stub refuses an empty user or password, so this login must fail.
            MenuBuilder.login("nam", "");
            final Action login = Session.getInstance().centerCommand.action;
            login.run();
            login.run();
            // A refusal changes no screen to poll for, so a fixed wait precedes the checks that
            // nothing changed.
            Thread.sleep(500);
            assertNull(GameMidlet.player);
            assertSame(Session.getInstance(), GameCanvas.currentScreen);

            MenuBuilder.login("nam", "pw");
            Session.getInstance().centerCommand.action.run();
            Session.getInstance().centerCommand.action.run();
            Game.waitFor("farm", () -> GameCanvas.currentScreen == FarmScreen.instance);
            assertEquals("nam", GameMidlet.player.name);
            // The stub sends 1000 as the first money value and three owned item ids (9, 10, 11),
            // which matches the three registry slots.
            assertEquals(1000, GameMidlet.player.money[0]);
            assertEquals(3, ItemRegistry.slots.size());

            // Running the right command should drop the connection's input stream.
            Session.getInstance().rightCommand.action.run();
            assertNull(NetworkSender.getInstance().connection.in);
        } finally {
            // Destroying the child in finally stops it even when an assertion fails.
            server.destroy();
        }
    }

    @Test
    public void packetsCarryTheirTypeLengthAndBody() throws Exception {
        DataInputStream in = Game.connect();
        NetworkSender sender = NetworkSender.getInstance();
        // Most packets carry room and table right after the type, here 3 and 4. The ping's body is
        // empty.
        GameRoom.roomId = 3;
        GameRoom.tableId = 4;
        sender.sendPing();
        assertArrayEquals(new byte[] {6}, Game.packet(in));
        sender.sendName("a");
        // The name goes as a UTF string: a two-byte length 0,1, then 'a'.
        assertArrayEquals(new byte[] {18, 3, 4, 0, 1, 'a'}, Game.packet(in));

        Slot[] slots = new Slot[10];
        byte[] kinds = {1, 1, 2, 0, 0, 3, 3, 0, 0, 0};
        for (byte i = 0; i < 10; i++) {
            slots[i] = new Slot(kinds[i], (byte) (10 + i));
        }
        sender.sendItems(slots);
        // The expected body, after room and table, is the ids of kind 1 (10, 11), then -1, kind 2
        // (12), then -1, kind 3 (15, 16), then -1. Kind-0 slots are absent.
        assertArrayEquals(new byte[] {65, 3, 4, 10, 11, -1, 12, -1, 15, 16, -1}, Game.packet(in));
        sender.sendSlots(new int[] {5, 6, -1, 7, 8}, 9);
        // The second argument 9 comes first. The list is cut at its first -1, so 7 and 8 are never
        // sent.
        assertArrayEquals(new byte[] {68, 3, 4, 9, 5, 6}, Game.packet(in));
        sender.sendIds(new int[] {1, -1, 2});
        // Unlike sendSlots, the -1 here is only skipped, and the 2 after it is still sent.
        assertArrayEquals(new byte[] {67, 3, 4, 1, 2}, Game.packet(in));
        // Room and table are static, so they are put back to 0 for other tests.
        GameRoom.roomId = 0;
        GameRoom.tableId = 0;
    }
}
