/*
 * Getter contract for the twelve persisted ActivityEntry fields, from the string id to the User
 * link and attachment flag, implemented by ActivityEntryProxy.
 */
package app.realm;

import com.dalvivel.android.model.User;

public interface ActivityEntryAccessors {
    String realmGet$id();
    String realmGet$userName();
    String realmGet$targetUserName();
    String realmGet$accountName();
    String realmGet$groupName();
    String realmGet$componentName();
    String realmGet$reservedName();
    long realmGet$lastModified();
    String realmGet$messageCode();
    String realmGet$message();
    User realmGet$user();
    boolean realmGet$containsAttachments();
}
