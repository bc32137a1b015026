/*
 * Holds one outgoing packet body in memory and frames it on a socket opened through the MIDP
 * Connector as a type byte, a two-byte length, then the body. Callers must call begin, write to
 * outputStream, then send, in that order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The socket to the game server and the packet being written. A packet goes out as
 * [byte type][short length][body]; while no socket is open it is dropped.
 */
public final class PacketConnection {
    private final ByteArrayOutputStream packet = new ByteArrayOutputStream();
    private final DataOutputStream body = new DataOutputStream(packet);
    private byte type;
    private StreamConnection socket;
    private DataOutputStream out;
    DataInputStream in;

    void open(String address) throws IOException {
        socket = (StreamConnection) Connector.open("socket://" + address);
        out = socket.openDataOutputStream();
        in = socket.openDataInputStream();
    }

    public DataOutputStream outputStream() {
        return body;
    }

    void begin(byte packetType) {
        type = packetType;
        // Resetting drops any body left from an earlier packet, so each begin starts empty.
        packet.reset();
    }

    synchronized void send() {
        // With no socket open, or after close, the buffered packet is dropped without error.
        if (out == null) {
            return;
        }
        try {
            out.writeByte(type);
            out.writeShort(packet.size());
            out.write(packet.toByteArray());
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    synchronized void close() {
        if (socket != null) {
            try {
                in.close();
                out.close();
                socket.close();
            } catch (IOException e) {
            }
        }
        socket = null;
        out = null;
        in = null;
    }
}
