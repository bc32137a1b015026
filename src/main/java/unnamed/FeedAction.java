package unnamed;

/**
 * Cho ăn: feeds the animals of the five pens (packet 68, food 1).
 */
final class FeedAction implements Action {
    static final int[] PENS = {0, 1, 2, 3, 4};

    public final void run() {
        NetworkSender.getInstance().sendSlots(PENS, 1);
    }
}
