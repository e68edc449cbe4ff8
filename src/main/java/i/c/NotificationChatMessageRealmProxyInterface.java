/*
 * Declares the getter and setter pair for each of the five NotificationChatMessage columns that
 * its Realm proxy implements: timestamp is a primitive long, and chatId, id, message and
 * sourceName are strings.
 */
package i.c;

/**
 * Accessors the NotificationChatMessageRealmProxy proxy implements for each column of NotificationChatMessage.
 */
public interface NotificationChatMessageRealmProxyInterface {

    public String realmGet$chatId();
    public String realmGet$id();
    public String realmGet$message();
    public String realmGet$sourceName();
    public long realmGet$timestamp();
    public void realmSet$chatId(String value);
    public void realmSet$id(String value);
    public void realmSet$message(String value);
    public void realmSet$sourceName(String value);
    public void realmSet$timestamp(long value);
}
