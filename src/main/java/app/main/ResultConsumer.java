package app.main;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter owner;

    public ResultConsumer(MainPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        MainPresenter presenter = owner;
        MainPresenter.GroupUserPair pair = (MainPresenter.GroupUserPair) result;
        // Without a view the pair is dropped, so nothing reaches a detached view.
        if (presenter.isViewAttached()) {
           ((MainView) presenter.getView()).hideLoading();
           ((MainView) presenter.getView()).showGroup(pair.group);
           ((MainView) presenter.getView()).showUser(pair.user);
        }
    }
}
