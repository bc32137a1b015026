/*
 * Action that opens the shop named after the game screen's currently selected item.
 */
package unnamed;

final class OpenShopAction implements Action {

    public final void run() {
        ScreenManager.getInstance().openShop(GameScreen.selectedItem.name);
    }
}
