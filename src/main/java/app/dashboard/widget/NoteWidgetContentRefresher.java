/*
 * For each note that a stream emits, writes that note's view content into the widget's viewContent
 * entry and shows the widget again when a view is attached.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;
import com.dalvivel.android.model.Note;

import io.reactivex.functions.Consumer;

/**
 * Puts the note's view content into a Note widget and refreshes its view.
 */
public final class NoteWidgetContentRefresher implements Consumer<Note> {

    public final ViewReference viewRef;
    public final DashboardWidget widget;

    public NoteWidgetContentRefresher(ViewReference viewRef, DashboardWidget widget) {
        this.viewRef = viewRef;
        this.widget = widget;
    }

    @Override
    public void accept(Note note) {
        // Only the note's view content is kept, not the note itself; this runs before the attach
        // check, so the widget keeps the content even with no view.
        widget.getConfiguration().put("viewContent", note.getViewContent());
        if (viewRef.isViewAttached()) {
            ((DashboardWidgetView) viewRef.getView()).showWidget(widget);
        }
    }

}
