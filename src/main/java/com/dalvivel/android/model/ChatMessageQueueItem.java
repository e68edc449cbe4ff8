package com.dalvivel.android.model;

import app.realm.y;

/**
 * Outgoing message waiting to be sent: only conversation, body and deliveryId are kept.
 */
public class ChatMessageQueueItem extends y {

    private String deliveryId;

    private String conversation;
    private String body;

    public ChatMessageQueueItem() {
    }

    public String getBody() {
        return body;
    }

    public String getConversation() {
        return conversation;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    /**
     * Copies the three fields needed to send; the deliveryId is kept so the message can be matched
     * once it is delivered.
     */
    public ChatMessageQueueItem(ChatMessage message) {
        this.conversation = message.getConversation();
        this.body = message.getBody();
        this.deliveryId = message.getDeliveryId();
    }
}
