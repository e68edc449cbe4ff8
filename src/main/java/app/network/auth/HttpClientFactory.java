/*
 * Builds the app's single shared OkHttpClient and its User-Agent string, and recovers from 401
 * responses. RefreshTokenInterceptor is an application interceptor that wraps the network
 * interceptor AuthHeaderInterceptor. On a 401, one thread fetches a new application token while
 * the other threads poll the refreshing flag. Then every thread that got a 401 retries its request
 * once with the stored token. A successful refresh is saved by SaveAccessTokenConsumer. A failure
 * logs out through SessionErrorConsumer. ClearRefreshingAction resets the flag either way.
 */
package app.network.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalvivel.android.data.api.AuthenticationService;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;
import app.session.AccountHelper;
import app.util.helpers.AppUtils;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpClientFactory {
    public static final String TAG = "f.c.a.j.a.f";
    public static OkHttpClient client;

    /**
     * Returns a string such as app.pkg/1.2 (12) Android/10 (SDK 29; en_US). It returns null if the
     * package info cannot be read, and then both interceptors skip the User-Agent header.
     */
    public static String getUserAgent(Context context) {
        try {
            final PackageManager manager = context.getPackageManager();
            final String name = context.getPackageName();
            final PackageInfo info = manager.getPackageInfo(name, 0);
            return String.format(Locale.ROOT, "%s/%s (%d) Android/%s (SDK %d; %s)",
                    context.getPackageName(),
                    info.versionName,
                    info.versionCode,
                    Build.VERSION.RELEASE,
                    Build.VERSION.SDK_INT,
                    Locale.getDefault());
        } catch (PackageManager.NameNotFoundException e) {
            Log.wtf(TAG, "Failed to generate User-Agent header", e);
        }
        return null;
    }

    public static OkHttpClient getHttpClient(Context context) {
        // The client is built on the first call, and later calls return it whatever context they
        // pass. Only the application context is kept, so the client does not hold an Activity.
        if (null == client) {
            context = context.getApplicationContext();
            final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS);

            final String agent = getUserAgent(context.getApplicationContext());

            // As an application interceptor, RefreshTokenInterceptor sees responses after
            // AuthHeaderInterceptor has added its headers, and its retry passes through that
            // network interceptor again.
            client = builder.addNetworkInterceptor(new AuthHeaderInterceptor(agent, context))
                    .addInterceptor(new RefreshTokenInterceptor(context))
                    .build();
        }
        return client;
    }

    public static class RefreshTokenInterceptor implements Interceptor {
        /**
         * True while one thread is refreshing the token. It is volatile so that polling threads
         * see it change.
         */
        public volatile boolean refreshing;

        public final Context context;

        public RefreshTokenInterceptor(final Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request originalRequest = chain.request();
            final Response response = chain.proceed(originalRequest);
            // The flag is read before waiting. A thread that finds no refresh running may refresh.
            // A thread that finds a refresh under way only waits, then retries without refreshing.
            if (response.code() == 401) {
                // Need to refresh the token and retry request
                final boolean amRefreshing = !refreshing;
                // Wait while another request is refreshing the token
                while (refreshing) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early. The thread then retries with whatever
                        // token is stored.
                        break;
                    }
                }
                if (amRefreshing) {
                    synchronized (this) {
                        // The flag is checked again under the lock, and only a thread that finds
                        // it clear here sets it and runs the refresh.
                        if (!refreshing) {
                            refreshing = true;
                            try {

                            final SharedPreferences preferences =
                                    PreferenceManager.getDefaultSharedPreferences(context);

                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl(System.getProperty("api.base.url", "https://api-p1.workspace.example/"))
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .build();

                            AuthenticationService service = retrofit.create(AuthenticationService.class);

                            // The old token is removed first, so after a failed refresh no token
                            // is stored.
                            preferences.edit().remove("api_access_token").apply();

                            final String appId = AccountHelper.getApplicationId(context);

                            AccountManager accountManager = AccountManager.get(context);
                            // Reads the application secret of the first account of the app's
                            // account type. If there is no such account, indexing throws, and the
                            // catch below clears the flag and rethrows.
                            final String authToken = accountManager.getUserData(
                                    accountManager.getAccountsByType(context.getString(R.string.account_type))[0],
                                    "application_secret");

                            // The call is resubscribed after every socket timeout, with no limit.
                            // Any other error ends it.
                            Flowable token = service.authenticateApplication(appId, authToken)
                                    .toFlowable()
                                    .retry(SocketTimeoutPredicate.instance);

                            Single single = token.singleOrError();
                            // On success the token is saved, and on error the session is logged
                            // out. The flag is cleared in both cases.
                            single.doFinally(new ClearRefreshingAction(this))
                                    .subscribe(new SaveAccessTokenConsumer(preferences), new SessionErrorConsumer(context));
                            } catch (RuntimeException e) {
                                // A runtime failure while setting up the refresh clears the flag,
                                // so waiting threads are released, and then reaches the caller.
                                refreshing = false;
                                throw e;
                            }
                        }
                    }
                }
                // Recreate the request with the new token; the refused response is closed first,
                // as okhttp allows no second request on the chain while it is open
                response.close();
                // The retry copies the original headers, URL, method and body. It replaces
                // Authorization with the currently stored token and sets the User-Agent when one
                // is known.
                final String userAgent = getUserAgent(context);
                final Request.Builder builder = new Request.Builder()
                        .headers(originalRequest.headers())
                        .url(originalRequest.url())
                        .method(originalRequest.method(), originalRequest.body())
                        .header("Authorization", AppUtils.newBuilder("Bearer ").append(AvatarUrls.getApiAccessToken(context)).toString());
                if (userAgent != null) {
                    builder.header("User-Agent", userAgent);
                }
                // There is only one retry: its response is returned as is, even another 401.
                return chain.proceed(builder.build());
            }
            return response;
        }
    }
}
