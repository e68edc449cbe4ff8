/*
 * MVP variant of the toolbar activity. It finds the toolbar after the parent onCreate, installs it
 * as the support action bar, lets callers toggle the up arrow and reports start and stop to
 * ChatActivityTracker.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.chat.activity.ChatActivityTracker;

import com.rabbitsoft.s2bonline.R;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Activity that is aware of chat notification subsystem.
 */
public abstract class MvpToolbarActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {
    public Toolbar toolbar;

    /**
     * This is a no-op when no support action bar is set, so call it after onCreate. Passing false
     * removes the click listener.
     */
    public void setBackNavigationEnabled(boolean enabled) {
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        if (enabled) {
            toolbar.setNavigationOnClickListener(new PresenterNavClickListener(this));
        } else {
            toolbar.setNavigationOnClickListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.toolbar; otherwise null is installed as the action bar and
        // later toolbar calls fail.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onStart() {
        super.onStart();
        ChatActivityTracker.beginActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatActivityTracker.endActivity();
    }
}
