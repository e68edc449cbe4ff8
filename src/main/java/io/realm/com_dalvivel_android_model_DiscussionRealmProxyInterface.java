/*
 * Declares only getters over ten fields. Two of them link to User, the author and the last
 * replier, and one links to Group. The rest are two long times, an int id and four strings, and
 * one of those strings holds the reply count.
 */
package io.realm;

import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;

/**
 * Accessors of the persisted Discussion fields, implemented by the model and by its Realm proxy.
 */
public interface com_dalvivel_android_model_DiscussionRealmProxyInterface {
    User realmGet$author();

    long realmGet$dateCreated();

    String realmGet$description();

    String realmGet$friendlyName();

    Group realmGet$group();

    int realmGet$id();

    long realmGet$lastModified();

    User realmGet$lastReplier();

    String realmGet$name();

    String realmGet$repliesCountStr();
}
