package unnamed;

/**
 * A request of the game screen: its type, its target and the item it uses.
 */
final class ActionRequest {
    final byte type;
    final int target;
    final short itemId;

    ActionRequest(byte type, int target, short itemId) {
        this.type = type;
        this.target = target;
        this.itemId = itemId;
    }
}
