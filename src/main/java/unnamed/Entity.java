package unnamed;

/**
 * Something placed on the map: its kind and position.
 */
public class Entity {
    public final byte kind;
    public int x;
    public int y;

    public Entity(byte kind) {
        this.kind = kind;
    }
}
