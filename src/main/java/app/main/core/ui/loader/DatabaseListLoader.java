/*
 * Adds no behaviour to BasePresenter: the constructor only passes the API service on, so loading,
 * paging and errors work as they do there.
 */
package app.main.core.ui.loader;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.presenter.BasePresenter;

/**
 * Presenter of a paged list screen; the screen that creates it sets its cache scope before the
 * first load.
 */
public abstract class DatabaseListLoader<V extends MvpView, M> extends BasePresenter<V, M> {

    public DatabaseListLoader(DalvivelApiService apiService) {
        super(apiService);
    }
}
