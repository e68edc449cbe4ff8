/*
 * Network interceptor that rebuilds each request with a JSON Accept header, the User-Agent when
 * one is known, a fixed x-client-uid header and, when needed, a bearer token.
 */
package app.network.auth;

import android.content.Context;

import app.ui.util.AvatarUrls;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final String userAgent;
    public final Context context;

    public AuthHeaderInterceptor(String userAgent, Context context) {
        this.userAgent = userAgent;
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        final Request.Builder builder = originalRequest.newBuilder()
                .header("Accept", "application/json");
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        // A request whose query already has access_token or X-Amz-Credential gets no Authorization
        // header. Any other request gets the stored token, unless that token is null.
        if (null == originalRequest.url().queryParameter("access_token")
                && null == originalRequest.url().queryParameter("X-Amz-Credential")) {
            String apiToken = AvatarUrls.getApiAccessToken(context);
            if (null != apiToken) {
                builder.header("Authorization", "Bearer " + apiToken);
            }
        }
        builder.header("x-client-uid", "0");
        return chain.proceed(builder.build());
    }
}
