package app.chat.event;

/**
 * toString always reports null fields, since the class holds no state.
 */
public class ChatActivityEvent {

    @Override
    public String toString() {
        return "ChatActivityEvent{" +
                "conversation='null" + '\'' +
                ", message='null" + '\'' +
                ", messageSource='null" + '\'' +
                '}';
    }
}
