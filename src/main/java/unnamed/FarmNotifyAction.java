/*
 * Action that shows the farm screen's menu items from index 0, unless the game is locked while on
 * map 24 or 53.
 */
package unnamed;

import main.GameCanvas;

final class FarmNotifyAction implements Action {

    
    FarmNotifyAction(FarmScreen farmScreen) {
        this.farm = farmScreen;
    }

    public final void run() {
        // The menu is withheld only when both hold: GameState.locked is true and World.mapId is 24
        // or 53.
        if (!GameState.locked || World.mapId != 24 && World.mapId != 53) {
            GameCanvas.menu.show(farm.menuItems, 0);
        }
    }
    private FarmScreen farm;
}
