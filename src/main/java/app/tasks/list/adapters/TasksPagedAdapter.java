/*
 * Presenter that only passes the API service to its base class and adds nothing to it.
 */
package app.tasks.list.adapters;

import com.dalvivel.android.data.api.DalvivelApiService;

import app.presenter.BasePresenter;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class TasksPagedAdapter extends BasePresenter {
    public TasksPagedAdapter(DalvivelApiService apiService) {
        super(apiService);
    }
}
