/*
 * Mutable bean describing a crisis: its id, names, type, status, time zone and start date, the
 * creator and assignees, and links to a group, task category, folder and discussion. Every field
 * has a plain getter and setter with no checks or derived values. The id and the three dates are
 * boxed Longs, so any of them may be null. toString() lists the fields, rendering nested objects
 * through their own toString().
 */
package com.dalvivel.android.data.api.dto;

import java.util.List;

/**
 * The POJO class for CRISIS DTO.
 */
public class CrisisDto {

    /**
     * Stored as given; null until set, and setAssignees() does not copy the list.
     */
    private List<UserDTO> assignees;
    private UserDTO creator;
    private String crisisType;
    /**
     * Boxed Long like dateModified and startDate; unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long dateCreated;
    private Long dateModified;
    private DiscussionDTO discussion;
    private FileDTO folder;
    private String friendlyName;
    private Long id;
    private String name;
    /**
     * Typed GroupDTO but named space, the same word ActivityEntryDTO's JSON key "spaceId" uses for
     * a group id.
     */
    private GroupDTO space;
    private Long startDate;
    private String status;
    private TaskCategoryDTO taskCategory;
    /**
     * Kept as a plain string; nothing here parses it or applies it to startDate.
     */
    private String timeZone;

    public List<UserDTO> getAssignees() {
        return assignees;
    }

    public UserDTO getCreator() {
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

    public DiscussionDTO getDiscussion() {
        return discussion;
    }

    public FileDTO getFolder() {
        return folder;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public GroupDTO getSpace() {
        return space;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public TaskCategoryDTO getTaskCategory() {
        return taskCategory;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setAssignees(List<UserDTO> assignees) {
        this.assignees = assignees;
    }

    public void setCreator(UserDTO creator) {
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

    public void setDiscussion(DiscussionDTO discussion) {
        this.discussion = discussion;
    }

    public void setFolder(FileDTO folder) {
        this.folder = folder;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpace(GroupDTO space) {
        this.space = space;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskCategory(TaskCategoryDTO taskCategory) {
        this.taskCategory = taskCategory;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, starting with id, space and
        // creator. Strings are wrapped in single quotes and nulls print as null, so id null and
        // name "Flood" give CrisisDto{id=null, space=..., creator=..., name='Flood', ...}. Nested
        // DTOs print through their own toString(), and assignees through List.toString().
        return new StringBuilder("CrisisDto{")
                .append("id=")
                .append(id)
                .append(", space=")
                .append(space)
                .append(", creator=")
                .append(creator)
                .append(", name='")
                .append(name)
                .append('\'')
                .append(", friendlyName='")
                .append(friendlyName)
                .append('\'')
                .append(", crisisType='")
                .append(crisisType)
                .append('\'')
                .append(", assignees=")
                .append(assignees)
                .append(", status='")
                .append(status)
                .append('\'')
                .append(", taskCategory=")
                .append(taskCategory)
                .append(", folder=")
                .append(folder)
                .append(", discussion=")
                .append(discussion)
                .append(", startDate=")
                .append(startDate)
                .append(", timeZone='")
                .append(timeZone)
                .append('\'')
                .append(", dateCreated=")
                .append(dateCreated)
                .append(", dateModified=")
                .append(dateModified)
                .append('}')
                .toString();
    }
}
