/*
 * Sells an owned item by sending packet 73 with its item id as a two-byte short and removing that
 * entry from the owned list. updateCharacter re-sorts the current player's worn items only when
 * the given id is the player's.
 */
package unnamed;

import java.io.IOException;

import main.GameMidlet;

/**
 * What the player holds: sells an entry (packet 73 with its item id) and redraws a character.
 */
public final class InventoryManager {
    private static InventoryManager instance;

    public static InventoryManager getInstance() {
        if (instance == null) {
            instance = new InventoryManager();
        }
        return instance;
    }

    /**
     * A failed id write is ignored, so the packet is still ended and the entry still removed.
     */
    public final void sellItem(ItemEntry entry) {
        NetworkSender sender = NetworkSender.getInstance();
        sender.startPacket((byte) 73);
        try {
            sender.connection.outputStream().writeShort(entry.itemId);
        } catch (IOException e) {
        }
        sender.endPacket();
        ItemRegistry.slots.removeElement(entry);
    }

    public final void updateCharacter(int characterId) {
        if (GameMidlet.player.characterId == characterId) {
            GameMidlet.player.refresh();
        }
    }
}
