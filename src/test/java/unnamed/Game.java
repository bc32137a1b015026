/*
 * Test helpers share one emulated game across all test classes. start boots it once and gives each
 * caller a fresh empty player. connect points NetworkSender at a loopback socket so tests can read
 * the raw frames with packet. waitFor polls for conditions that change on other threads.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.microemu.app.Headless;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Starts the game once in MicroEmulator without a display, and reads what NetworkSender sends.
 */
public final class Game {

    /**
     * Synchronized so the null check and the launch happen together for concurrent callers.
     */
    public static synchronized void start() throws InterruptedException {
        if (GameCanvas.instance == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "main.GameMidlet"});
            // ShopPanel.arrowSprite being set is taken as the sign that startup has finished. The
            // loop polls every 20 ms.
            while (ShopPanel.arrowSprite == null) {
                Thread.sleep(20);
            }
        }
        // This runs on every call, including after the first start, so each test begins with a new
        // ItemData player.
        GameMidlet.player = new ItemData();
    }

    // Connects NetworkSender to a local socket and returns what arrives on it.
    public static DataInputStream connect() throws Exception {
        start();
        // Port 0 picks a free port, and the backlog of 1 suits the single expected connection. The
        // socket is bound to loopback only.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        NetworkSender.getInstance().connect("localhost:" + server.getLocalPort());
        // The client's connect can complete before accept is called because the listening socket
        // queues the connection.
        Socket socket = server.accept();
        server.close();
        // With a 2-second read timeout, a packet that never comes makes the read throw instead of
        // blocking forever.
        socket.setSoTimeout(2000);
        return new DataInputStream(socket.getInputStream());
    }

    // The next packet: its type, then its body.
    public static byte[] packet(DataInputStream in) throws IOException {
        byte type = in.readByte();
        // The length is an unsigned short (0 to 65535). One extra byte at index 0 holds the type,
        // so a ping with an empty body reads as {6}.
        byte[] packet = new byte[1 + in.readUnsignedShort()];
        in.readFully(packet, 1, packet.length - 1);
        packet[0] = type;
        return packet;
    }

    /**
     * Checks up to 250 times, 20 ms apart (about 5 s). It checks once more after the loop so a
     * condition met during the last sleep still passes, then throws "no " + what.
     */
    public static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
        }
        if (!condition.call()) {
            throw new AssertionError("no " + what);
        }
    }
}
