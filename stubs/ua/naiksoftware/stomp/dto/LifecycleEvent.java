// Stand-in for StompProtocolAndroid's connection event (ua.naiksoftware.stomp.dto.LifecycleEvent),
// not served by any registry.
package ua.naiksoftware.stomp.dto;

public class LifecycleEvent {

    public enum Type {
        /**
         * The library also has FAILED_SERVER_HEARTBEAT, which this stub lacks.
         */
        OPENED, CLOSED, ERROR
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    /** What failed, for ERROR. */
    public Exception getException() {
        return exception;
    }
}
