/*
 * Shows any error from loading notes on the attached dashboard widget view with retry enabled;
 * with no view attached, it is dropped.
 */
package app.dashboard.widget;

import io.reactivex.functions.Consumer;

public final class NotesLoadErrorHandler implements Consumer<Throwable> {

    public final ViewReference viewRef;

    public NotesLoadErrorHandler(ViewReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void accept(Throwable item) {
        // The view must be a DashboardWidgetView.
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showError(item, true);
        }
    }

}
