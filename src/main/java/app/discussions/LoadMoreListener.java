/*
 * Load-more callback that asks the fragment's presenter for the page after the fragment's current
 * page, in the fragment's group.
 */
package app.discussions;

import app.util.callback.ActionCallback;
import com.dalvivel.android.component.discussions.DiscussionsFragment;

public final class LoadMoreListener implements ActionCallback {

    public final DiscussionsFragment fragment;

    public LoadMoreListener(DiscussionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void perform() {
        // Nothing is requested while the fragment's lock flag is set. Otherwise mPage 2 asks for
        // page 3, with fromCache true.
        if (!fragment.mPaginationLocked) {
            ((DiscussionsPresenter) fragment.getPresenter()).loadDiscussions(true, fragment.mGroup.getId(), fragment.mPage + 1);
        }
    }
}
