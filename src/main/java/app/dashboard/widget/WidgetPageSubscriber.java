/*
 * Stores a folder page on its widget, both the items and whether more exist, then redraws that
 * widget if the presenter still has a view.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.DashboardWidget;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.Objects;

public final class WidgetPageSubscriber implements io.reactivex.functions.Consumer {
    public final ViewReference presenter;
    public final DashboardWidget widget;

    public WidgetPageSubscriber(ViewReference presenter, DashboardWidget widget) {
        this.presenter = presenter;
        this.widget = widget;
    }

    @Override
    public final void accept(Object t) {
        MvpBasePresenter presenter = this.presenter;
        DashboardWidget w = this.widget;
        Page page = (Page) t;
        Objects.requireNonNull(presenter);
        w.getConfiguration().put("items", page.getItems());
        // The more flag lets the widget know that the page holds only part of the folder.
        w.getConfiguration().put("more", page.hasMore());
        if (presenter.isViewAttached()) {
            ((DashboardWidgetView) presenter.getView()).showWidget(w);
        }
    }
}
