/*
 * Getters for the id, colorIndex and name of a TaskCategory, which TaskCategoryRealmProxy serves
 * from its row.
 */
package app.realm;

/**
 * Accessors of the persisted TaskCategory fields, implemented by the model and by its Realm proxy.
 */
public interface TaskCategoryRealmProxyInterface {
    int realmGet$colorIndex();

    Long realmGet$id();

    String realmGet$name();
}
