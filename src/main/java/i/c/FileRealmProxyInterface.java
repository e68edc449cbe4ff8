/*
 * Declares one getter per persisted field of a file record, shared by the model and its proxy. The
 * uploader and group links return objects, and the other fields return strings or numbers.
 */
package i.c;

import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;

/**
 * Accessors shared by the File model and its proxy, one for each persisted field.
 */
public interface FileRealmProxyInterface {

    int realmGet$id();

    String realmGet$contentType();

    String realmGet$friendlyName();

    String realmGet$name();

    long realmGet$lastModified();

    long realmGet$size();

    int realmGet$versions();

    User realmGet$uploader();

    int realmGet$groupId();

    int realmGet$accountId();

    String realmGet$glink();

    Group realmGet$group();
}
