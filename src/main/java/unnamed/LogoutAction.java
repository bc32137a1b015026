package unnamed;

/**
 * Đăng xuất: tells the server (packet -18), closes the connection and returns to the login screen.
 */
final class LogoutAction implements Action {
    public final void run() {
        NetworkSender.getInstance().sendQuit();
        new PlayerResetAction(Session.getInstance().record).run();
        FarmScreen.delete();
        Session.getInstance().show();
    }
}
