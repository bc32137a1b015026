package unnamed;

/**
 * Set while a seed request (packet 64) waits for its answer.
 */
final class NetworkState {
    static boolean pending;
}
