package unnamed;

/**
 * The room and table the player sits at; packets opened with beginPacket start with them.
 */
public final class GameRoom {
    public static byte roomId;
    public static byte tableId;
}
