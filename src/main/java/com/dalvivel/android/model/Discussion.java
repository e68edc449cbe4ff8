/*
 * Discussion is the Realm-backed model of a discussion and the discussion kind of ComponentType.
 * It can be built from a DiscussionDTO, through Builder, or empty; all three paths set fields
 * through the realmSet$ accessors, and the getters read them back through realmGet$. The replies
 * list has no accessor pair. No constructor fills it, so it is filled either by setReplies or by
 * Discussion$$Parcelable.read, which assigns the field directly.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.DiscussionDTO;

import app.mapper.DeepLinkBuilder;

import io.realm.com_dalvivel_android_model_DiscussionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.List;

public class Discussion extends RealmObject
        implements ComponentType, com_dalvivel_android_model_DiscussionRealmProxyInterface {
    public int id;

    public String name;

    public String friendlyName;

    public long dateCreated;

    public long lastModified;

    public String description;

    public String repliesCountStr;

    public User lastReplier;

    public User author;

    public Group group;

    /**
     * May be null, which getReplies hides by returning an empty list.
     */
    public List<DiscussionReply> replies;


    /**
     * No args constructor for use in serialization
     */

    public Discussion() {
        // realm$injectObjectContext runs only when this instance is a RealmObjectProxy subclass.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Discussion(DiscussionDTO discussionDTO) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(discussionDTO.getId());
        this.realmSet$name(discussionDTO.getName());
        this.realmSet$friendlyName(discussionDTO.getFriendlyName());
        this.realmSet$dateCreated(discussionDTO.getDateCreated());
        this.realmSet$lastModified(discussionDTO.getLastModified());
        this.realmSet$description(discussionDTO.getDescription());
        // Stores one more than the DTO's reply count, as text; for example, a count of 3 gives
        // "4".
        this.realmSet$repliesCountStr(String.valueOf(discussionDTO.getReplies() + 1));

        // lastReplier stays null when the DTO has none, whereas author and group are always
        // wrapped in new objects.
        if (discussionDTO.getLastReplier() != null) {
            this.realmSet$lastReplier(new User(discussionDTO.getLastReplier()));
        }

        this.realmSet$author(new User(discussionDTO.getAuthor()));
        this.realmSet$group(new Group(discussionDTO.getGroup()));
    }

    /**
     * Builder has no name setter, so a built Discussion has a null name, and its replies stay null
     * as well.
     */
    private Discussion(Builder builder) {
        this.realmSet$id(builder.id);
        this.realmSet$friendlyName(builder.friendlyName);
        this.realmSet$dateCreated(builder.dateCreated);
        this.realmSet$lastModified(builder.lastModified);
        this.realmSet$description(builder.description);
        this.realmSet$repliesCountStr(builder.repliesCountStr);
        this.realmSet$lastReplier(builder.lastReplier);
        this.realmSet$author(builder.author);
        this.realmSet$group(builder.group);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public User getAuthor() {
        return realmGet$author();
    }

    public long getDateCreated() {
        return realmGet$dateCreated();
    }

    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    @Override
    public Group getGroup() {
        return realmGet$group();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    public long getLastModified() {
        return realmGet$lastModified();
    }

    public User getLastReplier() {
        return realmGet$lastReplier();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    public List<DiscussionReply> getReplies() {
        // Never returns null: when no list is set, it returns the immutable
        // Collections.emptyList(), which rejects additions.
        return replies == null ? Collections.emptyList() : replies;
    }

    public String getRepliesCountStr() {
        return realmGet$repliesCountStr();
    }

    @Override
    public String getType() {
        // This fixed type string is the same for every Discussion.
        return "discussion";
    }

    @Override
    public String getUri() {
        // The link comes from DeepLinkBuilder using this instance and is computed again on each
        // call.
        return DeepLinkBuilder.buildDeepLink(this);
    }

    /**
     * Keeps the caller's list itself, so getReplies returns that same list and later changes to it
     * show through.
     */
    public void setReplies(final List<DiscussionReply> replies) {
        this.replies = replies;
    }

    @Override
    public User realmGet$author() {
        return this.author;
    }

    public void realmSet$author(User author) {
        this.author = author;
    }

    @Override
    public long realmGet$dateCreated() {
        return this.dateCreated;
    }

    public void realmSet$dateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$friendlyName() {
        return this.friendlyName;
    }

    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    @Override
    public Group realmGet$group() {
        return this.group;
    }

    public void realmSet$group(Group group) {
        this.group = group;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public long realmGet$lastModified() {
        return this.lastModified;
    }

    public void realmSet$lastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public User realmGet$lastReplier() {
        return this.lastReplier;
    }

    public void realmSet$lastReplier(User lastReplier) {
        this.lastReplier = lastReplier;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$repliesCountStr() {
        return this.repliesCountStr;
    }

    public void realmSet$repliesCountStr(String repliesCountStr) {
        this.repliesCountStr = repliesCountStr;
    }

    /**
     * Each Builder setter stores one value and returns this for chaining. Any field that is not
     * set keeps its Java default, which is 0 for numbers and null for references, when build
     * copies the values.
     */
    public static final class Builder {
        private int id;
        private String friendlyName;
        private long dateCreated;
        private long lastModified;
        private String description;
        private String repliesCountStr;
        private User lastReplier;
        private User author;
        private Group group;

        public Builder author(User val) {
            author = val;
            return this;
        }

        /**
         * Each call creates a new Discussion from the current values, so one Builder can produce
         * several instances.
         */
        public Discussion build() {
            return new Discussion(this);
        }

        public Builder dateCreated(long val) {
            dateCreated = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder friendlyName(String val) {
            friendlyName = val;
            return this;
        }

        public Builder group(Group val) {
            group = val;
            return this;
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder lastModified(long val) {
            lastModified = val;
            return this;
        }

        public Builder lastReplier(User val) {
            lastReplier = val;
            return this;
        }

        public Builder repliesCountStr(String val) {
            repliesCountStr = val;
            return this;
        }
    }
}
