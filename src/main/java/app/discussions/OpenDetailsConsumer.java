/*
 * Item callback for the discussion list. It opens the details screen for the tapped discussion,
 * using the fragment's current activity as the launching context, so one instance can serve every
 * row of the list.
 */
package app.discussions;

import app.list.adapter.BaseListAdapter;
import com.dalvivel.android.component.discussions.DiscussionsFragment;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsActivity;
import com.dalvivel.android.model.Discussion;

public final class OpenDetailsConsumer implements BaseListAdapter.ItemConsumer<Discussion> {

    public final DiscussionsFragment fragment;

    public OpenDetailsConsumer(DiscussionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(Discussion discussion) {
        DiscussionDetailsActivity.launch(fragment.getActivity(), discussion);
    }
}
