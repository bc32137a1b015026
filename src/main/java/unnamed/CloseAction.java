package unnamed;

/**
 * "Đóng": closes the shop's panel and goes back to the farm.
 */
final class CloseAction implements Action {
    private final ShopPanel panel;

    CloseAction(ShopPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.open = false;
        ShopPanel.closeShop();
    }
}
