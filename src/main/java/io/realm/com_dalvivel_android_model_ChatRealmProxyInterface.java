/*
 * Declares only getters: a string id, a name, a long creation time and a changeable flag.
 */
package io.realm;

/**
 * Accessors of the persisted Chat fields, implemented by the model and by its Realm proxy.
 */
public interface com_dalvivel_android_model_ChatRealmProxyInterface {
    boolean realmGet$changeable();

    long realmGet$dateCreated();

    String realmGet$id();

    String realmGet$name();
}
