package unnamed;

/**
 * Diệt cỏ, sâu: weeds and kills the pests of the ten plots (packet 65, care kind 2); pending until the server's status 65.
 */
final class PestAction implements Action {
    static boolean pending;

    public final void run() {
        if (!pending) {
            pending = true;
            FarmScreen.sendCare((byte) 2);
        }
    }
}
