/*
 * Stores one activity notification as a Realm object, filled either from a NotificationDTO plus a
 * map of resolved URLs, or from a Builder. The DTO path bolds the source name and looks up the
 * link for the notification's URI. When the message carries a base64 payload, it decodes that
 * payload to an activity entry, which supplies bolded account and component names, the group name,
 * the sender's avatar URL, and group and organisation query parameters on the link. Equality and
 * hash code depend only on the id, and all access goes through the realmGet$/realmSet$ accessors
 * so that a Realm proxy can redirect it.
 */
package com.dalvivel.android.model;

import android.net.Uri;
import android.util.Base64;

import com.dalvivel.android.data.api.dto.ActivityEntryDTO;
import com.dalvivel.android.data.api.dto.NotificationDTO;
import com.dalvivel.android.data.api.dto.NotificationsPageDTO;
import com.google.gson.Gson;

import app.ui.util.AvatarUrls;

import i.c.NotificationRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

public class Notification extends RealmObject implements NotificationRealmProxyInterface {
    /**
     * String constants for type values; nothing in this class compares type against them.
     */
    public static final String TYPE_MENTION = "MENTION";
    public static final String TYPE_MENTION_COMMENT = "MENTION_COMMENT";
    public static final String TYPE_FOLLOWING = "FOLLOWING";
    public int id;
    private String sourceName;
    private boolean read;
    private String displayName;
    private String groupName;
    private String accountName;
    private String componentName;
    private String type;
    private long dateCreated;
    private String sourceUserAvatar;
    /**
     * Link opened for the notification, which stays null when the map had no resolved URL for its
     * URI.
     */
    private String url;

    public Notification(NotificationDTO notificationDTO, Map<String, NotificationsPageDTO.DalvivelUrl> dalvivelUrlMap) {
        realmSet$id(notificationDTO.getId());
        realmSet$dateCreated(notificationDTO.getDateCreated());
        realmSet$read(notificationDTO.isRead());
        realmSet$displayName(notificationDTO.getDisplayName());
        realmSet$type(notificationDTO.getType());
        // Wrapped in bold tags for HTML display; a missing source shows as a bold dash.
        realmSet$sourceName(new StringBuilder()
                .append("<b>")
                .append((notificationDTO.getSource() != null) ? notificationDTO.getSource().getName() : "-")
                .append("</b>")
                .toString());
        // The map is keyed by the DTO URI; with no entry or a null URL, the url field stays null
        // and the query parameters below are skipped.
        NotificationsPageDTO.DalvivelUrl dalvivelUrl = dalvivelUrlMap.get(notificationDTO.getUri());
        if (dalvivelUrl != null && dalvivelUrl.getUrl() != null) {
            realmSet$url(dalvivelUrl.getUrl());
        }
        // The message must be non-null, since startsWith is called on it directly. Messages
        // without the prefix leave account, group, component and avatar null and the url
        // unchanged.
        String message = notificationDTO.getMessage();
        if (message.startsWith("base64:")) {
            // Drops everything up to and including the first colon, which is the end of the
            // prefix, leaving the encoded text.
            String encodedString = message.substring(message.indexOf(':') + 1);
            String decodedString = new String(Base64.decode(encodedString, Base64.DEFAULT));
            // Everything up to and including the first colon of the decoded text is removed before
            // JSON parsing; with no colon, indexOf gives -1 and the whole text is parsed.
            decodedString = decodedString.substring(decodedString.indexOf(':') + 1);
            ActivityEntryDTO activityEntryDTO = new Gson().fromJson(decodedString, ActivityEntryDTO.class);
            realmSet$accountName(new StringBuilder()
                    .append("<b>")
                    .append(activityEntryDTO.getAccountName())
                    .append("</b>").toString());
            // Unlike the account and component names, the group name is stored without bold tags.
            realmSet$groupName(activityEntryDTO.getGroupName());
            realmSet$componentName(new StringBuilder()
                    .append("<b>")
                    .append(activityEntryDTO.getComponentName())
                    .append("</b>")
                    .toString());
            realmSet$sourceUserAvatar(AvatarUrls.getUserPictureUrl(activityEntryDTO.getUserId()));
            // Appends the two ids as query parameters while keeping any existing ones. For
            // example, with group id 5 and account id 7, a link that has no query ends in
            // ?group=5&organisation=7.
            if (realmGet$url() != null) {
                realmSet$url(Uri.parse(realmGet$url()).buildUpon()
                        .appendQueryParameter("group", String.valueOf(activityEntryDTO.getGroupId()))
                        .appendQueryParameter("organisation", String.valueOf(activityEntryDTO.getAccountId()))
                        .build().toString());
            }
        }
    }

    /**
     * Takes every field from the Builder as given, with no bolding, lookup or decoding.
     */
    private Notification(Builder builder) {
        super();
        realmSet$id(builder.id);
        realmSet$dateCreated(builder.dateCreated);
        this.setRead(builder.read);
        realmSet$displayName(builder.displayName);
        realmSet$type(builder.type);
        realmSet$accountName(builder.accountName);
        realmSet$groupName(builder.groupName);
        realmSet$componentName(builder.componentName);
        realmSet$sourceName(builder.sourceName);
        realmSet$sourceUserAvatar(builder.sourceUserAvatar);
        realmSet$url(builder.url);
    }

    public Notification() {
        // Gives a Realm proxy instance its object context; plain instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a Realm proxy instance never equals a plain instance
        // with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        Notification that = (Notification) o;
        return realmGet$id() == that.realmGet$id();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, consistent with equals comparing only ids.
        return realmGet$id();
    }

    public int getId() {
        return realmGet$id();
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public String getComponentName() {
        return realmGet$componentName();
    }

    public long getDateCreated() {
        return realmGet$dateCreated();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getSourceUserAvatar() {
        return realmGet$sourceUserAvatar();
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public String getAccountName() {
        return realmGet$accountName();
    }

    public String getSourceName() {
        return realmGet$sourceName();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Holds private copies of the model's fields; any field left unset keeps its Java default.
     */
    public static final class Builder {
        private int id;
        private String sourceName;
        private boolean read;
        private String displayName;
        private String groupName;
        private String accountName;
        private String componentName;
        private String type;
        private long dateCreated;
        private String sourceUserAvatar;
        private String url;

        public Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder sourceName(String val) {
            sourceName = val;
            return this;
        }

        public Builder read(boolean val) {
            read = val;
            return this;
        }

        public Builder displayName(String val) {
            displayName = val;
            return this;
        }

        public Builder groupName(String val) {
            groupName = val;
            return this;
        }

        public Builder accountName(String val) {
            accountName = val;
            return this;
        }

        public Builder componentName(String val) {
            componentName = val;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        public Builder dateCreated(long val) {
            dateCreated = val;
            return this;
        }

        public Builder sourceUserAvatar(String val) {
            sourceUserAvatar = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Notification build() {
            return new Notification(this);
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$sourceName() {
        return sourceName;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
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
    public String realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public String realmGet$sourceUserAvatar() {
        return sourceUserAvatar;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$sourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void realmSet$componentName(String componentName) {
        this.componentName = componentName;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$dateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$sourceUserAvatar(String sourceUserAvatar) {
        this.sourceUserAvatar = sourceUserAvatar;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
