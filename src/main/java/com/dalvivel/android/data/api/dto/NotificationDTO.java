package com.dalvivel.android.data.api.dto;

/**
 * Holds one notification: its id, creation time, read flag, display name, message, type, uri and
 * source. With private fields, no setters and no constructor of its own, its values come from
 * reflection such as Gson, or stay at their defaults.
 */
public class NotificationDTO
{

    private long dateCreated;
    private String displayName;
    private int id;
    private boolean read;
    private String message;
    private SourceDTO source;
    private String type;
    private String uri;

    public long getDateCreated()
    {
        return dateCreated;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public int getId()
    {
        return id;
    }

    public String getMessage()
    {
        return message;
    }

    public SourceDTO getSource()
    {
        return source;
    }

    public String getType()
    {
        return type;
    }

    public String getUri()
    {
        return uri;
    }

    public boolean isRead()
    {
        return read;
    }
}
