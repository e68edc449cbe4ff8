/*
 * Crisis is a plain mutable model of a crisis record, built either empty or from a CrisisDto. The
 * DTO constructor turns nested DTOs into model objects, sets a missing task category, folder or
 * discussion to null, and copies the assignees into new User objects. Crisis$$Parcelable reads and
 * writes the public fields directly, so their names and types must stay in step with it.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.CrisisDto;
import com.dalvivel.android.data.api.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

public class Crisis {

    /**
     * Boxed Long fields such as id and the timestamps may be null, and the parcel format stores a
     * presence flag for each of them.
     */
    public Long id;

    public Group group;

    public User creator;

    public String name;

    public String friendlyName;

    public String crisisType;

    public List<User> assignees;

    public String status;

    public TaskCategory taskCategory;

    public File folder;

    public Discussion discussion;

    public Long startDate;

    public String timeZone;

    public Long dateCreated;

    public Long dateModified;

    /**
     * Leaves every field null; Crisis$$Parcelable.read uses this constructor and then fills the
     * fields one by one.
     */
    public Crisis() {

    }

    public Crisis(CrisisDto crisis) {
        this.id = crisis.getId();
        // The group comes from the DTO's getSpace value. Group and creator are always wrapped in
        // new objects, while the three sub-objects below become null when the DTO has none.
        this.group = new Group(crisis.getSpace());
        this.creator = new User(crisis.getCreator());
        this.name = crisis.getName();
        this.friendlyName = crisis.getFriendlyName();
        this.crisisType = crisis.getCrisisType();
        this.status = crisis.getStatus();
        this.taskCategory = crisis.getTaskCategory() != null ? new TaskCategory(crisis.getTaskCategory()) : null;
        this.folder = crisis.getFolder() != null ? new File(crisis.getFolder()) : null;
        this.discussion = crisis.getDiscussion() != null ? new Discussion(crisis.getDiscussion()) : null;
        this.startDate = crisis.getStartDate();
        this.timeZone = crisis.getTimeZone();
        this.dateCreated = crisis.getDateCreated();
        this.dateModified = crisis.getDateModified();

        // getAssignees must return a non-null list, since size() is called on it. Each assignee
        // becomes its own new User, and an empty DTO list gives an empty ArrayList.
        this.assignees = new ArrayList<>(crisis.getAssignees().size());
        for (UserDTO assignee : crisis.getAssignees()) {
            this.assignees.add(new User(assignee));
        }

    }

    public List<User> getAssignees() {
        return assignees;
    }

    public User getCreator() {
        return creator;
    }

    public String getCrisisType() {
        return crisisType;
    }

    public Long getDateCreated() {
        return dateCreated;
    }

    public Long getDateModified() {
        return dateModified;
    }

    public Discussion getDiscussion() {
        return discussion;
    }

    public File getFolder() {
        return folder;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public Group getGroup() {
        return group;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public TaskCategory getTaskCategory() {
        return taskCategory;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAssignees.
     */
    public void setAssignees(List<User> assignees) {
        this.assignees = assignees;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    public void setCrisisType(String crisisType) {
        this.crisisType = crisisType;
    }

    public void setDateCreated(Long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(Long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDiscussion(Discussion discussion) {
        this.discussion = discussion;
    }

    public void setFolder(File folder) {
        this.folder = folder;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskCategory(TaskCategory taskCategory) {
        this.taskCategory = taskCategory;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and nested objects use their own toString. A
        // null name therefore prints as 'null', and a null group prints as null.
        final StringBuilder sb = new StringBuilder("Crisis{");
        sb.append("id=").append(id);
        sb.append(", group=").append(group);
        sb.append(", creator=").append(creator);
        sb.append(", name='").append(name).append('\'');
        sb.append(", friendlyName='").append(friendlyName).append('\'');
        sb.append(", crisisType='").append(crisisType).append('\'');
        sb.append(", assignees=").append(assignees);
        sb.append(", status='").append(status).append('\'');
        sb.append(", taskCategory=").append(taskCategory);
        sb.append(", folder=").append(folder);
        sb.append(", discussion=").append(discussion);
        sb.append(", startDate=").append(startDate);
        sb.append(", timeZone='").append(timeZone).append('\'');
        sb.append(", dateCreated=").append(dateCreated);
        sb.append(", dateModified=").append(dateModified);
        sb.append('}');
        return sb.toString();
    }
}
