/*
 * Keeps only widgets whose name exactly matches an entry in the presenter's widgetNames, so an
 * unknown or differently spelled name is dropped.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

public final class WidgetNameFilter implements io.reactivex.functions.Predicate {
    public final ViewReference presenter;

    public WidgetNameFilter(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean test(Object t) {
        ViewReference presenter = this.presenter;
        DashboardWidget widget = (DashboardWidget) t;
        return com.google.android.gms.common.util.ArrayUtils.contains(presenter.widgetNames,
                widget.getName());
    }
}
