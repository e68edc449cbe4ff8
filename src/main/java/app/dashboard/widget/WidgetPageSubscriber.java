package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.DashboardWidget;

import f.i.a.c.b_2;

import java.util.Objects;

/**
 * Stores a folder page's items and its hasMore flag on the widget and then redraws it.
 */
public final class WidgetPageSubscriber implements i.b.i0.f_2 {
    public final ViewReference presenter;
    public final DashboardWidget widget;

    public WidgetPageSubscriber(ViewReference presenter, DashboardWidget widget) {
        this.presenter = presenter;
        this.widget = widget;
    }

    @Override
    public final void d(Object t) {
        b_2 presenter = this.presenter;
        DashboardWidget w = this.widget;
        Page page = (Page) t;
        Objects.requireNonNull(presenter);
        // Both keys are written before showWidget, so the view sees a consistent page.
        w.getConfiguration().put("items", page.getItems());
        w.getConfiguration().put("more", page.hasMore());
        if (presenter.d()) {
            ((DashboardWidgetView) presenter.c()).showWidget(w);
        }
    }
}
