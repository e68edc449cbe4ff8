/*
 * Pairs a numeric object id with an object type string, both settable, and prints them through
 * toString().
 */
package com.dalvivel.android.data.api.dto;

/**
 * DTO for context key.
 */
public class ContextKeyDTO {

    private long objectId;
    private String objectType;

    public long getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    @Override
    public String toString() {
        // Produces ContextKeyDTO{objectId=42, objectType='task'} for id 42 and type "task"; a null
        // type prints as objectType='null'.
        return new StringBuilder("ContextKeyDTO{")
                .append("objectId=")
                .append(objectId)
                .append(", objectType='")
                .append(objectType)
                .append('\'')
                .append('}')
                .toString();
    }
}
