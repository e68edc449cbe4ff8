/*
 * Opens note details for a row in a simple list widget, passing the adapter's context and group
 * along with the note captured when the row was bound.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.notes.details.NoteDetailsActivity;
import com.dalvivel.android.model.Note;

public final class NoteWidgetClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.SimpleListWidgetViewHolder holder;
    public final Object note;

    public NoteWidgetClickListener(GroupDashboardAdapter.SimpleListWidgetViewHolder holder, Object note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.SimpleListWidgetViewHolder holder = this.holder;
        Object note = this.note;
        GroupDashboardAdapter adapter = holder.adapter;
        // The row item is held as Object, and this listener expects it to be a Note.
        NoteDetailsActivity.start(adapter.context, adapter.group, (Note) note);
    }
}
