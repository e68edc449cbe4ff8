/*
 * Callback that asks the fragment's loader for the next page of crises, using the fragment's
 * current sort order, status filter and name search.
 */
package app.crisis.list;

import com.dalvivel.android.component.crisis.CrisisListFragment;

import app.util.callback.ActionCallback;

public final class CrisisListPaginationListener implements ActionCallback {

	public final CrisisListFragment fragment;

	public CrisisListPaginationListener(CrisisListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void perform() {
		CrisisListFragment fragment = this.fragment;
		// While mPaginationLocked is set, no request is made; otherwise page mPage + 1 is
		// requested, for example page 3 after page 2, with useCache true.
		if (!fragment.mPaginationLocked) {
			((CrisisListLoader) fragment.getPresenter()).loadCrises(fragment.mGroup,
					fragment.mPage + 1, fragment.mOrderBy, fragment.mOrderAscending,
					fragment.mFilterStatus, fragment.mNameSearchCondition, true);
		}
	}
}
