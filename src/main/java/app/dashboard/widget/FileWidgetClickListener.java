/*
 * Opens file details for a file in a file-list widget, passing the adapter's context and group
 * along with the file captured when the row was bound.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.files.details.FileDetailsActivity;
import com.dalvivel.android.model.File;

public final class FileWidgetClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.FileListWidgetViewHolder holder;
    public final File file;

    public FileWidgetClickListener(
            GroupDashboardAdapter.FileListWidgetViewHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.FileListWidgetViewHolder holder = this.holder;
        File file = this.file;
        GroupDashboardAdapter adapter = holder.adapter;
        FileDetailsActivity.start(adapter.context, adapter.group, file);
    }
}
