/*
 * Base activity for the app. It inflates the subclass layout, binds views with ButterKnife,
 * restores Icepick state, reconnects the chat socket on resume and reports visibility to
 * ChatActivityTracker.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dalvivel.android.DalvivelApplication;

import app.chat.WebSocketManager;
import app.chat.activity.ChatActivityTracker;

import icepick.Icepick;

/**
 * Activity that is aware of chat notification subsystem.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses must return a valid layout resource, which onCreate inflates as the content view.
     */
    public abstract int getLayoutResId();

    @Override
    public void onContentChanged() {
        // This runs whenever the content view changes, so view bindings follow the current layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        // Restoring state comes after inflation and binding, so restored fields are set on a fully
        // built activity.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = DalvivelApplication.TAG;
        DalvivelApplication app = (DalvivelApplication) getApplicationContext();
        WebSocketManager socketManager = app.service;
        // Each return to the foreground reconnects the shared WebSocketManager if it has dropped.
        // The application's service field must already be set, or this throws
        // NullPointerException.
        if (!socketManager.isConnected()) {
            socketManager.connect();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // beginActivity here and endActivity in onStop come in pairs, once for each start/stop
        // cycle.
        ChatActivityTracker.beginActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatActivityTracker.endActivity();
    }
}
