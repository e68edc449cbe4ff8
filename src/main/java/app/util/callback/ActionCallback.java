package app.util.callback;

/**
 * A callback without arguments.
 */
public interface ActionCallback {

    /**
     * Runs the action; it takes no arguments and returns nothing.
     */
    void perform();
}
