/*
 * Describes one activity item: who acted, the account, group and component involved, the message
 * and its code, a timestamp and any attachments. Every field is final with a getter only, and code
 * sets values through the Builder, whose build() passes itself to the private constructor that
 * copies each field. The Builder's account() and group() setters also derive the matching name and
 * id fields from the object passed, so flat and nested values agree unless a later setter call
 * overrides them. The JSON keys "organisationId" and "spaceId" map onto accountId and groupId.
 */
package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO for tracking activity.
 */
public class ActivityEntryDTO {

    private final AccountDTO account;
    /**
     * Read from the JSON key "organisationId"; being a boxed Integer, it can be null when no
     * account id was set, unlike the primitive userId.
     */
    @SerializedName("organisationId")
    private final Integer accountId;
    private final String accountName;
    private final List<AttachmentDTO> attachments;
    private final ComponentDTO component;
    private final String componentName;
    private final GroupDTO group;
    /**
     * Read from the JSON key "spaceId"; null when no group id was set.
     */
    @SerializedName("spaceId")
    private final Integer groupId;
    private final String groupName;
    private final String id;
    /**
     * Primitive, so it reads 0 when the Builder's lastModified() was never called.
     */
    private final long lastModified;
    private final String message;
    private final String messageCode;
    private final String reservedName;
    private final String targetUserName;
    private final UserDTO user;
    /**
     * Primitive int, so an entry without a user id reads 0 rather than null.
     */
    private final int userId;
    private final String userName;

    public AccountDTO getAccount() {
        return account;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public List<AttachmentDTO> getAttachments() {
        return attachments;
    }

    public ComponentDTO getComponent() {
        return component;
    }

    public String getComponentName() {
        return componentName;
    }

    public GroupDTO getGroup() {
        return group;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getReservedName() {
        return reservedName;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public UserDTO getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Construct a new ActivityEntryDTO instance using attributes associated with a Builder.
     *
     * @param builder container for all attributes needed to setup a new instance.
     */
    private ActivityEntryDTO(Builder builder) {
        // Copies the Builder's values as they stand when build() runs; the attachments field
        // receives the same list reference the Builder holds.
        id = builder.id;
        userName = builder.userName;
        targetUserName = builder.targetUserName;
        account = builder.account;
        accountName = builder.accountName;
        accountId = builder.accountId;
        group = builder.group;
        groupName = builder.groupName;
        groupId = builder.groupId;
        messageCode = builder.messageCode;
        componentName = builder.componentName;
        reservedName = builder.reservedName;
        lastModified = builder.lastModified;
        userId = builder.userId;
        component = builder.component;
        message = builder.message;
        user = builder.user;
        attachments = builder.attachments;
    }

    public static final class Builder {

        private AccountDTO account;
        private Integer accountId;
        private String accountName;
        private List<AttachmentDTO> attachments;
        private ComponentDTO component;
        private String componentName;
        private GroupDTO group;
        private Integer groupId;
        private String groupName;
        private String id;
        private long lastModified;
        private String message;
        private String messageCode;
        private String reservedName;
        private String targetUserName;
        private UserDTO user;
        private int userId;
        private String userName;

        /**
         * Besides storing the account, copies its friendly name (not its name) into accountName
         * and its id, autoboxed, into accountId, so the argument must not be null. Call order
         * decides the result: account(a).accountName("X") ends with "X", while
         * accountName("X").account(a) replaces "X" with a's friendly name.
         */
        public Builder account(AccountDTO account) {
            this.account = account;
            this.accountName = account.getFriendlyName();
            this.accountId = account.getId();
            return this;
        }

        /**
         * Overrides, or is overridden by, the id that account() derives, depending on which of the
         * two is called last.
         */
        public Builder accountId(Integer accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        /**
         * Stored as given, not copied, so later changes to the list show up in entries already
         * built.
         */
        public Builder attachments(List<AttachmentDTO> attachments) {
            this.attachments = attachments;
            return this;
        }

        /**
         * Construct a new ActivityEntryDTO instance using the attributes associated with the
         * Builder.
         *
         * @return newly created ActivityEntryDTO instance.
         */
        public ActivityEntryDTO build() {
            // Each call creates a new entry from the current values; later setter calls do not
            // change entries already built.
            return new ActivityEntryDTO(this);
        }

        public Builder component(ComponentDTO component) {
            this.component = component;
            return this;
        }

        public Builder componentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        /**
         * Works like account(): stores the group and overwrites groupName with its friendly name
         * and groupId with its id, so the argument must not be null and a later groupName() or
         * groupId() call wins over the derived values.
         */
        public Builder group(GroupDTO group) {
            this.group = group;
            this.groupName = group.getFriendlyName();
            this.groupId = group.getId();
            return this;
        }

        public Builder groupId(Integer groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder groupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder lastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder messageCode(String messageCode) {
            this.messageCode = messageCode;
            return this;
        }

        public Builder reservedName(String reservedName) {
            this.reservedName = reservedName;
            return this;
        }

        public Builder targetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
            return this;
        }

        public Builder user(UserDTO user) {
            this.user = user;
            return this;
        }

        public Builder userId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }
    }

    /**
     * An attachment on an activity item.
     */
    public static class AttachmentDTO {

        /**
         * No constructor or setter here assigns these fields, so they stay null, or 0 for size,
         * unless deserialization fills them.
         */
        private String name;
        private int size;
        private String type;
        private String url;

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Supporting class for tracking target content related to an activity item.
     */
    public static class ComponentDTO {

        /**
         * Follows the same pattern: pairs an id with a type string, and both stay at their
         * defaults unless deserialization sets them.
         */
        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
