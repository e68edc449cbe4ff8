/*
 * Logs an error from the chat disconnect timer under the app tag and then stops the app's service,
 * so a failed timer still ends the service.
 */
package app.core;

import android.util.Log;

import com.dalvivel.android.DalvivelApplication;

import io.reactivex.functions.Consumer;

public final class ChatDisconnectErrorConsumer implements Consumer {
    public final DalvivelApplication app;

    public ChatDisconnectErrorConsumer(DalvivelApplication app) {
        this.app = app;
    }

    @Override
    public final void accept(Object error) {
        // The cast assumes the stream only delivers Throwables; any other object would throw
        // ClassCastException here.
        Throwable e = (Throwable) error;
        Log.e(DalvivelApplication.TAG, "Chat disconnect timer finished with error", e);
        app.stopService();
    }
}
