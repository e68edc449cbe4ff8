package app.realm;

/**
 * Read accessors for the ten stored ChatMessage fields, implemented by ChatMessage and by
 * ChatMessageRealmProxy.
 */
public interface ChatMessageModel {

    String realmGet$id();

    String realmGet$conversation();

    String realmGet$deliveryId();

    String realmGet$body();

    String realmGet$sourceName();

    String realmGet$sourceId();

    String realmGet$timeStr();

    String realmGet$dateStr();

    boolean realmGet$update();

    long realmGet$timestamp();

}
