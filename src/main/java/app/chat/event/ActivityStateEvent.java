/*
 * Event with an int state, which ChatActivityTracker posts as 1 or 0.
 */
package app.chat.event;

public class ActivityStateEvent {
    public final int state;

    public ActivityStateEvent(int state) {
        this.state = state;
    }
}
