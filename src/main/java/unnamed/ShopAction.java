package unnamed;

/**
 * Cửa hàng: opens the shop of clothes (shop type 1) with the player's avatar.
 */
final class ShopAction implements Action {
    public final void run() {
        ScreenManager.getInstance().show(21, 1);
    }
}
