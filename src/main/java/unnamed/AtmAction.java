package unnamed;

import main.GameMidlet;

/**
 * ATM: asks for a transfer to the player's account (packet 8).
 */
final class AtmAction implements Action {
    public final void run() {
        NetworkSender.getInstance().sendTrade((byte) 0, (byte) 1, GameMidlet.player.name);
    }
}
