package unnamed;

/**
 * Gieo hạt: sows the farm's seed on the ten plots (packet 64); pending until status 64.
 */
final class SeedAction implements Action {
    public final void run() {
        if (!NetworkState.pending) {
            NetworkState.pending = true;
            NetworkSender.getInstance().sendIntArray(FarmScreen.PLOTS, (byte) FarmScreen.getInstance().value);
        }
    }
}
