/*
 * Saves each discussion in the widget's configuration under discussion, then shows the widget
 * again if a view is attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;
import com.dalvivel.android.model.Discussion;

import io.reactivex.functions.Consumer;

public final class DiscussionWidgetUpdater implements Consumer<Discussion> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public DiscussionWidgetUpdater(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(Discussion item) {
        // This is stored before the attach check, so the widget holds the latest discussion even
        // without a view; getConfiguration() must not be null.
        widget.getConfiguration().put("discussion", item);
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
