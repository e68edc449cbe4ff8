package app.groups;

import com.dalvivel.android.model.Group;

public final class GroupsLoadConsumer implements i.b.i0.f_2<Group>
{
    public final GroupsPresenter presenter;

    public GroupsLoadConsumer(GroupsPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Only touches the view while the presenter reports one attached, since the result arrives
     * asynchronously.
     */
    @Override
    public void d(Group group)
    {
        if (presenter.d())
        {
            presenter.c().hideProgress();
            presenter.c().onGroupSaved(group);
        }
    }
}
