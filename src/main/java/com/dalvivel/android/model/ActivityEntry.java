/*
 * ActivityEntry is a Realm-stored model of one activity item, built from an ActivityEntryDTO into
 * a ready-to-show form. The constructor wraps each name in HTML bold tags and copies the time,
 * message code and message. It also attaches a User built from the DTO's user and derives an app
 * URI for the affected component. When there are attachments, it appends an HTML link for each one
 * to the message. Getters read through the realmGet$ accessors.
 */
package com.dalvivel.android.model;

import android.net.Uri;

import com.dalvivel.android.data.api.dto.ActivityEntryDTO;
import com.dalvivel.android.util.UriTypeAdapter;

import com.google.gson.annotations.JsonAdapter;

import app.realm.ActivityEntryAccessors;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ActivityEntry extends RealmObject implements ActivityEntryAccessors {
    public String id;
    public String userName;
    public String targetUserName;
    public String accountName;
    public String groupName;
    public String componentName;
    public String reservedName;
    public long lastModified;
    public String messageCode;
    public String message;
    /**
     * Built from the DTO's user. It stays null when the DTO carries none.
     */
    public User user;
    /**
     * Gson reads and writes this field through UriTypeAdapter rather than by its default
     * reflection.
     */
    @JsonAdapter(UriTypeAdapter.class)
    public Uri uri;
    /**
     * True only when the DTO listed at least one attachment. It is set together with the links
     * added to message.
     */
    public boolean containsAttachments;

    public ActivityEntry() {
        // A managed proxy needs its Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ActivityEntry(ActivityEntryDTO activityEntryDTO) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(activityEntryDTO.getId());
        // Each name is concatenated into <b>…</b> markup, so a null name from the DTO becomes the
        // word "null" in bold.
        realmSet$userName("<b>" + activityEntryDTO.getUserName() + "</b>");
        realmSet$targetUserName("<b>" + activityEntryDTO.getTargetUserName() + "</b>");
        realmSet$accountName("<b>" + activityEntryDTO.getAccountName() + "</b>");
        realmSet$groupName("<b>" + activityEntryDTO.getGroupName() + "</b>");
        realmSet$componentName("<b>" + activityEntryDTO.getComponentName() + "</b>");
        realmSet$reservedName("<b>" + activityEntryDTO.getReservedName() + "</b>");
        realmSet$lastModified(activityEntryDTO.getLastModified());
        realmSet$messageCode(activityEntryDTO.getMessageCode());
        realmSet$message(activityEntryDTO.getMessage());
        if (activityEntryDTO.getUser() != null) {
            realmSet$user(new User(activityEntryDTO.getUser()));
        }
        if (activityEntryDTO.getComponent() != null) {
            uri = Uri.parse(new StringBuilder("dalvivel://")
            .append(activityEntryDTO.getComponent().getType()).append("/").append(activityEntryDTO.getComponent().getId())
            .append("?group=").append(activityEntryDTO.getGroup().getId()).append("&organisation=").append(activityEntryDTO.getAccount().getId())
            .toString());
        }
        // A null or empty attachment list leaves message as copied and containsAttachments false.
        if (activityEntryDTO.getAttachments() != null && !activityEntryDTO.getAttachments().isEmpty()) {
            realmSet$containsAttachments(true);
            // Starts from the copied message, so every link follows the original text.
            StringBuilder sb = new StringBuilder(realmGet$message());
            for (ActivityEntryDTO.AttachmentDTO attachment : activityEntryDTO.getAttachments()) {
                sb.append("<br/><a href=\"");
                sb.append("dalvivel://");
                sb.append(attachment.getUrl().replace(":", "/"));
                sb.append("\">");
                sb.append(attachment.getName());
                sb.append("</a>");
            }
            realmSet$message(sb.toString());
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getTargetUserName() {
        return realmGet$targetUserName();
    }

    public String getAccountName() {
        return realmGet$accountName();
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public String getComponentName() {
        return realmGet$componentName();
    }

    public String getReservedName() {
        return realmGet$reservedName();
    }

    public long getLastModified() {
        return realmGet$lastModified();
    }

    public String getMessageCode() {
        return realmGet$messageCode();
    }

    public String getMessage() {
        return realmGet$message();
    }

    /**
     * The uri field is assigned directly by the constructor and has no realmGet$/realmSet$ pair,
     * so this getter reads the field itself.
     */
    public Uri getUri() {
        return uri;
    }

    public boolean isContainsAttachments() {
        return realmGet$containsAttachments();
    }

    public User getUser() {
        return realmGet$user();
    }

    @Override
    public String realmGet$accountName() {
        return accountName;
    }

    @Override
    public String realmGet$componentName() {
        return componentName;
    }

    @Override
    public boolean realmGet$containsAttachments() {
        return containsAttachments;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$lastModified() {
        return lastModified;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$messageCode() {
        return messageCode;
    }

    @Override
    public String realmGet$reservedName() {
        return reservedName;
    }

    @Override
    public String realmGet$targetUserName() {
        return targetUserName;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    public void realmSet$componentName(String componentName) {
        this.componentName = componentName;
    }

    public void realmSet$containsAttachments(boolean containsAttachments) {
        this.containsAttachments = containsAttachments;
    }

    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$lastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }

    public void realmSet$messageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void realmSet$reservedName(String reservedName) {
        this.reservedName = reservedName;
    }

    public void realmSet$targetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void realmSet$user(User user) {
        this.user = user;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }
}
