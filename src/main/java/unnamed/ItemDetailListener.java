package unnamed;

import main.GameCanvas;
import main.GameMidlet;

/**
 * The payment choice "gold": sends the buy request (packet 21: kind 1, item id).
 */
final class ItemDetailListener implements Action {
    private final ItemDef def;

    ItemDetailListener(ItemDef def) {
        this.def = def;
    }

    public final void run() {
        buy(def, (byte) 1, this);
    }

    // Kind 1 pays with gold, kind 2 with gems; the action waits in GameMidlet.pendingAction.
    static void buy(ItemDef def, byte kind, Action action) {
        GameMidlet.pendingAction = action;
        GameCanvas.startLoading();
        NetworkSender.getInstance().sendPair(kind, (byte) def.id);
    }
}
