/*
 * Opens the file details screen when a file row in the crisis dashboard list is tapped, passing
 * the fragment's host activity, the crisis's group and the tapped file.
 */
package app.crisis;

import app.list.adapter.BaseListAdapter;

import com.dalvivel.android.component.crisis.dashboard.CrisisDashboardFragment;
import com.dalvivel.android.component.files.details.FileDetailsActivity;
import com.dalvivel.android.model.File;

public final class CrisisFileClickListener implements BaseListAdapter.ItemConsumer {
    public final CrisisDashboardFragment fragment;

    public CrisisFileClickListener(CrisisDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        CrisisDashboardFragment fragment = this.fragment;
        // The adapter hands items over as Object, and this consumer expects each one to be a File.
        File file = (File) t;
        FileDetailsActivity.start(fragment.getActivity(), fragment.crisis.getGroup(), file);
    }
}
