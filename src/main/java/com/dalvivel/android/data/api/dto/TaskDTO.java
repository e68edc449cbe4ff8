/*
 * Describes a task as exchanged through the API: identifiers, name, description, dates, progress,
 * status, recurrence and the related author, category and group objects. Gson fills its private
 * fields by reflection through the implicit no-arg constructor. Code that creates tasks itself
 * uses the nested Builder, whose build() copies the builder's values into a fresh instance. Fields
 * are boxed types, so a value missing from the input or never set stays null rather than taking a
 * primitive default. Callers of the getters must therefore allow for null.
 */
package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

public class TaskDTO {

    /**
     * The status field is a free String, and these constants give the status values the code
     * names. A status is checked by comparing it with equals against them, since nothing restricts
     * status to this set.
     */
    public static final String STATUS_COMPLETED = "COMPLETED";
    public static final String STATUS_DEFERRED = "DEFERRED";
    public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
    public static final String STATUS_NOT_STARTED = "NOT_STARTED";
    public static final String STATUS_WAITING = "WAITING";

    private UserDTO author;
    private TaskCategoryDTO category;
    /**
     * Held beside the category object, so an instance can carry only the id, only the object,
     * both, or neither.
     */
    private Long categoryId;
    private Boolean completed;
    private Long dateCreated;
    /**
     * Gson reads and writes this field under the JSON key viewContent, so input containing
     * "viewContent":"text" yields getDescription() returning "text". A key named description is
     * not mapped here.
     */
    @SerializedName("viewContent")
    private String description;
    private Long dueDate;
    private String friendlyName;
    private GroupDTO group;
    private Integer id;
    private Long lastModified;
    private String name;
    private Integer progress;
    private String recurId;
    private String recurrence;
    private String status;
    private String timeZone;

    public UserDTO getAuthor() {
        return author;
    }

    public TaskCategoryDTO getCategory() {
        return category;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public Long getDateCreated() {
        return dateCreated;
    }

    public String getDescription() {
        return description;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public GroupDTO getGroup() {
        return group;
    }

    public Integer getId() {
        return id;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public Integer getProgress() {
        return progress;
    }

    public String getRecurId() {
        return recurId;
    }

    public String getRecurrence() {
        return recurrence;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Setters store their argument and return this for chaining, and a value set twice keeps the
     * last one. A field left unset reaches the built object as null.
     */
    public static final class Builder {
        private UserDTO author;
        private TaskCategoryDTO category;
        private Long categoryId;
        private Boolean completed;
        private Long dateCreated;
        private String description;
        private Long dueDate;
        private String friendlyName;
        private GroupDTO group;
        private Integer id;
        private Long lastModified;
        private Integer progress;
        private String recurId;
        private String recurrence;
        private String status;
        private String timeZone;

        public Builder() {
        }

        public Builder author(UserDTO author) {
            this.author = author;
            return this;
        }

        /**
         * Creates a new TaskDTO on each call and writes the builder's values straight into its
         * private fields, which a nested class is allowed to do. The objects referenced by author,
         * group and category are shared with the builder by reference, not duplicated.
         */
        public TaskDTO build() {
            TaskDTO taskDTO = new TaskDTO();
            taskDTO.progress = this.progress;
            taskDTO.completed = this.completed;
            taskDTO.lastModified = this.lastModified;
            taskDTO.friendlyName = this.friendlyName;
            taskDTO.dueDate = this.dueDate;
            taskDTO.recurId = this.recurId;
            taskDTO.categoryId = this.categoryId;
            taskDTO.status = this.status;
            taskDTO.group = this.group;
            taskDTO.timeZone = this.timeZone;
            taskDTO.description = this.description;
            taskDTO.author = this.author;
            taskDTO.dateCreated = this.dateCreated;
            taskDTO.id = this.id;
            taskDTO.category = this.category;
            taskDTO.recurrence = this.recurrence;
            return taskDTO;
        }

        public Builder category(TaskCategoryDTO category) {
            this.category = category;
            return this;
        }

        public Builder categoryId(Long categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder completed(Boolean completed) {
            this.completed = completed;
            return this;
        }

        public Builder dateCreated(Long dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder dueDate(Long dueDate) {
            this.dueDate = dueDate;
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

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder lastModified(Long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder progress(Integer progress) {
            this.progress = progress;
            return this;
        }

        public Builder recurId(String recurId) {
            this.recurId = recurId;
            return this;
        }

        public Builder recurrence(String recurrence) {
            this.recurrence = recurrence;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder timeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }
    }

}
