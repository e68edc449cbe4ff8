/*
 * A File record stored with Realm that also serves as a ComponentType, reporting the fixed type
 * "file" and a deep-link URI. Instances come from the no-argument constructor, from the Builder,
 * or from a FileDTO whose uploader, group and preview link it converts. The public getters and all
 * three field-filling paths go through the realmGet$/realmSet$ methods rather than touching the
 * fields. As a result, a RealmObjectProxy subclass that overrides those methods handles the
 * values. File$$Parcelable writes and restores each field through the same methods.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.FileDTO;

import app.mapper.DeepLinkBuilder;

import io.realm.RealmObject;
import i.c.FileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class File extends RealmObject implements ComponentType, FileRealmProxyInterface {

    public int id;

    /**
     * In the DTO constructor these are copied from the group's id and from its account's id. They
     * therefore duplicate values also reachable through group.
     */
    public int groupId;
    public int accountId;

    public String contentType;
    public String friendlyName;
    public String name;
    public long lastModified;
    /**
     * Filled only from the DTO preview info's "href" entry or through setGlink, otherwise null.
     */
    public String glink;
    public long size;

    public int versions;

    /**
     * The DTO constructor never leaves this null, because it substitutes a placeholder User when
     * the uploader is missing.
     */
    public User uploader;
    public Group group;

    public int getAccountId() {
        return realmGet$accountId();
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    @Override
    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    public String getGlink() {
        return realmGet$glink();
    }

    @Override
    public Group getGroup() {
        return realmGet$group();
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    public long getLastModified() {
        return realmGet$lastModified();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    public long getSize() {
        return realmGet$size();
    }

    public User getUploader() {
        return realmGet$uploader();
    }

    public int getVersions() {
        return realmGet$versions();
    }

    @Override
    public String getType() {
        return "file";
    }

    /**
     * Passes this whole File to DeepLinkBuilder, so the URI depends on whatever fields that
     * builder reads.
     */
    @Override
    public String getUri() {
        return DeepLinkBuilder.buildDeepLink(this);
    }

    public void setGlink(String link) {
        realmSet$glink(link);
    }

    /**
     * Collects values for the private constructor. A File built from it keeps name, glink and
     * group at null because the Builder has no setters for them.
     */
    public static final class Builder {
        private int id;
        private int groupId;
        private int accountId;
        private String contentType;
        private String friendlyName;
        private long lastModified;
        private long size;
        private int versions;
        private User uploader;

        @SuppressWarnings("unused")
        public Builder accountId(int accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Each call makes a new File from the current values, so one Builder can produce several
         * Files.
         */
        public File build() {
            return new File(this);
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder friendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder groupId(int groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder lastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder uploader(User uploader) {
            this.uploader = uploader;
            return this;
        }

        public Builder versions(int versions) {
            this.versions = versions;
            return this;
        }
    }

    /**
     * File$$Parcelable.read creates instances through this constructor. realm$injectObjectContext
     * runs only when this is a RealmObjectProxy subclass, and a plain File skips it.
     */
    @SuppressWarnings("unused")
    public File() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    private File(Builder builder) {
        realmSet$id(builder.id);
        realmSet$contentType(builder.contentType);
        realmSet$friendlyName(builder.friendlyName);
        realmSet$lastModified(builder.lastModified);
        realmSet$size(builder.size);
        realmSet$versions(builder.versions);
        realmSet$uploader(builder.uploader);
        realmSet$groupId(builder.groupId);
        realmSet$accountId(builder.accountId);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * dto.getGroup() and its getAccount() must be non-null, because their ids are read directly
     * and a missing one throws NullPointerException.
     */
    public File(FileDTO dto) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(dto.getId());
        realmSet$contentType(dto.getContentType());
        realmSet$friendlyName(dto.getFriendlyName());
        realmSet$name(dto.getName());
        realmSet$lastModified(dto.getLastModified());
        realmSet$size(dto.getSize());
        realmSet$versions(dto.getVersions());

        // A null uploaded entry gives a "Deleted user" placeholder, and an uploaded entry with no
        // user gives "Guest". Only an uploaded entry with a user is converted into a real User,
        // and both placeholders are built with logo(false).
        User uploader;
        if (dto.getUploaded() == null) {
            uploader = new User.Builder().name("Deleted user").logo(false).build();
        } else if (dto.getUploaded().getUser() != null) {
            uploader = new User(dto.getUploaded().getUser());
        } else {
            uploader = new User.Builder().name("Guest").logo(false).build();
        }

        realmSet$uploader(uploader);
        realmSet$group(new Group(dto.getGroup()));
        realmSet$groupId(dto.getGroup().getId());
        realmSet$accountId(dto.getGroup().getAccount().getId());

        // Both checks leave glink null when the DTO carries no preview info or no values.
        if (dto.getPreviewInfo() != null && dto.getPreviewInfo().getValues() != null) {
            // The cast throws ClassCastException if the "href" entry holds a non-String object.
            realmSet$glink((String)dto.getPreviewInfo().getValues().get("href"));
        }
    }

    /**
     * The realmGet$ methods return the fields as they are, and every public getter above goes
     * through them.
     */
    @Override
    public int realmGet$accountId() {
        return accountId;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public String realmGet$friendlyName() {
        return friendlyName;
    }

    @Override
    public String realmGet$glink() {
        return glink;
    }

    @Override
    public Group realmGet$group() {
        return group;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$lastModified() {
        return lastModified;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public User realmGet$uploader() {
        return uploader;
    }

    @Override
    public int realmGet$versions() {
        return versions;
    }

    /**
     * The realmSet$ methods assign the fields as they are. Both constructors and
     * File$$Parcelable.read rely on them to fill every field.
     */
    public void realmSet$accountId(int accountId) {
        this.accountId = accountId;
    }

    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void realmSet$glink(String glink) {
        this.glink = glink;
    }

    public void realmSet$group(Group group) {
        this.group = group;
    }

    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$lastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$size(long size) {
        this.size = size;
    }

    public void realmSet$uploader(User uploader) {
        this.uploader = uploader;
    }

    public void realmSet$versions(int versions) {
        this.versions = versions;
    }
}
