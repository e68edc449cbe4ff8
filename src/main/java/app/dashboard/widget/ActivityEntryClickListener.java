/*
 * Opens an activity entry's link through LinkHandler when its dashboard row is clicked, using the
 * adapter's context rather than the clicked view's.
 */
package app.dashboard.widget;

import android.view.View;

import app.session.LinkHandler;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.model.ActivityEntry;

import java.util.Objects;

public final class ActivityEntryClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.ActivityWidgetViewHolder holder;
    public final ActivityEntry entry;

    public ActivityEntryClickListener(
            GroupDashboardAdapter.ActivityWidgetViewHolder holder, ActivityEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.ActivityWidgetViewHolder holder = this.holder;
        ActivityEntry entry = this.entry;
        Objects.requireNonNull(holder);
        // An entry without a URI makes the click do nothing.
        if (entry.getUri() != null) {
            LinkHandler.open(holder.adapter.context, entry.getUri());
        }
    }
}
