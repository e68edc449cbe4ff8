/*
 * Adds nothing to BasePresenter and only passes the API service to its constructor.
 */
package app.crisis;

import com.dalvivel.android.data.api.DalvivelApiService;

import app.presenter.BasePresenter;

public class CrisisFilesPresenter extends BasePresenter {
    public CrisisFilesPresenter(DalvivelApiService apiService) {
        super(apiService);
    }
}
