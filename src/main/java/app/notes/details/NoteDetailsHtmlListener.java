/*
 * Scroll listener for the HTML text view on the note details screen, holding the activity it was
 * created for.
 */
package app.notes.details;

import com.dalvivel.android.component.notes.details.NoteDetailsActivity;
import com.dalvivel.android.widget.HtmlTextView;

public final class NoteDetailsHtmlListener implements HtmlTextView.ScrollListener {
    public final NoteDetailsActivity activity;

    public NoteDetailsHtmlListener(NoteDetailsActivity activity) {
        this.activity = activity;
    }
}
