/*
 * Wraps a PacketConnection so callers build each packet with startPacket, writes, then endPacket.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes packets to the game server through its connection.
 */
public class PacketSender {
    public PacketConnection connection = new PacketConnection();

    public final void connect(String address) throws IOException {
        // The new socket is opened before the old one is closed, so a failed connect leaves the
        // current connection in place.
        PacketConnection opened = new PacketConnection();
        opened.open(address);
        connection.close();
        connection = opened;
    }

    public final void close() {
        connection.close();
    }

    public void startPacket(byte packetType) {
        connection.begin(packetType);
    }

    public final void writeByte(byte data) {
        try {
            connection.outputStream().writeByte(data);
        } catch (IOException e) {
        }
    }

    public final void endPacket() {
        connection.send();
    }
}
