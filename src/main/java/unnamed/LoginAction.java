/*
 * Action with three cases: an active record with a positive entry index logs in and stamps the
 * login time; an inactive record is activated, prepared, given a random entry index from its
 * server group and started; any other active record is deactivated.
 */
package unnamed;

import main.GameCanvas;
import main.GameMidlet;

final class LoginAction implements Action {

    
    LoginAction(PlayerRecord player) {
        this.owner = player;
    }

    public final void run() {
        if (PlayerRecord.isActive(owner) && owner.entryIndex > 0) {
            GameCanvas.showLoading("Đang đăng nhập");
            LoginManager.getInstance().loginTime = System.currentTimeMillis();
            LoginManager.getInstance().login();
            return;
        }

        if (!PlayerRecord.isActive(owner)) {
            PlayerRecord.setActive(owner, true);           
            owner.prepare();            
            // The next run takes the login branch only if this index ends up above 0.
            owner.entryIndex = 1 + MathUtil.random(GameMidlet.serverGroups[owner.groupIndex].length - 1);
            PlayerRecord.start(owner);
            return;
        }

        PlayerRecord.setActive(owner, false);
    }
    private PlayerRecord owner;
}
