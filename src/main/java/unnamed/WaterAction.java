package unnamed;

/**
 * Tưới nước: waters the ten plots (packet 65, care kind 1); pending until the server's status 65.
 */
final class WaterAction implements Action {
    static boolean pending;

    public final void run() {
        if (!pending) {
            pending = true;
            FarmScreen.sendCare((byte) 1);
        }
    }
}
