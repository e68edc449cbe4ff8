/*
 * Read-only view of one chat message: body, conversation id, receive time, delivery id, id, a set
 * of property strings and its source. With no setters and only the implicit constructor, every
 * field stays null unless deserialization fills it.
 */
package com.dalvivel.android.data.api.dto;

import java.util.Date;
import java.util.Set;

/**
 * DTO for chat messages data.
 */
public class ChatMessageDTO {

    private String body;
    private String conversation;
    private Date dateReceived;
    private String deliveryId;
    private String id;
    private Set<String> properties;
    private SourceDTO source;

    public String getBody() {
        return body;
    }

    public String getConversation() {
        return conversation;
    }

    public Date getDateReceived() {
        return dateReceived;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getId() {
        return id;
    }

    public Set<String> getProperties() {
        return properties;
    }

    public SourceDTO getSource() {
        return source;
    }
}
