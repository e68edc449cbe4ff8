/*
 * A widget view holder whose binding only forwards the widget to the adapter's current widget
 * callback.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.model.DashboardWidget;

import app.list.adapter.BaseListAdapter;

public class DashboardWidgetViewHolder extends GroupDashboardAdapter.BaseWidgetViewHolder {
    public final GroupDashboardAdapter adapter;

    public DashboardWidgetViewHolder(GroupDashboardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bindWidget(DashboardWidget widget) {
        BaseListAdapter.ItemConsumer<DashboardWidget> adapterCallback =
                adapter.widgetCallback;
        // If the adapter has no callback set, binding does nothing, so the widget shows whatever
        // its configuration already holds.
        if (adapterCallback != null) {
            adapterCallback.accept(widget);
        }
    }
}
