package app.chat.event;

/**
 * A "chat-activity" frame of the notification queue: the conversation's id, its new last message
 * and the name of the message's sender.
 */
public class ChatActivityEvent {
    public String conversation;
    public String message;
    public String messageSource;

    @Override
    public String toString() {
        return "ChatActivityEvent{" +
                "conversation='" + conversation + '\'' +
                ", message='" + message + '\'' +
                ", messageSource='" + messageSource + '\'' +
                '}';
    }
}
