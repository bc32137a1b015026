package unnamed;

/**
 * Auto Chat: turns the automatic chat on or off (packet 16).
 */
final class AutoChatAction implements Action {
    static boolean on;

    public final void run() {
        on = !on;
        NetworkSender.getInstance().sendFlag(on);
    }
}
