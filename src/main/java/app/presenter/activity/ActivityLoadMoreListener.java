/*
 * Pagination callback for the activity list that asks the fragment's presenter for the next page
 * of the fragment's group, starting from the fragment's stored offset.
 */
package app.presenter.activity;

import com.dalvivel.android.component.activity.ActivityFragment;

public final class ActivityLoadMoreListener implements app.util.callback.ActionCallback {
    public final ActivityFragment fragment;

    public ActivityLoadMoreListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        ActivityFragment f = fragment;
        // With no stored offset nothing is requested.
        if (f.mPaginationOffset != null) {
            ((ActivityPresenter) f.getPresenter()).loadActivity(true, f.mGroup.getId(), f.mPaginationOffset);
        }
    }
}
