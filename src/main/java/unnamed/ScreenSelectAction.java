/*
 * Action that reselects GameScreen's current selectedItem through the static select method.
 */
package unnamed;

final class ScreenSelectAction implements Action {

    ScreenSelectAction(GameScreen gameScreen) {
    }

    public final void run(){
        GameScreen.select(GameScreen.selectedItem);
    }
}
