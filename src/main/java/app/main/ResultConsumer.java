package app.main;

/**
 * Delivers a loaded group and user pair to the view, skipping all updates when the presenter
 * reports no attached view.
 */
public final class ResultConsumer implements i.b.i0.f_2 {
    public final MainPresenter owner;

    public ResultConsumer(MainPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void d(Object result) {
        MainPresenter presenter = owner;
        MainPresenter.GroupUserPair pair = (MainPresenter.GroupUserPair) result;
        // Without this check the view calls would run against a detached view after the screen is
        // gone.
        if (presenter.d()) {
           ((MainView) presenter.c()).hideLoading();
           ((MainView) presenter.c()).showGroup(pair.group);
           ((MainView) presenter.c()).showUser(pair.user);
        }
    }
}
