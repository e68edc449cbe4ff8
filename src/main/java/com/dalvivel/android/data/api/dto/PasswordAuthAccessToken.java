/*
 * Holds the access token and its type from the password grant response.
 */
package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Token issued for a username and password; only used to register the application.
 */
public class PasswordAuthAccessToken {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Read from the JSON key token_type.
     */
    public String getTokenType() {
        return tokenType;
    }
}
