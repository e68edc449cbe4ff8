/*
 * Shows each stream error with retry enabled on the attached dashboard widget view, and skips it
 * when no view is attached.
 */
package app.dashboard.widget;

import io.reactivex.functions.Consumer;

public final class FeedErrorHandler implements Consumer<Throwable> {

    public final ViewReference viewRef;

    public FeedErrorHandler(ViewReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void accept(Throwable item) {
        // The attached view must be a DashboardWidgetView.
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showError(item, true);
        }
    }

}
