package app.dashboard.widget;

import f.i.a.c.b_2;

/**
 * Reports a recent files load failure to the view while it is attached.
 */
public final class RecentFilesErrorHandler implements i.b.i0.f_2 {
    public final ViewReference presenter;

    public RecentFilesErrorHandler(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Object t) {
        b_2 presenter = this.presenter;
        Throwable throwable = (Throwable) t;
        // Errors that arrive after the view detaches are dropped silently.
        if (presenter.d()) {
            ((DashboardWidgetView) presenter.c()).t(throwable, true);
        }
    }
}
