/*
 * Lazily created singleton that writes game packets through PacketSender: each send method opens a
 * packet with a type byte, writes its payload to the connection's output stream, then closes it
 * with endPacket. Methods built on beginPacket also prefix the payload with the current GameRoom
 * room and table ids, while startPacket-based ones do not. Write errors are caught inside each
 * method, and endPacket is called afterwards regardless.
 */
package unnamed;

import java.io.IOException;

public final class NetworkSender extends PacketSender {

    public static NetworkSender getInstance() {
        if (instance == null) {
            instance = new NetworkSender();
        }
        return instance;
    }

    /**
     * Type 6 with no payload; UpdateAction sends it after starting the loading indicator.
     */
    public final void sendPing() {
        this.startPacket((byte) 6);
        this.endPacket();
    }

    public final void sendSetting(byte data) {
        this.startPacket((byte) 7);
        this.writeByte(data);
        this.endPacket();
    }

    /**
     * writeByte keeps only the low eight bits of the int, so values outside -128..127 wrap, e.g.
     * 300 is sent as 44.
     */
    public final void sendInt(int data) {
        try {
            beginPacket((byte) 56);
            connection.outputStream().writeByte(data);
        } catch (Exception ex) {
        }
        this.endPacket();
    }

    /**
     * Type 8 without the room prefix: two bytes, then the text in writeUTF form with its two-byte
     * length.
     */
    public final void sendTrade(byte lockByte, byte modeByte, String text) {
        this.startPacket((byte) 8);
        try {
            this.connection.outputStream().writeByte(lockByte);
            this.connection.outputStream().writeByte(modeByte);
            this.connection.outputStream().writeUTF(text);
        } catch (IOException e) {
        }

        this.endPacket();
    }

    /**
     * Type 28 with no payload; FindMatchAction sends it right after resetting the room list.
     */
    public final void sendLogout() {
        this.startPacket((byte) 28);
        this.endPacket();

    }

    /**
     * Type -18, which is 0xEE on the wire, with no payload.
     */
    public final void sendQuit() {
        this.startPacket((byte) -18);
        this.endPacket();
    }

    /**
     * Type 21 with a one-byte length and then the bytes; the length byte holds only the low eight
     * bits, so 256 entries would be announced as 0.
     */
    public final void sendBytes(byte[] data) {
        try {
            beginPacket((byte) 21);
            connection.outputStream().writeByte(data.length);
            for (int i = 0; i < data.length; i++) {
                connection.outputStream().write(data[i]);
            }
        } catch (Exception ex) {
        }
        endPacket();
    }

    /**
     * Type 49 carrying only the room and table prefix.
     */
    public final void sendEnd() {
        try {
            beginPacket((byte) 49);
        } catch (Exception ex) {
        }
        endPacket();
    }

    /**
     * Calls the superclass startPacket directly, then appends room id and table id in that order,
     * so every packet opened here starts its payload with these two bytes.
     */
    public final void beginPacket(byte packetType) throws IOException {
        super.startPacket(packetType);

        this.connection.outputStream().writeByte(GameRoom.roomId);
        this.connection.outputStream().writeByte(GameRoom.tableId);
    }

    /**
     * Same type 21 as sendBytes and sendByte, but with two raw bytes and no length.
     */
    public final void sendPair(byte data1, byte data2) {
        try {
            beginPacket((byte) 21);
            connection.outputStream().writeByte(data1);
            connection.outputStream().writeByte(data2);
        } catch (Exception ex) {
        }
        endPacket();
    }

    /**
     * Writes type and hidden before the coordinates, each as a single byte, so x, y, width and
     * height wrap above eight bits, e.g. x 260 arrives as 4.
     */
    public final void sendRect(int x, int y, int width, int height, int type, int hidden) {
        try {
            beginPacket((byte) 22);
            connection.outputStream().writeByte(type);
            connection.outputStream().writeByte(hidden);
            connection.outputStream().writeByte(x);
            connection.outputStream().writeByte(y);
            connection.outputStream().writeByte(width);
            connection.outputStream().writeByte(height);
        } catch (Exception ex) {
        }
        endPacket();
    }

    public final void sendByte(byte data) {
        try {
            beginPacket((byte) 21);
            connection.outputStream().writeByte(data);
        } catch (Exception ex) {
        }
        endPacket();
    }

    /**
     * Writes each int as one byte in array order with no count before them, then the id byte last.
     */
    public final void sendIntArray(int[] data, byte id) {
        try {
            beginPacket((byte) 64);
            for (int i = 0; i < data.length; i++) {
                connection.outputStream().writeByte(data[i]);
            }
            connection.outputStream().writeByte(id);
        } catch (Exception ex) {
        }
        endPacket();
    }

    /**
     * Walks exactly ten slots. Non-empty slots (kind not 0) write their index; -1 is written when
     * the kind changes between two non-empty slots, and once when an empty slot ends a run. For
     * first kinds 2, 2, 0, 3, 5 the output begins i0 i1 -1 i3 -1 i4.
     */
    public final void sendItems(Slot[] slots) {
        try {
            beginPacket((byte) 65);
            byte lastKind = -1;
            // -1 separates runs of different kinds
            for (int i = 0; i < 10; i++) {
                if (slots[i].kind != 0) {
                    if (slots[i].kind != lastKind && lastKind != -1) {
                        connection.outputStream().writeByte(-1);
                    }
                    lastKind = slots[i].kind;
                    connection.outputStream().writeByte(slots[i].index);
                } else if (lastKind != -1) {
                    connection.outputStream().writeByte(-1);
                    lastKind = -1;
                }
            }
        } catch (Exception ex) {
        }
        endPacket();
    }

    /**
     * Skips -1 entries instead of stopping, so [3, -1, 7] sends 3 then 7, with no count.
     */
    public final void sendIds(int[] data) {
        try {
            beginPacket((byte) 67);
            for (int i = 0; i < data.length; i++) {
                if (data[i] != -1) {
                    connection.outputStream().writeByte(data[i]);
                }
            }
        } catch (Exception e) {
        }
        endPacket();
    }

    /**
     * Writes id first, then up to five entries, stopping at the first -1; [4, 6, -1, 9, 1] sends
     * only 4 and 6 after id.
     */
    public final void sendSlots(int[] data, int id) {
        try {
            beginPacket((byte) 68);
            connection.outputStream().writeByte(id);
            for (int i = 0; i < 5; i++) {
                if (data[i] != -1) {
                    connection.outputStream().writeByte(data[i]);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        }
        this.endPacket();
    }

    public final void sendText(String data) {
        try {
            beginPacket((byte) 9);
            connection.outputStream().writeUTF(data);
        } catch (IOException e) {
        }
        this.endPacket();
    }

    /**
     * writeBoolean sends one byte, 1 for true and 0 for false.
     */
    public final void sendFlag(boolean flag) {
        try {
            beginPacket((byte) 16);
            connection.outputStream().writeBoolean(flag);
        } catch (IOException e) {
        }
        this.endPacket();
    }

    /**
     * Full four-byte big-endian int under type 19, unlike sendInt, which keeps one byte.
     */
    public final void sendIntB(int data) {
        try {
            beginPacket((byte) 19);
            connection.outputStream().writeInt(data);
        } catch (IOException e) {
        }
        this.endPacket();
    }

    /**
     * Type 18 carrying a UTF string; PasswordSetAction and SendMenuAction both send through it.
     */
    public final void sendName(String name) {
        try {
            beginPacket((byte) 18);
            connection.outputStream().writeUTF(name);
        } catch (IOException e) {
        }
        this.endPacket();
    }

    /**
     * Same four-byte int layout as sendIntB but under type 11.
     */
    public final void sendIntC(int data) {
        try {
            beginPacket((byte) 11);
            connection.outputStream().writeInt(data);
        } catch (IOException e) {
        }
        this.endPacket();
    }
    private static NetworkSender instance;

}
