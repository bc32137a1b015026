/*
 * Action that advances its game screen by calling its tick method once.
 */
package unnamed;

final class ScreenTickAction implements Action {

    
    ScreenTickAction(GameScreen gameScreen) {
        this.game = gameScreen;
    }

    public final void run() {
        game.tick();
    }
    private GameScreen game;
}
