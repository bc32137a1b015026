package unnamed;

/**
 * A gift: sends its code (packet 9).
 */
final class GiftAction implements Action {
    private final String code;

    GiftAction(String code) {
        this.code = code;
    }

    public final void run() {
        NetworkSender.getInstance().sendText(code);
    }
}
