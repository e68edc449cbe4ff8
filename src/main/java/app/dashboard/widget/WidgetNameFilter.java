package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

/**
 * Keeps only widgets whose name appears in the presenter's supported list.
 */
public final class WidgetNameFilter implements i.b.i0.p {
    public final ViewReference presenter;

    public WidgetNameFilter(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean a(Object t) {
        ViewReference presenter = this.presenter;
        DashboardWidget widget = (DashboardWidget) t;
        // The match is on the exact name string, with no change of case.
        return f.h.a.b.c.n.l.b_2.e(presenter.widgetNames,
                widget.getName());
    }
}
