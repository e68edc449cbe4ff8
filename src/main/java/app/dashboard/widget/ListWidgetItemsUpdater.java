/*
 * Saves each received list under the widget's items key, then shows the widget again when a view
 * is attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListWidgetItemsUpdater implements Consumer<List<?>> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public ListWidgetItemsUpdater(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(List<?> items) {
        // This runs whether or not a view is attached, so the widget keeps the latest list;
        // getConfiguration() must not be null.
        widget.getConfiguration().put("items", items);
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
