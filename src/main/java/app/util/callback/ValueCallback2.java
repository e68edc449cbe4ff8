package app.util.callback;

/**
 * A callback which handles a value.
 */
@FunctionalInterface
public interface ValueCallback2<T> {

    /**
     * Performs this action on the given value.
     *
     * @param value the input value
     */
    void onValue(T value);
}
