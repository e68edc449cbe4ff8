package com.dalvivel.android.data.api.dto;

/**
 * Carries a share token for a file: its key, id, creation and expiry times, an expired flag, an
 * optional email, a password with a flag for whether it is enabled, and whether uploads are
 * allowed. Primitive fields read as 0 or false when nothing sets them.
 */
public class FileShareTokenDTO
{
    private long dateCreated;
    private long dateExpire;
    private boolean expired;
    private int id;
    private String email;
    private String password;
    private boolean passwordEnabled;
    private boolean uploads;
    private String tokenKey;

    public boolean canUpload()
    {
        return uploads;
    }

    public long getDateCreated()
    {
        return dateCreated;
    }

    public long getDateExpire()
    {
        return dateExpire;
    }

    public String getEmail()
    {
        return email;
    }

    public int getId()
    {
        return id;
    }

    public String getPassword()
    {
        return password;
    }

    public String getTokenKey()
    {
        return tokenKey;
    }

    public boolean isExpired()
    {
        return expired;
    }

    public boolean isPasswordEnabled()
    {
        return passwordEnabled;
    }
}
