package app.util.callback;

/**
 * A condition that can be checked.
 */
public interface Condition {

    /**
     * Returns {@code true} when this condition is satisfied, or {@code false}.
     *
     * @return {@code true} when this condition is satisfied, or {@code false}
     */
    boolean isSatisfied();
}
