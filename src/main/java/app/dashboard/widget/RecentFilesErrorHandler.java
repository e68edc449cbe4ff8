/*
 * Error handler for the recent-files widget request. If the presenter still has a view, it shows
 * the error with Mosby's pullToRefresh flag set to true; otherwise the error is dropped.
 */
package app.dashboard.widget;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public final class RecentFilesErrorHandler implements io.reactivex.functions.Consumer {
    public final ViewReference presenter;

    public RecentFilesErrorHandler(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        MvpBasePresenter presenter = this.presenter;
        Throwable throwable = (Throwable) t;
        if (presenter.isViewAttached()) {
            ((DashboardWidgetView) presenter.getView()).showError(throwable, true);
        }
    }
}
