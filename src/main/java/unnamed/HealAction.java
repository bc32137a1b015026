package unnamed;

/**
 * Chữa bệnh: heals the animals of the five pens (packet 68, medicine 2).
 */
final class HealAction implements Action {
    public final void run() {
        NetworkSender.getInstance().sendSlots(FeedAction.PENS, 2);
    }
}
