/*
 * Opens discussion details for a row in a simple list widget, using the adapter's context rather
 * than the clicked view's.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsActivity;
import com.dalvivel.android.model.Discussion;

public final class SimpleDiscussionClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.SimpleListWidgetViewHolder holder;
    public final Object discussion;

    public SimpleDiscussionClickListener(
            GroupDashboardAdapter.SimpleListWidgetViewHolder holder, Object discussion) {
        this.holder = holder;
        this.discussion = discussion;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.SimpleListWidgetViewHolder holder = this.holder;
        Object discussion = this.discussion;
        // The row item is held as Object, and this listener expects it to be a Discussion.
        DiscussionDetailsActivity.launch(holder.adapter.context, (Discussion) discussion);
    }
}
