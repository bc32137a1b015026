package unnamed;

/**
 * Làm đất: tills the ten plots (packet 67).
 */
final class TillAction implements Action {
    public final void run() {
        NetworkSender.getInstance().sendIds(FarmScreen.PLOTS);
    }
}
