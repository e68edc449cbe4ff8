/*
 * Adds a toolbar to BaseActivity. After the parent inflates and binds the layout, onCreate finds
 * R.id.toolbar and installs it as the support action bar. setBackNavigationEnabled then shows or
 * hides the up arrow and wires it to Back. Start and stop are also reported to
 * ChatActivityTracker.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.chat.activity.ChatActivityTracker;

import com.rabbitsoft.s2bonline.R;

/**
 * Activity that is aware of chat notification subsystem.
 */
public abstract class ToolbarActivity extends BaseActivity {
    public Toolbar toolbar;

    /**
     * This returns early until onCreate has set an action bar. Enabling it attaches a fresh
     * NavClickListener each time.
     */
    public void setBackNavigationEnabled(boolean enabled) {
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        if (enabled) {
            toolbar.setNavigationOnClickListener(new NavClickListener(this));
        } else {
            toolbar.setNavigationOnClickListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This depends on the parent onCreate having already inflated the layout returned by
        // getLayoutResId.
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
