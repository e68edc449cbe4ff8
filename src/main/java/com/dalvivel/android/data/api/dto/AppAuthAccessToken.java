/*
 * Holds the access token from the client-credentials response.
 */
package com.dalvivel.android.data.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Access token issued to a registered application; sent as the bearer value on API calls.
 */
public class AppAuthAccessToken {

    /**
     * Read from the JSON key access_token.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
