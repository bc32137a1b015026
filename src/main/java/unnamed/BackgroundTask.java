/*
 * Loops forever on the thread that runs it, reading packets from NetworkSender's current
 * connection. While the connection has no input stream, it waits 100 ms and checks again. For each
 * packet it reads the whole body, closes any loading box and dispatches on the type byte. An I/O
 * error closes the connection; a runtime error is printed and reading goes on.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import main.GameCanvas;

/**
 * Reads the server's packets ([byte type][short length][body]) and hands each on: 1 login answer,
 * 2 status code, 9 chat text, 21 bought item. Each answer closes the loading of its request.
 */
final class BackgroundTask implements Runnable {

    public void run() {
        while (true) {
            // The connection is fetched again on each pass, so a newly opened connection is picked
            // up.
            PacketConnection connection = NetworkSender.getInstance().connection;
            DataInputStream in = connection.in;
            if (in == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            try {
                byte type = in.readByte();
                // The length is unsigned, from 0 to 65535. The whole body is read before dispatch,
                // so a handler can't read into the next packet.
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                // Loading is closed before the handler runs, so a dialog the handler shows stays
                // open.
                GameCanvas.closeLoading();
                handle(type, new DataInputStream(new ByteArrayInputStream(body)));
            } catch (IOException e) {
                // After the connection is closed, the loop goes on and waits until an input stream
                // is there again.
                connection.close();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static void handle(byte type, DataInputStream data) throws IOException {
        switch (type) {
            case 1:
                LoginManager.getInstance().handleLogin(data);
                break;
            case 2:
                MenuBuilder.handleStatusCode(data.readByte());
                break;
            case 9:
                MenuBuilder.showMessage(data.readUTF());
                break;
            case 21:
                // The reads must follow the body's order: short, int, byte, then a UTF string.
                ShopPanel.getInstance().onItemBought(data.readShort(), data.readInt(), data.readByte(), data.readUTF());
                break;
            // Unknown types are ignored; their body is already consumed, so the stream stays
            // aligned.
            default:
                break;
        }
    }
}
