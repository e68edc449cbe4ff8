/*
 * Describes a typing notification: which chat it is for, whether the sender is typing, and the
 * sender's name and id. It is immutable and built only through its Builder. The Builder can be
 * filled from a received JSON object, copied from an existing message, or set field by field.
 */
package com.dalvivel.android.model;

import com.google.gson.JsonObject;

import org.json.JSONException;

public final class ChatTypingMessage {

    private final String chatId;
    private final boolean typing;
    private final String sourceName;
    private final String sourceId;

    public String getChatId() {
        return chatId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public boolean isTyping() {
        return typing;
    }

    private ChatTypingMessage(Builder builder) {
        chatId = builder.chatId;
        typing = builder.typing;
        sourceName = builder.sourceName;
        sourceId = builder.sourceId;
    }

    public static final class Builder {
        private String chatId;
        private boolean typing;
        private String sourceName;
        private String sourceId;

        public Builder(JsonObject received) throws JSONException {
            chatId = received.get("conversation").getAsString();
            // typing is true only when the body is exactly yes; any other text, including Yes,
            // means not typing.
            typing = received.get("body").getAsString().equals("yes");
            sourceName = received.get("source").getAsJsonObject().get("name").getAsString();
            // The id comes from toString() rather than getAsString(), unlike the name, so its text may
            // differ from a plain string value.
            sourceId = received.get("source").getAsJsonObject().get("id").toString();
        }

        public Builder() {
        }

        /**
         * Copies all four fields, so a changed copy can be built from an existing message without
         * altering it.
         */
        public Builder(ChatTypingMessage copy) {
            this.chatId = copy.chatId;
            this.typing = copy.typing;
            this.sourceName = copy.sourceName;
            this.sourceId = copy.sourceId;
        }

        public Builder chatId(String val) {
            chatId = val;
            return this;
        }

        /**
         * Sets the same field as sourceName, so whichever of the two is called last wins.
         */
        public Builder username(String val) {
            sourceName = val;
            return this;
        }

        public ChatTypingMessage build() {
            return new ChatTypingMessage(this);
        }

        public Builder typing(boolean val) {
            typing = val;
            return this;
        }

        public Builder sourceName(String val) {
            sourceName = val;
            return this;
        }

        public Builder sourceId(String val) {
            sourceId = val;
            return this;
        }
    }
}
