/*
 * Declares only getters: an int id, the comment text, a long creation time and the linked User
 * object.
 */
package io.realm;

import com.dalvivel.android.model.User;

/**
 * Accessors of the persisted Comment fields, implemented by the model and by its Realm proxy.
 */
public interface com_dalvivel_android_model_CommentRealmProxyInterface {
    String realmGet$comment();

    long realmGet$dateCreated();

    int realmGet$id();

    User realmGet$user();
}
