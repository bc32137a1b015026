/*
 * Action that sends the input dialog's current text as a type 18 name packet, then shows a
 * password-set notice.
 */
package unnamed;

import main.GameCanvas;

final class PasswordSetAction implements Action {

    public final void run() {
        NetworkSender.getInstance().sendName(GameCanvas.inputDialog.textField.getText());

        GameCanvas.showInfo("Đã đặt mật khẩu.");
    }
}
