package app.groups;

public final class GroupsErrorConsumer implements i.b.i0.f_2<Throwable>
{
    public final GroupsPresenter presenter;

    public GroupsErrorConsumer(GroupsPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Mirrors the success path: stops progress and reports the error only if a view is attached.
     */
    @Override
    public void d(Throwable throwable)
    {
        if (presenter.d())
        {
            presenter.c().hideProgress();
            presenter.c().t(throwable, true);
        }
    }
}
