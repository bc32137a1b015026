package unnamed;

/**
 * Bán: sells the harvest: asks the server (packet 73); pending until the server's status 73.
 */
final class SellAction implements Action {
    static boolean pending;

    public final void run() {
        if (!pending) {
            pending = true;
            NetworkSender.getInstance().startPacket((byte) 73);
            NetworkSender.getInstance().endPacket();
        }
    }
}
