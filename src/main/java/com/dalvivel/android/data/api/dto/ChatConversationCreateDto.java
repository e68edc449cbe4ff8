/*
 * Request body for creating a chat conversation. It has no getters, so only serialization reads
 * its fields.
 */
package com.dalvivel.android.data.api.dto;

/**
 * Request to open a chat: type "group" with a group id or "direct" with a user id, in the account
 * given as organisation.
 */
public class ChatConversationCreateDto {

    private String type;
    private long organisation;
    /**
     * target is an int while organisation is a long.
     */
    private int target;

    public ChatConversationCreateDto(String type, long organisation, int target) {
        this.type = type;
        this.organisation = organisation;
        this.target = target;
    }
}
