/*
 * Used as a consumer of notes: each note's view content goes under the widget's viewContent key,
 * and the widget is shown again only while a view is attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;
import com.dalvivel.android.model.Note;

import io.reactivex.functions.Consumer;

/**
 * Updates the view content of the linked {@link com.dalvivel.android.model.DashboardWidget}
 * and refresh its view.
 */
public final class NoteWidgetViewContentUpdater implements Consumer<Note> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public NoteWidgetViewContentUpdater(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(Note item) {
        // This is written before the attach check, so the widget keeps the newest content without
        // a view; getConfiguration() must be non-null or this put fails.
        widget.getConfiguration().put("viewContent", item.getViewContent());
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
