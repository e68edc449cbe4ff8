/*
 * Delivers the whole widget list to the attached view: first setData, then showContent, so the
 * content is shown only after the data is in place.
 */
package app.dashboard.widget;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

public final class WidgetSuccessSubscriber implements io.reactivex.functions.Consumer {
    public final ViewReference presenter;

    public WidgetSuccessSubscriber(ViewReference presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        MvpBasePresenter presenter = this.presenter;
        List firstLevel = (List) t;
        // When the view is detached, the list is dropped and nothing is stored.
        if (presenter.isViewAttached()) {
            ((DashboardWidgetView) presenter.getView()).setData(firstLevel);
            ((DashboardWidgetView) presenter.getView()).showContent();
        }
    }
}
