/*
 * Declares only getters: an int id, six strings such as username, email and telephone, and a logo
 * field that is a boolean.
 */
package io.realm;

/**
 * Accessors of the persisted User fields, implemented by the model and by its Realm proxy.
 */
public interface com_dalvivel_android_model_UserRealmProxyInterface {
    String realmGet$email();

    int realmGet$id();

    String realmGet$jobTitle();

    boolean realmGet$logo();

    String realmGet$name();

    String realmGet$organisation();

    String realmGet$telephone();

    String realmGet$username();
}
