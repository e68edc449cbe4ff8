/*
 * Sends an error to the attached dashboard widget view and lets the construction-time flag decide
 * whether retry is offered; nothing happens when no view is attached.
 */
package app.dashboard.widget;

import io.reactivex.functions.Consumer;

public final class ErrorReporter implements Consumer<Throwable> {

    public final ViewReference viewRef;
    /**
     * This flag goes unchanged to showError for every error this reporter handles.
     */
    public final boolean retry;

    public ErrorReporter(ViewReference viewRef, boolean retry) {
        this.viewRef = viewRef;
        this.retry = retry;
    }

    @Override
    public void accept(Throwable throwable) {
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showError(throwable, retry);
        }
    }

}
