/*
 * Reacts to a one-shot result by refreshing the group tasks list, or by showing the error,
 * whenever a view is still attached.
 */
package app.tasks.group;

import io.reactivex.Completable;
import io.reactivex.observers.DisposableSingleObserver;

public class MembersLoadObserver extends DisposableSingleObserver<Completable> {
    public final GroupTaskPresenter presenter;

    public MembersLoadObserver(GroupTaskPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Completable completable) {
        // The emitted Completable is neither subscribed to nor otherwise used here.
        if (presenter.isViewAttached()) {
            presenter.getView().refreshList();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(error, true);
        }
    }
}
