package unnamed;

import java.util.Vector;

/**
 * The rooms that the server offers; reset forgets them and the room the player sat in.
 */
final class RoomList {
    static final Vector rooms = new Vector();

    static void reset() {
        rooms.removeAllElements();
        GameRoom.roomId = 0;
        GameRoom.tableId = 0;
    }
}
