/*
 * Declares getter and setter pairs for eleven notification fields: an int id, a long creation
 * time, a read flag and eight strings such as type, url and the source user's avatar. Each
 * realmSet$ takes the same type that its realmGet$ returns.
 */
package i.c;

/**
 * Read-only view of the Notification fields implemented by NotificationRealmProxy; it lists the same eleven
 * fields as its schema.
 */
public interface NotificationRealmProxyInterface {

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

  void realmSet$id(int value);
  void realmSet$sourceName(String value);
  void realmSet$read(boolean value);
  void realmSet$displayName(String value);
  void realmSet$groupName(String value);
  void realmSet$accountName(String value);
  void realmSet$componentName(String value);
  void realmSet$type(String value);
  void realmSet$dateCreated(long value);
  void realmSet$sourceUserAvatar(String value);
  void realmSet$url(String value);
}
