/*
 * Error handler for GroupsPresenter.saveGroup, which hides the progress indicator and shows the
 * error.
 */
package app.groups;

public final class GroupsErrorConsumer implements io.reactivex.functions.Consumer<Throwable>
{
    public final GroupsPresenter presenter;

    public GroupsErrorConsumer(GroupsPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable)
    {
        // If the view detached while the request ran, nothing is done, so no detached view is
        // touched.
        if (presenter.isViewAttached())
        {
            presenter.getView().hideProgress();
            presenter.getView().showError(throwable, true);
        }
    }
}
