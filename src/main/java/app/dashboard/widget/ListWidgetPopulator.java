/*
 * Saves an emitted list in the widget's configuration under items and shows the widget again if a
 * view is attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListWidgetPopulator implements Consumer<List<?>> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public ListWidgetPopulator(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(List<?> items) {
        // This is written before the attach check, so a list that arrives with no view is still
        // kept on the widget.
        widget.getConfiguration().put("items", items);
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
