/*
 * Holds the conversation, body and delivery id of a chat message as a Realm object. The message
 * constructor copies those three values from a ChatMessage through the realmSet$ accessors. The
 * getters and setters likewise route through the realmGet$ and realmSet$ methods.
 */
package com.dalvivel.android.model;

import app.realm.ChatMessageQueueItemRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ChatMessageQueueItem extends RealmObject implements ChatMessageQueueItemRealmProxyInterface {

    private String deliveryId;

    private String conversation;
    private String body;

    public ChatMessageQueueItem() {
        // A proxy subclass has its object context injected first, before any accessor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBody() {
        return realmGet$body();
    }

    public String getConversation() {
        return realmGet$conversation();
    }

    public String getDeliveryId() {
        return realmGet$deliveryId();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public void setConversation(String conversation) {
        realmSet$conversation(conversation);
    }

    public void setDeliveryId(String deliveryId) {
        realmSet$deliveryId(deliveryId);
    }

    public ChatMessageQueueItem(ChatMessage message) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The values go through realmSet$ rather than the fields, so a proxy instance stores them
        // through its own overrides. The message's sender, times and properties are not kept.
        realmSet$conversation(message.getConversation());
        realmSet$body(message.getBody());
        realmSet$deliveryId(message.getDeliveryId());
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$conversation() {
        return conversation;
    }

    @Override
    public String realmGet$deliveryId() {
        return deliveryId;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public void realmSet$conversation(String conversation) {
        this.conversation = conversation;
    }

    public void realmSet$deliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }
}
