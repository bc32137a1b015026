/*
 * Action that starts the loading indicator, resets the room list, then sends a logout packet, in
 * that order.
 */
package unnamed;

import main.GameCanvas;

final class FindMatchAction implements Action {

    public final void run() {
        GameCanvas.startLoading();
        RoomList.reset();
        NetworkSender.getInstance().sendLogout();
    }
}
