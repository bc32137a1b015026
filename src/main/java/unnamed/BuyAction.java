package unnamed;

/**
 * "Mua": shows the payment choice for the shop's selected item.
 */
final class BuyAction implements Action {
    private final ShopPanel panel;

    BuyAction(ShopPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        int index = ShopPanel.getSelectedIndex(panel);
        if (index >= 0 && index < panel.items.size()) {
            ShopPanel.showItemDetail((ItemDef) panel.items.elementAt(index));
        }
    }
}
