/*
 * Represents one task as a Realm model, filled from a TaskDTO, from a Builder, or field by field
 * by the parcel reader. Every persisted field has a realmGet$/realmSet$ pair, and the public
 * getters read through realmGet$. A RealmObjectProxy subclass that overrides these accessors
 * therefore supplies the values instead of the plain fields. timeZone is the one field without an
 * accessor pair, and getTimeZone derives a zone from it or from timeZoneId. The DTO constructor
 * derives statusCode from status, whereas Builder.build copies statusCode as given.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.TaskDTO;

import app.mapper.DeepLinkBuilder;

import io.realm.RealmObject;
import app.realm.TaskRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.TimeZone;

/**
 * Tasks have a status name such as NOT_STARTED or IN_PROGRESS. Each task also gets a
 * property called "statusCode" which can take the values 0, 1, 2, 3 or 4: 0 is associated
 * with NOT_STARTED, 1 with IN_PROGRESS, 2 with DEFERRED, 3 with WAITING and 4 with COMPLETED.
 */
public class Task extends RealmObject implements ComponentType, TaskRealmProxyInterface {
    public int id;
    public String friendlyName;
    public User author;
    public boolean completed;
    public long dateCreated;
    public long lastModified;
    public String description;
    public long dueDate;
    public Group group;
    public String status;
    /**
     * Kept outside the realm accessors: the DTO constructor fills it, the parcel writes it through
     * serialization, and it stays null on tasks made with the no-arg constructor unless assigned.
     */
    public TimeZone timeZone;
    /**
     * Raw zone id from the DTO, which stays null when the DTO gave none even though timeZone is
     * then set to UTC.
     */
    public String timeZoneId;
    public TaskCategory category;
    public String recurrence;
    public String recurId;
    /**
     * Boxed so that null can mean no progress value, and the parcel format keeps null distinct
     * from 0.
     */
    public Integer progress;
    public String name;

    /**
     * This is an int map of the status names which can help us in organizing tasks in
     * the list.
     */
    public int statusCode;

    /**
     * Used by the parcel reader and Builder.build, and the proxy hook runs only when the instance
     * is a RealmObjectProxy subclass.
     */
    public Task() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Task(TaskDTO dto) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(dto.getId());
        realmSet$name(dto.getName());
        realmSet$friendlyName(dto.getFriendlyName());
        // Author and group are wrapped in new objects from the DTO, while category is wrapped only
        // when the DTO has one and is null otherwise.
        realmSet$author(new User(dto.getAuthor()));
        realmSet$completed(dto.getCompleted());
        realmSet$dateCreated(dto.getDateCreated());
        realmSet$lastModified(dto.getLastModified());
        realmSet$description(dto.getDescription());
        // A missing due date becomes 0 because the field is a primitive long.
        realmSet$dueDate(dto.getDueDate() != null ? dto.getDueDate() : 0);
        realmSet$group(new Group(dto.getGroup()));
        realmSet$status(dto.getStatus());
        // A missing zone falls back to UTC here, and a present id goes to TimeZone.getTimeZone,
        // which returns GMT for an id it does not recognize.
        timeZone = dto.getTimeZone() != null ? TimeZone.getTimeZone(dto.getTimeZone()) : TimeZone.getTimeZone("UTC");
        realmSet$timeZoneId(dto.getTimeZone());
        realmSet$category(dto.getCategory() != null ? new TaskCategory(dto.getCategory()) : null);
        realmSet$recurrence(dto.getRecurrence());
        realmSet$recurId(dto.getRecurId());
        realmSet$progress(dto.getProgress());

        // assign an integer to the task status for easily sorting tasks based on their status in the list
        switch (realmGet$status()) {
            // A status outside the five listed names matches no case and leaves statusCode at its
            // default 0, the NOT_STARTED value; status must be non-null, since switching on a null
            // String throws NullPointerException.
            case "IN_PROGRESS":
                realmSet$statusCode(1);
                break;

            case "NOT_STARTED":
                realmSet$statusCode(0);
                break;

            case "DEFERRED":
                realmSet$statusCode(2);
                break;

            case "WAITING":
                realmSet$statusCode(3);
                break;

            case "COMPLETED":
                realmSet$statusCode(4);
                break;
        }
    }

    @Override
    public int getId() {
        // Getters read through realmGet$ rather than the fields so that an overriding proxy
        // accessor is the one used.
        return realmGet$id();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    public boolean isCompleted() {
        return realmGet$completed();
    }

    public long getDateCreated() {
        return realmGet$dateCreated();
    }

    public long getLastModified() {
        return realmGet$lastModified();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public long getDueDate() {
        return realmGet$dueDate();
    }

    @Override
    public Group getGroup() {
        return realmGet$group();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public int getStatusCode() {
        return realmGet$statusCode();
    }

    public User getAuthor() {
        return realmGet$author();
    }

    @Override
    public String getType() {
        // Fixed type tag this task reports as a ComponentType.
        return "task";
    }

    @Override
    public String getUri() {
        // The link is built by DeepLinkBuilder from this task.
        return DeepLinkBuilder.buildDeepLink(this);
    }

    public TimeZone getTimeZone() {
        // Prefers the stored timeZone, then the zone for timeZoneId, then UTC. With timeZone null
        // and timeZoneId "Asia/Tokyo" it returns the Tokyo zone, and with both null it returns
        // UTC. When timeZone is null the lookup repeats on each call, since the result is not
        // stored.
        return timeZone == null ? (getTimeZoneId() == null ? TimeZone.getTimeZone("UTC") : TimeZone.getTimeZone(getTimeZoneId())) : timeZone;
    }

    public String getTimeZoneId() {
        return realmGet$timeZoneId();
    }

    public TaskCategory getCategory() {
        return realmGet$category();
    }

    public String getRecurrence() {
        return realmGet$recurrence();
    }

    public String getRecurId() {
        return realmGet$recurId();
    }

    public Integer getProgress() {
        return realmGet$progress();
    }

    @Override
    public User realmGet$author() {
        // Default accessors simply read or write the matching public field.
        return author;
    }

    @Override
    public TaskCategory realmGet$category() {
        return category;
    }

    @Override
    public boolean realmGet$completed() {
        return completed;
    }

    @Override
    public long realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$dueDate() {
        return dueDate;
    }

    @Override
    public String realmGet$friendlyName() {
        return friendlyName;
    }

    @Override
    public Group realmGet$group() {
        return group;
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
    public Integer realmGet$progress() {
        return progress;
    }

    @Override
    public String realmGet$recurId() {
        return recurId;
    }

    @Override
    public String realmGet$recurrence() {
        return recurrence;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$statusCode() {
        return statusCode;
    }

    @Override
    public String realmGet$timeZoneId() {
        return timeZoneId;
    }

    public void realmSet$author(User author) {
        this.author = author;
    }

    public void realmSet$category(TaskCategory category) {
        this.category = category;
    }

    public void realmSet$completed(boolean completed) {
        this.completed = completed;
    }

    public void realmSet$dateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$dueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void realmSet$group(Group group) {
        this.group = group;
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

    public void realmSet$progress(Integer progress) {
        this.progress = progress;
    }

    public void realmSet$recurId(String recurId) {
        this.recurId = recurId;
    }

    public void realmSet$recurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$statusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void realmSet$timeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /**
     * Mutable field holder for assembling or copying a Task, whose setters return the builder for
     * chaining and check nothing before build.
     */
    public static final class Builder {
        public int id;
        public String friendlyName;
        public User author;
        public boolean completed;
        public long dateCreated;
        public long lastModified;
        public String description;
        public long dueDate;
        public Group group;
        public String status;
        public TimeZone timeZone;
        public String timeZoneId;
        public int statusCode;
        public TaskCategory category;
        public String recurrence;
        public String recurId;
        public Integer progress;
        public String name;

        public Builder() {
        }

        /**
         * Copies every field of an existing task so single values can then be changed through the
         * setters.
         */
        public Builder(Task copy) {
            this.id = copy.getId();
            this.friendlyName = copy.getFriendlyName();
            this.author = copy.getAuthor();
            this.completed = copy.isCompleted();
            this.dateCreated = copy.getDateCreated();
            this.lastModified = copy.getLastModified();
            this.description = copy.getDescription();
            this.dueDate = copy.getDueDate();
            this.group = copy.getGroup();
            this.status = copy.getStatus();
            // statusCode is copied along with status, so the pair stays consistent unless only one
            // of them is changed afterwards.
            this.statusCode = copy.getStatusCode();
            // Read straight from the field rather than getTimeZone, so a null zone stays null in
            // the copy instead of becoming a derived zone.
            this.timeZone = copy.timeZone;
            this.timeZoneId = copy.getTimeZoneId();
            this.category = copy.getCategory();
            this.recurrence = copy.getRecurrence();
            this.recurId = copy.getRecurId();
            this.progress = copy.getProgress();
            this.name = copy.getName();
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder friendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder author(User author) {
            this.author = author;
            return this;
        }

        public Builder completed(boolean completed) {
            this.completed = completed;
            return this;
        }

        public Builder dateCreated(long dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public Builder lastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder dueDate(long dueDate) {
            this.dueDate = dueDate;
            return this;
        }

        public Builder group(Group group) {
            this.group = group;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder timeZone(TimeZone timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public Builder timeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
            return this;
        }

        public Builder category(TaskCategory category) {
            this.category = category;
            return this;
        }

        public Builder recurrence(final String recurrence) {
            this.recurrence = recurrence;
            return this;
        }

        public Builder recurId(final String recurId) {
            this.recurId = recurId;
            return this;
        }

        public Builder progress(final Integer progress) {
            this.progress = progress;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        /**
         * Creates the task with the no-arg constructor and sets each field. statusCode is taken as
         * given and not derived from status, so a changed status keeps the old statusCode unless
         * statusCode is also set.
         */
        public Task build() {
            Task task = new Task();
            task.realmSet$recurId(recurId);
            task.realmSet$dueDate(dueDate);
            task.realmSet$progress(progress);
            task.realmSet$status(status);
            task.realmSet$id(id);
            task.realmSet$timeZoneId(timeZoneId);
            task.realmSet$recurrence(recurrence);
            task.realmSet$friendlyName(friendlyName);
            task.realmSet$group(group);
            // timeZone has no realmSet$ accessor, so it is assigned directly.
            task.timeZone = timeZone;
            task.realmSet$dateCreated(dateCreated);
            task.realmSet$category(category);
            task.realmSet$description(description);
            task.realmSet$completed(completed);
            task.realmSet$statusCode(statusCode);
            task.realmSet$author(author);
            task.realmSet$lastModified(lastModified);
            task.realmSet$name(name);
            return task;
        }
    }
}
