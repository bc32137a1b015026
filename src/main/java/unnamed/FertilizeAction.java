package unnamed;

/**
 * Bón phân: fertilizes the ten plots (packet 65, care kind 3); pending until the server's status 65.
 */
final class FertilizeAction implements Action {
    static boolean pending;

    public final void run() {
        if (!pending) {
            pending = true;
            FarmScreen.sendCare((byte) 3);
        }
    }
}
