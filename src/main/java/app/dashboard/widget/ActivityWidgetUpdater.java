/*
 * Saves each activity entry in the widget's configuration under lastUpdate, then shows the widget
 * again if a view is attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.ActivityEntry;
import com.dalvivel.android.model.DashboardWidget;

import io.reactivex.functions.Consumer;

public final class ActivityWidgetUpdater implements Consumer<ActivityEntry> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public ActivityWidgetUpdater(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(ActivityEntry item) {
        // This is written before the attach check, so the widget keeps the newest entry even when
        // no view is showing; getConfiguration() must not be null here.
        widget.getConfiguration().put("lastUpdate", item);
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
