/*
 * Action that calls update on the game screen instance it was constructed with.
 */
package unnamed;

final class ScreenUpdateAction implements Action {

    
    ScreenUpdateAction(GameScreen gameScreen) {
        this.game = gameScreen;
    }

    public final void run() {
        game.update();
    }
    private GameScreen game;
}
