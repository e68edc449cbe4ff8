package app.dashboard.widget;

import f.i.a.c.b_2;

/**
 * Reports a task category load failure to the view while it is attached.
 */
public final class TaskCategoryErrorHandler implements i.b.i0.f_2 {
    public final ViewReference presenter;

    public TaskCategoryErrorHandler(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Object t) {
        b_2 presenter = this.presenter;
        Throwable throwable = (Throwable) t;
        // An error after the view detaches is dropped.
        if (presenter.d()) {
            ((DashboardWidgetView) presenter.c()).t(throwable, true);
        }
    }
}
