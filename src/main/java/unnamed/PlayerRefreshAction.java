/*
 * Action that calls refresh on the player record it was given at construction.
 */
package unnamed;

final class PlayerRefreshAction implements Action {

    
    PlayerRefreshAction(PlayerRecord owner) {
        this.player = owner;
    }

    public final void run() {
        player.refresh();
    }
    private PlayerRecord player;
}
