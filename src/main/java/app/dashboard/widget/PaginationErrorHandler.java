/*
 * Shows any pagination error on the attached dashboard widget view with retry enabled; when no
 * view is attached, the error is dropped.
 */
package app.dashboard.widget;

import io.reactivex.functions.Consumer;

public final class PaginationErrorHandler implements Consumer<Throwable> {

    public final ViewReference viewRef;

    public PaginationErrorHandler(ViewReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void accept(Throwable throwable) {
        // The cast requires the attached view to be a DashboardWidgetView.
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showError(throwable, true);
        }
    }

}
