/*
 * Carries a discussion thread: id, name, friendly name, description, tags, reply count, creation
 * and modification times, author, last replier and group. The JSON key "viewContent" maps to
 * description and "replier" to lastReplier. The public no-argument constructor leaves every field
 * at its default. The Builder passes itself to a private constructor that copies its values, and
 * since there are no setters, code sets fields only through Builder.build().
 */
package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * DTO for discussion data.
 */
public class DiscussionDTO {

    private UserDTO author;
    private long dateCreated;
    /**
     * Read and written under the JSON key "viewContent", while the getter and the Builder still
     * call it description.
     */
    @SerializedName("viewContent")
    private String description;
    private String friendlyName;
    private GroupDTO group;
    private int id;
    private long lastModified;
    /**
     * Read and written under the JSON key "replier".
     */
    @SerializedName("replier")
    private UserDTO lastReplier;
    private String name;
    /**
     * A count held as an int, not a list of replies; it reads 0 when absent.
     */
    private int replies;
    /**
     * Tags stay a single string, and nothing here splits them.
     */
    private String tags;

    public UserDTO getAuthor() {
        return author;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public String getDescription() {
        return description;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public GroupDTO getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public long getLastModified() {
        return lastModified;
    }

    public UserDTO getLastReplier() {
        return lastReplier;
    }

    public String getName() {
        return name;
    }

    public int getReplies() {
        return replies;
    }

    public String getTags() {
        return tags;
    }

    public DiscussionDTO() {
    }

    /**
     * Construct a new DiscussionDTO instance using attributes associated with a Builder.
     *
     * @param builder container for all attributes needed to setup a new instance.
     */
    private DiscussionDTO(Builder builder) {
        // Copies the Builder's current values; setters never called leave 0 for id, replies and
        // the two timestamps, and null for the strings and objects.
        this.id = builder.id;
        this.friendlyName = builder.friendlyName;
        this.dateCreated = builder.dateCreated;
        this.lastModified = builder.lastModified;
        this.description = builder.description;
        this.tags = builder.tags;
        this.replies = builder.replies;
        this.author = builder.author;
        this.lastReplier = builder.lastReplier;
        this.group = builder.group;
    }

    /**
     * Specialized class used to setup/create a new DiscussionDTO instance.
     */
    public static final class Builder {

        private UserDTO author;
        private long dateCreated;
        private String description;
        private String friendlyName;
        private GroupDTO group;
        private int id;
        private long lastModified;
        private UserDTO lastReplier;
        private int replies;
        private String tags;

        /**
         * Setters return this so calls chain; calling one twice keeps the later value, and nothing
         * is validated or null-checked.
         */
        public Builder author(UserDTO author) {
            this.author = author;
            return this;
        }

        /**
         * Construct a new DiscussionDTO instance using the attributes associated with the Builder.
         *
         * @return newly created DiscussionDTO instance.
         */
        public DiscussionDTO build() {
            // Builds a new instance on each call, so one Builder can be reused, and later setter
            // calls do not change discussions already built.
            return new DiscussionDTO(this);
        }

        public Builder dateCreated(long dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder friendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder group(GroupDTO group) {
            this.group = group;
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

        public Builder lastReplier(UserDTO lastReplier) {
            this.lastReplier = lastReplier;
            return this;
        }

        public Builder replies(int replies) {
            this.replies = replies;
            return this;
        }

        public Builder tags(String tags) {
            this.tags = tags;
            return this;
        }
    }
}
