package unnamed;

/**
 * The rooms that the server offers; reset forgets the room the player sat in.
 */
final class RoomList {

    static void reset() {
        GameRoom.roomId = 0;
        GameRoom.tableId = 0;
    }
}
