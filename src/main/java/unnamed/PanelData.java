package unnamed;

/**
 * The item that a panel entry shows.
 */
public class PanelData {
    public short itemId;
}
