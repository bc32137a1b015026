/*
 * Action that deactivates its player record, zeroes its group and entry indexes, then asks
 * LoginManager to cancel.
 */
package unnamed;

final class PlayerResetAction implements Action {

    
    PlayerResetAction(PlayerRecord owner) {
        this.player = owner;
    }

    public final void run() {
        PlayerRecord.setActive(player, false);
        player.groupIndex = 0;
        // With entryIndex 0, a later LoginAction run cannot take its login branch.
        player.entryIndex = 0;
        LoginManager.getInstance().cancel();
    }
    private PlayerRecord player;
}
