/*
 * Success handler for GroupsPresenter.saveGroup that hides progress and hands the merged group to
 * the view.
 */
package app.groups;

import com.dalvivel.android.model.Group;

public final class GroupsLoadConsumer implements io.reactivex.functions.Consumer<Group>
{
    public final GroupsPresenter presenter;

    public GroupsLoadConsumer(GroupsPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void accept(Group group)
    {
        // The attachment check skips UI work when the screen went away during the request.
        if (presenter.isViewAttached())
        {
            presenter.getView().hideProgress();
            presenter.getView().onGroupSaved(group);
        }
    }
}
