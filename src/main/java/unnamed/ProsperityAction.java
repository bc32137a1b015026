package unnamed;

/**
 * Thỉnh thầy: asks for the master's blessing (packet 49).
 */
final class ProsperityAction implements Action {
    public final void run() {
        NetworkSender.getInstance().sendEnd();
    }
}
