/*
 * Opens the details screen for the discussion captured at bind time when its dashboard widget is
 * clicked, using the adapter's context rather than the clicked view's.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsActivity;
import com.dalvivel.android.model.Discussion;

public final class DiscussionWidgetClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.DiscussionWidgetViewHolder holder;
    public final Discussion discussion;

    public DiscussionWidgetClickListener(
            GroupDashboardAdapter.DiscussionWidgetViewHolder holder, Discussion discussion) {
        this.holder = holder;
        this.discussion = discussion;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.DiscussionWidgetViewHolder holder = this.holder;
        Discussion discussion = this.discussion;
        DiscussionDetailsActivity.launch(holder.adapter.context, discussion);
    }
}
