package unnamed;

/**
 * "OK" of BuyConfirmAction: sends the screen's request for the item (packet 68: the request type,
 * then its target and the item id), then resets the screen.
 */
final class ItemActionListener implements Action {
    private final BuyConfirmAction confirm;
    private final ItemEntry item;

    ItemActionListener(BuyConfirmAction confirm, ItemEntry item) {
        this.confirm = confirm;
        this.item = item;
    }

    public final void run() {
        GameScreen screen = confirm.screen;
        NetworkSender.getInstance().sendSlots(new int[] {GameScreen.getRequestTarget(screen), item.itemId, -1},
            GameScreen.getRequestType(screen));
        GameScreen.reset();
    }
}
