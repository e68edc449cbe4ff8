/*
 * Handles closing the crisis search box by dropping the name search and reloading the list.
 */
package app.crisis.list;

import androidx.appcompat.widget.SearchView;

import com.dalvivel.android.component.crisis.CrisisListFragment;

public final class CrisisSearchCloseListener implements SearchView.OnCloseListener {

	public final CrisisListFragment fragment;

	public CrisisSearchCloseListener(CrisisListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onClose() {
		CrisisListFragment fragment = this.fragment;
		// A reload happens only when a search was set, so closing an unused search box sends no
		// request.
		if (fragment.mNameSearchCondition != null) {
			fragment.mNameSearchCondition = null;
			fragment.loadData(false);
		}
		// Returning false keeps the SearchView's default close behaviour.
		return false;
	}
}
