/*
 * View contract for the groups screen: list display plus the progress and saved-group callbacks
 * used by GroupsPresenter.
 */
package app.groups;

import com.dalvivel.android.model.Group;

import java.util.List;

public interface GroupsView extends com.hannesdorfmann.mosby3.mvp.lce.MvpLceView<List<Group>>
{
	void showProgress();
	void hideProgress();
	void onGroupSaved(Group group);
}
