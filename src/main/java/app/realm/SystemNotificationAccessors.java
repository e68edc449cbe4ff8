/*
 * Getters and setters for an integer id and a text, implemented by SystemNotificationProxy.
 */
package app.realm;

public interface SystemNotificationAccessors {
    int realmGet$id();
    String realmGet$text();
    void realmSet$id(int id);
    void realmSet$text(String text);
}
