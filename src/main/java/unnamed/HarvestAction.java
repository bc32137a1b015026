package unnamed;

/**
 * Thu hoạch: harvests the plots: asks the server (packet 66); pending until the server's status 66.
 */
final class HarvestAction implements Action {
    static boolean pending;

    public final void run() {
        if (!pending) {
            pending = true;
            NetworkSender.getInstance().startPacket((byte) 66);
            NetworkSender.getInstance().endPacket();
        }
    }
}
