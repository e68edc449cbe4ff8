/*
 * Holds one chat conversation as public fields with getters and setters, plus a nested Participant
 * type. The DTO constructor copies the scalar fields and the participant list from the API object.
 * It converts each user and group entry into the model's own User and Group, keeping the same
 * keys. findMainParticipant picks one participant based on the conversation type and the list
 * size.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.ChatConversationDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatConversation {

    public static final String TYPE_DIRECT = "direct";
    public static final String TYPE_GROUP = "group";

    public String id, name;
    /**
     * Starts true, so a conversation made with the no-argument constructor counts as changeable
     * until it is set otherwise.
     */
    public boolean changeable = true;
    public String type;
    public Map<String, User> users;

    public Map<String, com.dalvivel.android.model.Group> groups;
    public List<Participant> participants;
    public String lastMessage;
    public String lastMessageSource;
    public Long organisation;

    public ChatConversation() {
    }


    public Map<String, Group> getGroups() {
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

    public List<Participant> getParticipants() {
        return participants;
    }

    public String getType() {
        return type;
    }

    public Map<String, User> getUsers() {
        return users;
    }

    public boolean isChangeable() {
        return changeable;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable;
    }

    public void setGroups(Map<String, Group> groups) {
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

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsers(Map<String, User> users) {
        this.users = users;
    }

    public ChatConversation(ChatConversationDto dto) {
        this.id = dto.getId();
        this.name = dto.getName();
        this.changeable = dto.isChangeable();
        this.type = dto.getType();
        this.lastMessageSource = dto.getLastMessageSource();
        this.lastMessage = dto.getLastMessage();
        this.organisation = dto.getOrganisation();
        this.participants = dto.getParticipants();

        // convert UserDTO and GroupDTO to internal representation
        this.users = new HashMap<>();
        this.groups = new HashMap<>();
        for (String s : dto.getUsers().keySet())
            this.users.put(s, new User(dto.getUsers().get(s)));
        for (String s : dto.getGroups().keySet())
            this.groups.put(s, new Group(dto.getGroups().get(s)));
    }

    /**
     * Expects participants and type to be set. A group conversation, or a list with only one
     * entry, returns the first participant. A direct conversation with two or more returns the
     * second. An empty list, or any other type with two or more, returns null. For example, type
     * direct with participants [a, b] gives b.
     */
    public Participant findMainParticipant() {
        if (participants.isEmpty()) {
            return null;
        }

        if (type.equals(TYPE_GROUP) || participants.size() < 2) {
            return participants.get(0);
        } else {
            if (type.equals(TYPE_DIRECT)) {
                return participants.get(1);
            }
        }
        return null;
    }

    /**
     * Participant has only the implicit no-argument constructor, which the parcel reader calls
     * before filling in its fields.
     */
    public static class Participant {
        public String name, id;
        public List<String> properties;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getProperties() {
            return properties;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProperties(List<String> properties) {
            this.properties = properties;
        }
    }
}
