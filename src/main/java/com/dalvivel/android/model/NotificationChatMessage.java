/*
 * Keeps one chat message as a Realm object holding an id derived from the message text, a chat id,
 * a sender name, the text and a creation time, with getters that read through the realmGet$
 * accessors so a Realm proxy can supply stored values.
 */
package com.dalvivel.android.model;

import i.c.NotificationChatMessageRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class NotificationChatMessage extends RealmObject implements NotificationChatMessageRealmProxyInterface {

    public String id;
    public long timestamp;
    public String sourceName;
    public String chatId;
    public String message;


    public NotificationChatMessage() {
        // Gives a Realm proxy instance its object context; plain instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public NotificationChatMessage(final String chatId, final String sourceName, final String message) {
        // The id is a name-based UUID computed from the message bytes alone, so two messages with
        // identical text get the same id whatever their chat or sender. A null message throws
        // here.
        realmSet$id(UUID.nameUUIDFromBytes(message.getBytes()).toString());
        realmSet$chatId(chatId);
        realmSet$sourceName(sourceName);
        // Records when this object was created on the device, in epoch milliseconds, rather than
        // any time carried in the message.
        realmSet$timestamp(System.currentTimeMillis());
        realmSet$message(message);
    }

    public String getChatId() {
        return realmGet$chatId();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getSourceName() {
        return realmGet$sourceName();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    @Override
    public String realmGet$chatId() {
        return chatId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$sourceName() {
        return sourceName;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$chatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$sourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
