package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import f.i.a.c.b_2;

import java.util.List;
import java.util.Objects;

/**
 * Stores loaded recent events in the widget's configuration and then redraws it.
 */
public final class RecentEventsItemsUpdater implements i.b.i0.f_2 {
    public final ViewReference presenter;
    public final DashboardWidget widget;

    public RecentEventsItemsUpdater(ViewReference presenter, DashboardWidget widget) {
        this.presenter = presenter;
        this.widget = widget;
    }

    @Override
    public final void d(Object t) {
        b_2 presenter = this.presenter;
        DashboardWidget widget = this.widget;
        final List list = (List) t;
        Objects.requireNonNull(presenter);
        // The items are written first so the redraw can read them under "items".
        widget.getConfiguration().put("items", list);
        if (presenter.d()) {
            ((DashboardWidgetView) presenter.c()).showWidget(widget);
        }
    }
}
