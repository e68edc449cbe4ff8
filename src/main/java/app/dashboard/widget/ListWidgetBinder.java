/*
 * Saves a loaded list under the widget's items key, then shows the widget again if a view is
 * attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListWidgetBinder implements Consumer<List<?>> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public ListWidgetBinder(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(List<?> items) {
        // This is stored before the attach check, so the widget keeps the list without a view; an
        // empty list is stored as it is.
        widget.getConfiguration().put("items", items);
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
