/*
 * Shows the list of tasks for the group and task category passed in as fragment arguments. The
 * fragment builds its adapter and click handler, fetches the category's tasks through the
 * presenter's API service, and hands the result to the adapter. The presenter comes from
 * createPresenter and is cast back to BasePresenter whenever data is loaded. getData and setData
 * both go through the adapter's items, so the adapter holds the list that is shown.
 */
package com.dalvivel.android.component.tasks.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.TaskCategory;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.rabbitsoft.s2bonline.R;

import app.presenter.BasePresenter;
import app.tasks.list.adapters.TaskItemClickHandler;
import app.tasks.list.adapters.TasksListAdapter;
import app.tasks.list.adapters.TasksPagedAdapter;
import app.ui.mvp.SwipeLceFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * Lists the tasks of one category of a group; a tap opens the task's details.
 */
@FragmentWithArgs
public class TasksListFragment extends SwipeLceFragment {

    /**
     * Filled from the fragment arguments; its id selects which group's tasks are fetched.
     */
    @Arg
    public Group group;

    /**
     * Filled from the fragment arguments; its id selects the category within the group.
     */
    @Arg
    public TaskCategory taskCategory;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public TasksListAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_tasks_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter and its click handler are created before super.onViewCreated, so they exist
        // while the base class sets up the view; the recycler view is only used after super
        // returns.
        adapter = new TasksListAdapter();
        adapter.itemListener = new TaskItemClickHandler(this);
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        BasePresenter presenter = (BasePresenter) this.presenter;
        // Each raw item in the fetched list becomes a Task, and the results are collected back
        // into one list. Three items give one list of three tasks, and an empty response gives an
        // empty list. The cast needs the presenter from createPresenter to be a BasePresenter.
        presenter.subscribe(presenter.apiService.getCategoryTasks(group.getId(), taskCategory.getId())
                .flatMap(Observable::fromIterable).map(Task::new).toList().toObservable(), pullToRefresh, false);
    }

    @Override
    public void setData(Object data) {
        // data must be a List, because it is cast unchecked before it reaches the adapter.
        adapter.setItems((List) data);
    }

    @Override
    public Object getData() {
        // Returns the list the adapter holds, not a copy, so changes to it show in the list.
        return adapter.items;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new TasksPagedAdapter(DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class));
    }
}
