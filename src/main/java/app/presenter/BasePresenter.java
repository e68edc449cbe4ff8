/*
 * Base of the list presenters. A subclass hands an observable to subscribe, which cancels any
 * running load, puts the view in a loading state and routes the result to handleResult,
 * appendResult or showPage by the more flag and the view's type; errors go to handleError. Only
 * one load runs at a time, held in subscription.
 */
package app.presenter;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import io.reactivecache2.ReactiveCache;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that loads the view's data from the API, optionally through the cache scope, and shows
 * it in the loading, content and error states; a later page is appended instead where the view
 * takes pages ({@link app.view.MvpView}), and set as the view's data after the rows it shows
 * otherwise.
 */
public abstract class BasePresenter<V extends MvpView, M> extends MvpBasePresenter<V> {

    public final DalvivelApiService apiService;
    /**
     * Set by the screen that creates the presenter; without it nothing is cached.
     */
    public ReactiveCache scope;
    /**
     * The load started last; null before the first load and after unsubscribe.
     */
    public Disposable subscription;
    /**
     * Whether the last load started is a later page's.
     */
    private boolean loadingMore;

    public BasePresenter(DalvivelApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Loads on the io scheduler and delivers on the main thread; a new load replaces the running
     * one.
     */
    public void subscribe(Observable<M> observable, final boolean pullToRefresh, final boolean more) {
        // This must come before the assignment below, because unsubscribe reads loadingMore to
        // tell whether the load it replaces was a page load.
        unsubscribe();
        loadingMore = more;
        if (isViewAttached()) {
            // A page load on a view without pages falls through to the LCE branch, and a view of
            // neither kind shows no progress.
            if (more && getView() instanceof app.view.MvpView) {
                ((app.view.MvpView<M>) getView()).showProgress(true);
            } else if (getView() instanceof MvpLceView) {
                ((MvpLceView<M>) getView()).showLoading(pullToRefresh);
            }
        }
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The view's type is checked when the data arrives. For example, a page load
                    // whose view has detached fails the instanceof, goes to showPage and is
                    // dropped there by its attached check.
                    if (more && getView() instanceof app.view.MvpView) {
                        appendResult(data);
                    } else if (more) {
                        showPage(data);
                    } else {
                        handleResult(data, pullToRefresh);
                    }
                }, error -> handleError(error, pullToRefresh));
    }

    public void handleResult(M data, boolean pullToRefresh) {
        if (isViewAttached() && getView() instanceof MvpLceView) {
            MvpLceView<M> view = (MvpLceView<M>) getView();
            view.setData(data);
            view.showContent();
        }
    }

    public void appendResult(M data) {
        if (isViewAttached()) {
            // Casts without a type check, so callers must first make sure the view takes pages, as
            // subscribe does.
            app.view.MvpView<M> view = (app.view.MvpView<M>) getView();
            view.showProgress(false);
            view.appendResult(data);
        }
    }

    /**
     * A later page for a view without pages of its own: the view is handed a new list of the rows
     * it shows followed by the page, as its setData replaces the rows (and clears the list it
     * shows).
     */
    @SuppressWarnings("unchecked")
    public void showPage(M data) {
        if (isViewAttached() && getView() instanceof app.ui.mvp.LceFragment) {
            // For example, 20 shown rows and a 20-row page make a new list of 40. Both the view's
            // data and the page must be Lists, or the casts throw ClassCastException.
            List<Object> rows = new ArrayList<>((List<?>) ((app.ui.mvp.LceFragment<?, M, ?, ?>) getView()).getData());
            rows.addAll((List<?>) data);
            handleResult((M) rows, false);
        }
    }

    public void handleError(Throwable error, boolean pullToRefresh) {
        if (isViewAttached()) {
            // A view that is both kinds gets both calls: first the footer progress is hidden, then
            // the error state is shown.
            if (getView() instanceof app.view.MvpView) {
                ((app.view.MvpView<M>) getView()).showProgress(false);
            }
            if (getView() instanceof MvpLceView) {
                ((MvpLceView<M>) getView()).showError(error, pullToRefresh);
            }
        }
    }

    private void unsubscribe() {
        if (subscription != null) {
            // a later page's load that is replaced before it ends hides its footer, as if it had
            // ended
            if (loadingMore && !subscription.isDisposed() && isViewAttached()
                    && getView() instanceof app.view.MvpView) {
                ((app.view.MvpView<M>) getView()).showProgress(false);
            }
            // Disposing stops delivery, so the result or error of a replaced load never reaches
            // the view.
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // With a retained instance the load keeps running, and its result goes to whatever view is
        // attached when it arrives.
        if (!retainInstance) {
            unsubscribe();
        }
    }
}
