package unnamed;

/**
 * Tiện ích: turns on the utilities (packet 7).
 */
final class UtilityAction implements Action {
    public final void run() {
        NetworkSender.getInstance().sendSetting((byte) 1);
    }
}
