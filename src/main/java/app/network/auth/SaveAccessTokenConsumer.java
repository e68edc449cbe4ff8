/*
 * Success handler of the token refresh. It casts the value to AppAuthAccessToken and stores its
 * access token under api_access_token, the key that RefreshTokenInterceptor removes before asking
 * for a new token.
 */
package app.network.auth;

import android.content.SharedPreferences;

import com.dalvivel.android.data.api.dto.AppAuthAccessToken;

import io.reactivex.functions.Consumer;

public final class SaveAccessTokenConsumer implements Consumer {
    public final SharedPreferences preferences;

    public SaveAccessTokenConsumer(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void accept(Object value) {
        AppAuthAccessToken appAuthAccessToken = (AppAuthAccessToken) value;
        preferences.edit().putString("api_access_token", appAuthAccessToken.getAccessToken()).apply();
    }
}
