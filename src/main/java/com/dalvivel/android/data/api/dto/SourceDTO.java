/*
 * Read-only id and name of a message or notification source.
 */
package com.dalvivel.android.data.api.dto;

/**
 * Who a chat message or notification comes from.
 */
public class SourceDTO {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
