package i.c;

/**
 * Read-only view of the Notification fields implemented by the g1 proxy; it lists the same eleven
 * fields as its schema.
 */
public interface h1 {

  int realmGet$id();

  long realmGet$dateCreated();

  boolean realmGet$read();

  String realmGet$displayName();

  String realmGet$type();

  String realmGet$accountName();

  String realmGet$groupName();

  String realmGet$componentName();

  String realmGet$sourceName();

  String realmGet$sourceUserAvatar();

  String realmGet$url();
}
