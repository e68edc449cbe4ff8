/*
 * Holder for a map from string keys to Boolean flags.
 */
package app.chat.event;

import java.util.Map;

public final class ConversationFlags {
    public Map<String, Boolean> flags;
}
