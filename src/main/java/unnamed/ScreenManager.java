package unnamed;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Switches between the screens: 9 the farm, 20 the game screen, 21 the shop.
 */
public final class ScreenManager {
    private static ScreenManager instance;
    public int state;

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public final void setState(int state) {
        this.state = state;
        if (state == 9) {
            FarmScreen.getInstance().show();
        } else if (state == 20) {
            GameScreen.getInstance().show();
        }
    }

    // Closes the menu and the dialog, then shows the screen.
    public final void open(int state) {
        GameCanvas.menu.visible = false;
        GameCanvas.closeDialog();
        setState(state);
    }

    // Shows the screen in the given mode; for the shop, the mode is its shop type.
    public final void show(int state, int mode) {
        if (state == 21) {
            this.state = state;
            ShopPanel.getInstance().mode = mode;
            ShopPanel.getInstance().enterShop(GameMidlet.player);
        } else {
            setState(state);
        }
    }

    public final void openShop(String name) {
        show(21, ShopPanel.getInstance().mode);
        GameCanvas.showMessage(name);
    }
}
