/*
 * Mutable holder for one chat conversation: id, name, type, organisation, the latest message and
 * its source, the participants, and string-keyed maps of groups and users. Each field has a plain
 * getter and setter with no checks, and nothing is derived between fields.
 */
package com.dalvivel.android.data.api.dto;

import com.dalvivel.android.model.ChatConversation;

import java.util.List;
import java.util.Map;

public class ChatConversationDto {

    /**
     * Both maps stay null until set, and the getters return them as stored, so callers must handle
     * null.
     */
    private Map<String, GroupDTO> groups;
    private String id;
    private String lastMessage;
    private String lastMessageSource;
    private String name;
    /**
     * Boxed Long, so null means no organisation was set.
     */
    private Long organisation;
    /**
     * Participants use the model type ChatConversation.Participant rather than a DTO type.
     */
    private List<ChatConversation.Participant> participants;
    private String type;
    private Map<String, UserDTO> users;
    /**
     * An instance made by the implicit constructor starts as changeable, and stays that way until
     * setChangeable(false) is called.
     */
    private boolean changeable = true;

    public Map<String, GroupDTO> getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageSource() {
        return lastMessageSource;
    }

    public String getName() {
        return name;
    }

    public Long getOrganisation() {
        return organisation;
    }

    public List<ChatConversation.Participant> getParticipants() {
        return participants;
    }

    public String getType() {
        return type;
    }

    public Map<String, UserDTO> getUsers() {
        return users;
    }

    public boolean isChangeable() {
        return changeable;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable;
    }

    public void setGroups(Map<String, GroupDTO> groups) {
        this.groups = groups;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageSource(String lastMessageSource) {
        this.lastMessageSource = lastMessageSource;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganisation(Long organisation) {
        this.organisation = organisation;
    }

    public void setParticipants(List<ChatConversation.Participant> participants) {
        this.participants = participants;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsers(Map<String, UserDTO> users) {
        this.users = users;
    }
}
