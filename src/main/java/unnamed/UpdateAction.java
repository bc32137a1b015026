/*
 * Action that shows loading and then sends a type 6 ping with no payload.
 */
package unnamed;

import main.GameCanvas;

final class UpdateAction implements Action {

    public final void run() {
        GameCanvas.startLoading();
        NetworkSender.getInstance().sendPing();
    }
}
