package unnamed;

/**
 * Bơm thuốc: sprays the ten plots (packet 65, care kind 4); pending until the server's status 65.
 */
final class PoisonAction implements Action {
    static boolean pending;

    public final void run() {
        if (!pending) {
            pending = true;
            FarmScreen.sendCare((byte) 4);
        }
    }
}
