/*
 * Stores the recent tasks list in the widget's configuration under items and, if the presenter
 * still has a view, asks that view to redraw this one widget.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;
import java.util.Objects;

public final class RecentTasksItemsUpdater implements io.reactivex.functions.Consumer {
    public final ViewReference presenter;
    public final DashboardWidget widget;

    public RecentTasksItemsUpdater(ViewReference presenter, DashboardWidget widget) {
        this.presenter = presenter;
        this.widget = widget;
    }

    @Override
    public final void accept(Object t) {
        MvpBasePresenter presenter = this.presenter;
        DashboardWidget widget = this.widget;
        List firstLevel = (List) t;
        Objects.requireNonNull(presenter);
        // The list is stored even when the view is detached, so the result stays on the widget
        // object when no redraw happens.
        widget.getConfiguration().put("items", firstLevel);
        if (presenter.isViewAttached()) {
            ((DashboardWidgetView) presenter.getView()).showWidget(widget);
        }
    }
}
