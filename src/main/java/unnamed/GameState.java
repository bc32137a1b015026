package unnamed;

/**
 * Whether the game is locked, as during a scene on a map.
 */
public final class GameState {
    public static boolean locked;
}
