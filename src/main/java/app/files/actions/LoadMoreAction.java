/*
 * Requests the next page of the current folder when the list asks for more, unless pagination is
 * locked on the fragment. It passes the fragment's current order, direction and name filter, the
 * last folder of the path or null for the group root, and page mPage + 1.
 */
package app.files.actions;

import com.dalvivel.android.component.files.FilesFragment;

import app.util.callback.ActionCallback;

public final class LoadMoreAction implements ActionCallback {
    private final FilesFragment fragment;

    public LoadMoreAction(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        FilesFragment fragment = this.fragment;
        if (!fragment.mPaginationLocked) {
            FilesPresenter.FileQuery query = new FilesPresenter.FileQuery(fragment.mOrderBy, fragment.mOrderDirection,
                    fragment.mNameSearchCondition);
            fragment.getPresenter().loadFiles(true, fragment.mGroup,
                    fragment.mCurrentPath.isEmpty() ? null : fragment.mCurrentPath.getLast(),
                    query, fragment.mPage + 1);
        }
    }
}
