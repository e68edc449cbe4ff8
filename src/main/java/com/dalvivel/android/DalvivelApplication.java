/*
 * Sets up process-wide services and ties the chat socket to whether the app is in use. onCreate
 * registers this instance on the default EventBus, creates the WebSocketManager, builds the
 * disk-backed ReactiveCache and initializes Realm. After that, ActivityStateEvent posts drive
 * onApplicationStateEvent: state 1 connects the socket, and state 0 arms a one-minute timer that
 * ends in stopService. pollDisposable is the shared handle for that timer, so every path that
 * reconnects or stops disposes it first. Other components reach the cache and the lazily built
 * Retrofit through the static getters.
 */
package com.dalvivel.android;

import android.content.Context;
import android.util.Log;

import app.core.ChatDisconnectErrorConsumer;
import app.core.NotificationChannelInitializer;
import app.chat.WebSocketManager;
import app.chat.event.ActivityStateEvent;
import app.network.auth.HttpClientFactory;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivecache2.ReactiveCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import io.realm.Realm;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DalvivelApplication extends MultiDexApplication {

    public static final String TAG = DalvivelApplication.class.getName();
    /**
     * Chat socket manager, created in onCreate. stopService and the state handler both check it
     * for null because events could arrive before it exists.
     */
    public WebSocketManager service;
    /**
     * Handle of the pending one-minute stop timer, or null when none is armed. At most one is
     * kept, because each new timer is set only after the old one is disposed.
     */
    public Disposable pollDisposable;

    public ReactiveCache cache;

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Built on the first getRetrofit call and reused after that.
     */
    public Retrofit apiRetrofit;

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Must run before any ActivityStateEvent is posted, or onApplicationStateEvent misses it.
        // onTerminate undoes this registration.
        EventBus.getDefault().register(this);

        service = new WebSocketManager(this);

        // object cache stored in the app's cache directory
        ReactiveCache.Builder cacheBuilder = new ReactiveCache.Builder();
        cacheBuilder.diskCacheSize(50);
        // Lets the cache return expired entries when their loader cannot supply fresh data.
        cacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
        File cacheDir = getCacheDir();
        GsonSpeaker persistenceConverter = new GsonSpeaker();
        cache = cacheBuilder.using(cacheDir, persistenceConverter);

        // Locked on Realm's class so this call cannot run alongside other code that locks on the
        // same class.
        synchronized (Realm.class) {
            Realm.init(this, "");
        }
        // Notification channel setup runs on its own thread, off the thread that runs onCreate.
        new Thread(new NotificationChannelInitializer(this)).start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
        stopService();
    }

    /**
     * Resolves the application instance from any context. The cast throws ClassCastException if
     * the application class is not DalvivelApplication.
     */
    public static ReactiveCache getCache(Context context) {
        DalvivelApplication app = (DalvivelApplication) context.getApplicationContext();
        return app.cache;
    }

    /**
     * Builds one Retrofit on first use. The base URL comes from the api.base.url system property,
     * falling back to the built-in default. It uses the client from HttpClientFactory, Gson for
     * bodies and RxJava2 call adapters. Later calls return the same instance.
     */
    public static Retrofit getRetrofit(Context context) {
        DalvivelApplication app = (DalvivelApplication) context.getApplicationContext();
        if (app.apiRetrofit == null) {
            app.apiRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api-p1.service.example/"))
                    .client(HttpClientFactory.getHttpClient(app))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return app.apiRetrofit;
    }

    /**
     * Disposes the pending stop timer and destroys the chat service.
     */
    public void stopService() {
        // There is nothing to tear down before onCreate has created the manager.
        if (service == null) {
            return;
        }
        // Disposing the handle here means a direct call does not leave a later timed stop still
        // pending.
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
        Log.i(WebSocketManager.TAG, "Destroying service...");
        service.disconnect();
    }

    @Subscribe
    public void onApplicationStateEvent(ActivityStateEvent event) {
        // Only states 1 and 0 are acted on; any other value is ignored.
        switch (event.state) {
            // Cancels any pending delayed stop, then connects only if the socket is not already
            // connected, so repeated state-1 events do not reconnect.
            case 1:
                if (pollDisposable != null) {
                    pollDisposable.dispose();
                    pollDisposable = null;
                }
                if (service != null && !service.isConnected()) {
                    Log.i(WebSocketManager.TAG, "Starting service...");
                    service.connect();
                }
                break;
            // Restarts the countdown, so only the newest timer can fire. Example: a state 0 at
            // t=0s and another at t=30s leave one stop at t=90s, and a state 1 at t=45s cancels
            // that stop entirely.
            case 0:

                if (pollDisposable != null) {
                    pollDisposable.dispose();
                    pollDisposable = null;
                }
                // stop the service after one minute
                Scheduler scheduler = Schedulers.computation();
                // The timer runs on Schedulers.computation() and stopService runs on the main thread. Errors
                // go to ChatDisconnectErrorConsumer.
                pollDisposable = Completable.timer(1L, TimeUnit.MINUTES, scheduler)
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::stopService, new ChatDisconnectErrorConsumer(this));
                break;
        }
    }
}
