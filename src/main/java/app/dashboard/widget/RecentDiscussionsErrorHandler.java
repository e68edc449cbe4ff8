package app.dashboard.widget;

import f.i.a.c.b_2;

/**
 * Reports a recent discussions load failure to the view while it is attached.
 */
public final class RecentDiscussionsErrorHandler implements i.b.i0.f_2 {
    public final ViewReference presenter;

    public RecentDiscussionsErrorHandler(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Object t) {
        b_2 presenter = this.presenter;
        Throwable throwable = (Throwable) t;
        // A late error after the view detaches is dropped.
        if (presenter.d()) {
            ((DashboardWidgetView) presenter.c()).t(throwable, true);
        }
    }
}
