package unnamed;

/**
 * A command that a menu item, a soft key or a dialog choice runs.
 */
public interface Action {
    void run();
}
