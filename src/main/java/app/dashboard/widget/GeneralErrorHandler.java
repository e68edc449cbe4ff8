/*
 * Reports any error to the attached dashboard widget view with retry enabled; with no view
 * attached, the error is dropped.
 */
package app.dashboard.widget;

import io.reactivex.functions.Consumer;

public final class GeneralErrorHandler implements Consumer<Throwable> {

    public final ViewReference viewRef;

    public GeneralErrorHandler(ViewReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void accept(Throwable throwable) {
        // The cast assumes the attached view is a DashboardWidgetView.
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showError(throwable, true);
        }
    }

}
