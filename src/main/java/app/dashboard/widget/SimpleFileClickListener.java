/*
 * Opens file details for a row in a simple list widget, passing the adapter's context and group
 * along with the file captured when the row was bound.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.files.details.FileDetailsActivity;
import com.dalvivel.android.model.File;

public final class SimpleFileClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.SimpleListWidgetViewHolder holder;
    public final Object file;

    public SimpleFileClickListener(
            GroupDashboardAdapter.SimpleListWidgetViewHolder holder, Object file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.SimpleListWidgetViewHolder holder = this.holder;
        Object file = this.file;
        GroupDashboardAdapter adapter = holder.adapter;
        // The row item is held as Object, and this listener expects it to be a File.
        FileDetailsActivity.start(adapter.context, adapter.group, (File) file);
    }
}
