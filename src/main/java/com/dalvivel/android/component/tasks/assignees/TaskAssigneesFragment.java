/*
 * Shows and edits the assignee requests of one group task, named either by task id or by task
 * name. loadData builds an RxJava Single of requests from the presenter's API service. If
 * presenter.scope holds a cache, it wraps the Single with cache stores, then hands it to
 * presenter.subscribe. setData copies each received list into the adapter. While the current user
 * id is 0, the current user is fetched together with the requests or the task. A delete calls the
 * API and removes the row locally at once, without waiting for the reply.
 */
package com.dalvivel.android.component.tasks.assignees;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.users.UsersChoiceDialogAdapter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import app.ui.mvp.SwipeLceFragment;
import app.presenter.BasePresenter;
import app.tasks.group.assignees.AddAssigneeClickListener;
import app.tasks.group.assignees.AssigneeRequestErrorObserver;
import app.tasks.group.assignees.AssigneeSelectedCallback;
import app.tasks.group.assignees.AssigneesPresenter;
import app.tasks.group.assignees.AssigneesView;
import app.tasks.group.assignees.CurrentUserRefresher;
import app.tasks.group.assignees.GroupTaskRequestsFetcher;
import app.tasks.group.assignees.MembersCombiner;
import app.tasks.group.assignees.TaskDtoConverter;
import app.tasks.group.assignees.TaskDtoMapper;
import app.tasks.group.assignees.TaskIdConsumer;
import app.tasks.group.assignees.TaskIdNotifier;
import app.tasks.group.assignees.TaskRequestsFetcher;
import app.tasks.group.assignees.TaskUserCombiner;
import app.tasks.group.assignees.UserDtoConverter;
import app.tasks.group.assignees.UserDtoMapper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivecache2.Provider;
import io.reactivecache2.ProviderGroup;
import io.reactivecache2.ReactiveCache;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import icepick.State;

import java.util.Collections;
import java.util.List;

@FragmentWithArgs
public class TaskAssigneesFragment extends SwipeLceFragment<List<RequestDTO>, AssigneesView, AssigneesPresenter> implements AssigneesView {

    /**
     * Stays false until the first setData; because it is saved state, a restored fragment does not
     * force a second fresh load.
     */
    @State
    public boolean mCacheRefreshed;

    /**
     * 0 means unknown: loadData then also fetches the current user, and adapter rows cannot match
     * a real user for the self row.
     */
    @State
    public int mCurrentUserId;

    /**
     * Optional argument; left unset, it keeps Java's default of 0.
     */
    @Arg(required = false)
    @State
    public int mGroupId;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Boxed so that it can be null. Null selects the task-name path in loadData, and setTaskId
     * fills it in later.
     */
    @Arg(required = false)
    @State
    public Integer mTaskId;

    @Arg(required = false)
    @State
    public String mTaskName;

    public TaskAssigneesAdapter adapter;
    public UsersChoiceDialogAdapter usersChoiceAdapter;

    /**
     * The incoming list is copied into the adapter's own list, so the caller's list is not kept.
     */
    @Override
    public void setData(List<RequestDTO> items) {
        List<RequestDTO> requests = items;

        TaskAssigneesAdapter adapter = this.adapter;
        adapter.items.clear();
        adapter.items.addAll(requests);
        adapter.notifyDataSetChanged();

        // The first load may come from cache (the readWithLoader transformer). This load(true) then uses replace and
        // fetches fresh data once.
        if (!mCacheRefreshed) {
            // The flag is set before the call, so the nested loadData(true) and its setData do not
            // start another refresh.
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override
    public void setTaskId(int taskId) {
        mTaskId = taskId;
    }

    /**
     * The requests Single is cached by task id when the id is known, and by task name when it is
     * not.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        // Read once into a local so the whole load uses one value.
        Integer mTaskId = this.mTaskId;
        if (mTaskId != null) {
            AssigneesPresenter presenter = (AssigneesPresenter) this.presenter;
            int groupId = this.mGroupId;
            int taskId = mTaskId;
            Single requests;
            // without a known current user, the user is loaded together with the requests
            if (presenter.getView().getCurrentUserId() == 0) {
                // When the call completes without a value, the default empty list takes its place,
                // so the zip below still gets a requests value.
                Single taskRequests = presenter.apiService.getGroupTaskRequests(groupId, taskId).single(Collections.emptyList());
                Single currentUser = presenter.apiService.getCurrentUser().map(UserDtoMapper.INSTANCE);
                ReactiveCache cache = presenter.scope;
                // Without a cache scope, both calls go straight to the API with no store.
                if (cache != null) {
                    ProviderGroup requestsStore = cache.providerGroup().withKey("task-requests");
                    // The user store builder has its expirable flag turned off before the "user" store is
                    // made. The same setting is repeated in the task-name branch.
                    Provider.ProviderBuilder userStoreBuilder = presenter.scope.provider();
                    userStoreBuilder.expirable(false);
                    Provider userStore = userStoreBuilder.withKey("user");
                    Integer taskKey = taskId;
                    // In this branch the requests store is always read with its loader;
                    // pullToRefresh reaches only subscribe.
                    taskRequests = taskRequests.compose(requestsStore.readWithLoader(taskKey));
                    currentUser = currentUser.compose(userStore.readWithLoader());
                }
                // zip waits for both the requests and the current user, and MembersCombiner merges
                // them into the emitted result.
                requests = Single.zip(taskRequests, currentUser, new MembersCombiner(presenter));
            } else {
                // With the user known, only the requests are fetched.
                requests = presenter.apiService.getGroupTaskRequests(groupId, taskId).single(Collections.emptyList());
                ReactiveCache cache = presenter.scope;
                if (cache != null) {
                    ProviderGroup requestsStore = cache.providerGroup().withKey("task-requests");
                    SingleTransformer transformer;
                    // A pull-to-refresh wraps the request with replace, and a normal load wraps it with
                    // readWithLoader, both on the same "task-requests" store keyed by task id.
                    if (pullToRefresh) {
                        Integer taskKey = taskId;
                        transformer = requestsStore.replace(taskKey);
                    } else {
                        Integer taskKey = taskId;
                        transformer = requestsStore.readWithLoader(taskKey);
                    }
                    requests = requests.compose(transformer);
                }
            }
            // The Single becomes an Observable for the presenter's subscribe, which also receives
            // the pullToRefresh flag.
            presenter.subscribe(requests.toObservable(), pullToRefresh, false);
        } else {
            // No task id: the task is first looked up by group and name, and its requests are
            // fetched from it.
            AssigneesPresenter presenter = (AssigneesPresenter) this.presenter;
            int groupId = this.mGroupId;
            String taskName = this.mTaskName;
            Single requests;
            // The user-unknown case uses the "task2" store and the other mappers; the user-known
            // case uses the "task" store.
            if (presenter.getView().getCurrentUserId() == 0) {
                Single task = presenter.apiService.getGroupTask(groupId, taskName).map(TaskDtoMapper.INSTANCE);
                Single currentUser = presenter.apiService.getCurrentUser().map(UserDtoConverter.INSTANCE);
                ReactiveCache cache = presenter.scope;
                if (cache != null) {
                    ProviderGroup taskStore = cache.providerGroup().withKey("task2");
                    Provider.ProviderBuilder userStoreBuilder = presenter.scope.provider();
                    userStoreBuilder.expirable(false);
                    Provider userStore = userStoreBuilder.withKey("user");
                    task = task.compose(taskStore.readWithLoader(taskName));
                    currentUser = currentUser.compose(userStore.readWithLoader());
                }
                // The zipped task and user pass TaskIdNotifier on success, then
                // TaskRequestsFetcher turns them into the requests call.
                requests = Single.zip(task, currentUser, new TaskUserCombiner(presenter))
                        .doOnSuccess(new TaskIdNotifier(presenter))
                        .flatMap(new TaskRequestsFetcher(presenter));
            } else {
                Single task = presenter.apiService.getGroupTask(groupId, taskName).map(TaskDtoConverter.INSTANCE);
                ReactiveCache cache = presenter.scope;
                if (cache != null) {
                    ProviderGroup taskStore = cache.providerGroup().withKey("task");
                    task = task.compose(taskStore.readWithLoader(taskName));
                }
                // TaskIdConsumer sees the task before GroupTaskRequestsFetcher fetches its
                // requests.
                requests = task.doOnSuccess(new TaskIdConsumer(presenter)).flatMap(new GroupTaskRequestsFetcher(presenter));
            }
            // Both name branches share one outer wrap of "task-requests", keyed by the task name,
            // not by an id.
            ReactiveCache cache = presenter.scope;
            if (cache != null) {
                ProviderGroup requestsStore = cache.providerGroup().withKey("task-requests");
                // Pull-to-refresh replaces the stored entry; a normal load reads it with the
                // loader.
                requests = requests.compose(pullToRefresh ? requestsStore.replace(taskName) : requestsStore.readWithLoader(taskName));
            }
            presenter.subscribe(requests.toObservable(), pullToRefresh, false);
        }
    }

    /**
     * Builds the adapter and list each time the view is made, after super has run the view
     * bindings that fill mRecyclerView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        TaskAssigneesAdapter adapter = new TaskAssigneesAdapter(getContext());
        this.adapter = adapter;
        // Seeds the adapter with the saved user id, so self rows can match before any user fetch.
        adapter.currentUserId = mCurrentUserId;
        adapter.notifyDataSetChanged();

        adapter.deleteListener = new DeleteListener();

        adapter.addClickListener = new AddAssigneeClickListener(this);
        // itemListener belongs to the base adapter; it gets a callback holding this fragment.
        adapter.itemListener = new AssigneeSelectedCallback(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(getContext());
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
        dividerBuilder.colorResId(R.color.colorListDivider);
        // Dividers take their size, side margin and color from resources.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(dividerBuilder));

    }

    /**
     * Deletes a request; the adapter's rows reach the fragment through this$0.
     */
    public final class DeleteListener implements TaskAssigneesAdapter.RequestDeleteListener {
        public final TaskAssigneesFragment this$0 = TaskAssigneesFragment.this;

            @Override
            public void onDelete(RequestDTO request) {
                // mGroupId and mTaskId are read when the delete happens, not when the listener is
                // made.
                AssigneesPresenter presenter = (AssigneesPresenter) TaskAssigneesFragment.this.presenter;
                int groupId = mGroupId;
                int taskId = mTaskId;
                // The delete runs on the io scheduler, and its result or error is observed on the
                // main thread.
                presenter.apiService.deleteGroupTaskRequest(groupId, taskId, request.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AssigneeRequestErrorObserver(presenter));

                TaskAssigneesAdapter adapter = TaskAssigneesFragment.this.adapter;
                // Removes the first request with an equal id. Its index is also its adapter
                // position, since requests come before the add row.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getId().equals(request.getId())) {
                        adapter.items.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
    }

    @Override
    public int getGroupId() {
        return mGroupId;
    }

    @Override
    public List<RequestDTO> getAssignedRequests() {
        // Returns the adapter's list itself, so changes the caller makes show in the adapter.
        return adapter.items;
    }

    @Override
    public int getCurrentUserId() {
        return mCurrentUserId;
    }

    @Override
    public void showMembers(List<User> members) {
        // With no choice adapter set, the members are dropped.
        UsersChoiceDialogAdapter usersAdapter = this.usersChoiceAdapter;
        if (usersAdapter != null) {
            usersAdapter.items.clear();
            usersAdapter.items.addAll(members);
            usersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCurrentUserId(int userId) {
        mCurrentUserId = userId;

        // The refresh runs on the UI thread, whichever thread set the id.
        getActivity().runOnUiThread(new CurrentUserRefresher(this));
    }

    @Override
    public List<RequestDTO> getData() {
        return adapter.items;
    }

    @Override
    public AssigneesPresenter createPresenter() {
        // A fresh Retrofit service per presenter; the shared cache from the application becomes
        // the presenter's scope, and loadData uses it only when it is not null.
        DalvivelApiService service = DalvivelApplication.getRetrofit(getContext()).create(DalvivelApiService.class);

        AssigneesPresenter presenter = new AssigneesPresenter(service);
        presenter.scope = DalvivelApplication.getCache(getContext());

        return presenter;
    }

    @Override
    public int getLayoutRes() {

        return R.layout.fragment_assignees;

    }
}
