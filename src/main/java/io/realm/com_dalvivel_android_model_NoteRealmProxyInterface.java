/*
 * Pairs each of ten fields with a getter and a matching setter. The group is held twice, once as a
 * linked Group object and once as an int groupId, and the two are set through separate setters.
 * The other fields are an int accountId, a dashboard flag, a long creation time and separate view
 * and edit content strings.
 */
package io.realm;

import com.dalvivel.android.model.Group;

/**
 * Accessors of the persisted Note fields, implemented by the model and by its Realm proxy.
 */
public interface com_dalvivel_android_model_NoteRealmProxyInterface {
    String realmGet$viewContent();

    int realmGet$accountId();

    boolean realmGet$dashboard();

    int realmGet$groupId();

    Group realmGet$group();

    String realmGet$name();

    long realmGet$dateCreated();

    String realmGet$editContent();

    int realmGet$id();

    String realmGet$friendlyName();

    void realmSet$id(int value);

    void realmSet$group(Group value);

    void realmSet$name(String value);

    void realmSet$friendlyName(String value);

    void realmSet$dateCreated(long value);

    void realmSet$viewContent(String value);

    void realmSet$editContent(String value);

    void realmSet$groupId(int value);

    void realmSet$accountId(int value);

    void realmSet$dashboard(boolean value);
}
