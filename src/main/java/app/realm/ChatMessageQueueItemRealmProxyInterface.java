/*
 * Read-only accessors for three stored fields: delivery id, conversation and body; no setters are
 * declared.
 */
package app.realm;

/**
 * Accessors of the persisted ChatMessageQueueItem fields, implemented by the model and by its
 * Realm proxy.
 */
public interface ChatMessageQueueItemRealmProxyInterface {
    String realmGet$deliveryId();

    String realmGet$conversation();

    String realmGet$body();
}
