package app.dashboard.widget;

import f.i.a.c.b_2;

import java.util.List;

/**
 * Success handler that gives the widget list to the view and then calls O0 on it.
 */
public final class WidgetSuccessSubscriber implements i.b.i0.f_2 {
    public final ViewReference presenter;

    public WidgetSuccessSubscriber(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Object t) {
        b_2 presenter = this.presenter;
        List firstLevel = (List) t;
        // The view is touched only while it is attached, so results that arrive late are dropped.
        if (presenter.d()) {
            ((DashboardWidgetView) presenter.c()).H0(firstLevel);
            ((DashboardWidgetView) presenter.c()).O0();
        }
    }
}
