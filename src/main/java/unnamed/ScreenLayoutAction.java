/*
 * Action that calls layout on the game screen instance it was constructed with.
 */
package unnamed;

final class ScreenLayoutAction implements Action {

    
    ScreenLayoutAction(GameScreen gameScreen) {
        this.game = gameScreen;
    }

    public final void run() {
        game.layout();
    }
    private GameScreen game;
}
