/*
 * Saves each received list under the widget's items key and shows the widget again when a view is
 * attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListWidgetRefresher implements Consumer<List<?>> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public ListWidgetRefresher(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(List<?> items) {
        // This is stored even with no view attached, so the widget holds the newest list; an empty
        // list replaces the earlier one as well.
        widget.getConfiguration().put("items", items);
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
