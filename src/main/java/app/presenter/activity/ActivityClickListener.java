/*
 * Click listener bound to one activity entry; a tap forwards that entry to whatever item listener
 * the adapter holds at click time, so the adapter's listener decides what a click does.
 */
package app.presenter.activity;

import com.dalvivel.android.component.activity.ActivityAdapter;
import com.dalvivel.android.model.ActivityEntry;

public final class ActivityClickListener implements android.view.View.OnClickListener {
    public final ActivityAdapter adapter;
    public final ActivityEntry entry;

    public ActivityClickListener(ActivityAdapter adapter, ActivityEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(android.view.View view) {
        adapter.itemListener.accept(entry);
    }
}
