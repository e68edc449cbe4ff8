package com.dalvivel.android.component.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.h.j.m_2;
import b.h.j.r;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.tasks.edit.EditTaskActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CategorisedTasksDTO;
import com.dalvivel.android.model.CategorisedTasks;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import f.a.a.h_2;
import app.ui.mvp.GroupLceFragment;
import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.presenter.BasePresenter;
import app.view.ViewStateHelper;
import app.session.AnalyticsLogger;
import app.tasks.group.AddCategoryDialogCallback;
import app.tasks.group.ClearDialogReferenceCallback;
import app.tasks.group.EditCategoriesListener;
import app.tasks.group.GroupTaskPresenter;
import app.tasks.group.GroupTasksView;
import app.tasks.group.ShowCompletedToggleCallback;
import app.main.core.screen.tasks.TasksActionsListener;
import app.tasks.group.TasksAdapterListener;
import app.main.core.screen.tasks.TasksItemClickListener;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivecache2.ProviderGroup;
import io.reactivecache2.ReactiveCache;
import i.b.a0;
import i.b.d0;

import icepick.State;

import l.c.d_2;

import java.util.List;

/**
 * Shows a group's tasks sorted into categories, with a floating button that expands into "new
 * category" and "new task" actions. The group, the show-completed filter and the first-load flag
 * are kept across state saves.
 */
@FragmentWithArgs
public class TasksFragment extends GroupLceFragment implements GroupTasksView {

    public static final String TAG = TasksFragment.class.getName();

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.main_fab)
    public FloatingActionButton mMainFloatingActionButton;

    @BindView(R.id.category_layout)
    public View mFabCategoryLayout;

    @BindView(R.id.task_layout)
    public View mFabTaskLayout;

    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;

    @State
    public boolean mShowCompleted;

    @State
    public boolean mCacheRefreshed;

    public h_2 progressDialog;
    public EditCategoriesAdapter categoriesAdapter;
    public TasksAdapter tasksAdapter;
    public Animation fabOpenAnimation;
    public Animation fabCloseAnimation;
    public boolean fabMenuExpanded = false;

    @Override
    public void animateEmptyView(boolean visible) {
        if (visible) {
            emptyText.setText(R.string.message_no_tasks);
        }
        super.animateEmptyView(visible);
    }

    /**
     * Does nothing when the menu is already closed, so scrolling and the create actions can call
     * it without checking. It rotates the main button back to 0 degrees over 300 ms and hides both
     * sub-layouts.
     */
    public final void collapseFabMenu() {
        if (!fabMenuExpanded) return;

        // The view is read twice from the same reference, and each read is null-checked because
        // the button may already have been released.
        r animator = m_2.a(mMainFloatingActionButton);
        View rotatedView = animator.a.get();
        if (rotatedView != null) {
            rotatedView.animate().rotation(0.0F);
        }
        View layeredView = animator.a.get();
        if (layeredView != null) {
            layeredView.animate().withLayer();
        }
        animator.c(300L);
        animator.d(new OvershootInterpolator(10.0F));
        animator.h();
        mFabCategoryLayout.startAnimation(fabCloseAnimation);
        mFabTaskLayout.startAnimation(fabCloseAnimation);
        fabMenuExpanded = false;
    }

    @Override
    public void refreshList() {
        // On success this only shows a toast. Reloading the list is left to other paths.
        Toast.makeText(h(), R.string.text_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTasksReceived(CategorisedTasks categorisedTasks) {

    }

    @Override
    public void showTasks(CategorisedTasks categorisedTasks) {
        // The list is rebuilt first and then observers are notified, so the adapter never shows
        // stale item positions.
        tasksAdapter.buildItems(categorisedTasks);
        tasksAdapter.a.b();
        if (mMainFloatingActionButton.getVisibility() != View.VISIBLE) {
            mMainFloatingActionButton.p();
        }
        // Only the first delivery switches from loading to content. It then calls
        // setEnabledState(true) once more to force a network refresh after the cached result. The
        // flag is saved, so a recreated fragment does not repeat this.
        if (!mCacheRefreshed) {
            showContent();
            mCacheRefreshed = true;
            setEnabledState(true);
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tasks, menu);
    }

    /**
     * Removing a category moves its tasks into the uncategorised list before dropping the category
     * itself. When nothing is stored under categoryId, nothing changes.
     */
    @Override
    public void showCreatedTask(long categoryId) {
        CategorisedTasks categorisedTasks = tasksAdapter.categorisedTasks;
        List<Task> categorisedList = categorisedTasks.getCategorisedTasks().get(categoryId);
        if (categorisedList == null) return;

        categorisedTasks.getUncategorisedTasks().addAll(categorisedList);
        categorisedTasks.getCategorisedTasks().remove(categoryId);

        // Only the first category with a matching id is removed; the loop stops at the first hit.
        for (int i = 0; i < categorisedTasks.getCategories().size(); i++) {
            if (categorisedTasks.getCategories().get(i).getId() == categoryId) {
                categorisedTasks.getCategories().remove(i);
                break;
            }
        }

        tasksAdapter.buildItems(categorisedTasks);

        // The categories adapter exists only while the edit-categories dialog is open, so it is
        // refreshed only in that case.
        if (categoriesAdapter != null) {
            categoriesAdapter.setItems(categorisedTasks.getCategories());
            categoriesAdapter.a.b();
        }
    }

    @Override
    public boolean R1(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter_list: {
                h_2.a_2 builder = new h_2.a_2(h());
                builder.p(R.string.title_filter);
                builder.m(android.R.string.ok);
                h_2.a_2 filterBuilder = builder.k(android.R.string.cancel);
                // The callback handles the checkbox result. Its initial checked state comes from
                // mShowCompleted.
                filterBuilder.v = new ShowCompletedToggleCallback(this);
                filterBuilder.b0 = filterBuilder.a.getResources().getText(R.string.task_show_completed);
                filterBuilder.c0 = mShowCompleted;
                filterBuilder.d0 = null;
                filterBuilder.o();
                break;
            }
            case R.id.action_categories_edit: {
                // Returns false, leaving the item unhandled, until tasks have been loaded, because
                // the dialog lists the loaded categories.
                if (tasksAdapter.categorisedTasks == null) return false;

                categoriesAdapter = new EditCategoriesAdapter();

                categoriesAdapter.listener = new EditCategoriesListener(this);
                categoriesAdapter.setItems(tasksAdapter.categorisedTasks.getCategories());

                h_2.a_2 builder = new h_2.a_2(h());
                builder.p(R.string.title_edit_categories);
                builder.m(android.R.string.ok);
                builder.a(categoriesAdapter, null);
                // The dismiss callback is given this fragment, presumably so the categories
                // adapter reference can be cleared once the dialog closes.
                builder.y = new ClearDialogReferenceCallback(this);
                builder.o();
                break;
            }
        }
        return true;
    }

    /**
     * Builds the tasks request and hands it to the presenter. The refresh flag picks the cache
     * strategy and is passed on to subscribe.
     */
    @Override
    public void setEnabledState(boolean refresh) {
        BasePresenter taskPresenter = (GroupTaskPresenter) presenter;
        int groupId = mGroup.getId();
        boolean showCompleted = mShowCompleted;
        a0 tasksRequest = taskPresenter.apiService.getGroupTasksCategorised(groupId, showCompleted);
        ReactiveCache cache = taskPresenter.scope;
        // With no cache scope set, the request goes straight to the network.
        if (cache != null) {
            ProviderGroup tasksCache = cache.providerGroup().withKey("tasks-dto");
            d0 cacheTransformer;
            // A different cache transformer is used unless this is a plain, non-refresh load of
            // open tasks only. Whenever completed tasks are shown or a refresh is asked for, the
            // other transformer is chosen. Both share the "tasks-dto" store, keyed by group id.
            if (!refresh && !showCompleted) {
                cacheTransformer = tasksCache.readWithLoader(groupId);
            } else {
                cacheTransformer = tasksCache.replace(groupId);
            }
            tasksRequest = tasksRequest.e(cacheTransformer);
        }
        taskPresenter.subscribe(tasksRequest.j((i.b.i0.n<CategorisedTasksDTO, CategorisedTasks>) CategorisedTasks::new).q(),
                refresh, false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_tasks;
    }

    @Override
    public void showErrorState(boolean emptyList) {
        ViewStateHelper.applyState(this, emptyList);
    }

    @Override
    public void showProgress() {
        // Any dialog that is still showing is closed first, so repeated calls never stack dialogs
        // or lose a reference to one.
        hideProgress();
        h_2.a_2 builder = new h_2.a_2(h());
        builder.p(R.string.message_loading);
        // Shows an indeterminate progress indicator.
        builder.n(true, 0);
        progressDialog = builder.o();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns on the options menu, so filter and edit-categories appear.
        o2(true);
        fabOpenAnimation = AnimationUtils.loadAnimation(h(), R.anim.fab_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(h(), R.anim.fab_close);

        tasksAdapter = new TasksAdapter(h());

        tasksAdapter.itemClickListener = new TasksItemClickListener(this);
        tasksAdapter.actionsListener = new TasksActionsListener(this);
        tasksAdapter.taskListener = new TasksAdapterListener(this);
        mRecyclerView.setAdapter(tasksAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(h()));
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(h());
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.colorResId(R.color.colorListDivider);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(dividerBuilder));
        // Scrolling down collapses the menu and hides the main button. Scrolling up shows it
        // again. A dy of 0 changes nothing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    RecyclerView recyclerView,
                    int dx,
                    int dy
            ) {
                if (dy > 0 && mMainFloatingActionButton.getVisibility() == View.VISIBLE) {
                    collapseFabMenu();
                    mMainFloatingActionButton.i();
                } else if (dy < 0 && mMainFloatingActionButton.getVisibility() != View.VISIBLE) {
                    mMainFloatingActionButton.p();
                }
            }
        });

        TasksStickyHeaderAdapter stickyHeaders = new TasksStickyHeaderAdapter(tasksAdapter);
        // Sticky headers read the same item list as tasksAdapter. Both must stay aligned by
        // position.
        mRecyclerView.addItemDecoration(new StickyHeaderDecoration(stickyHeaders));
    }

    @OnClick(R.id.main_fab)
    public void mainFabClicked() {
        if (fabMenuExpanded) {
            collapseFabMenu();
        } else {
            // Mirror of collapseFabMenu: rotates the main button to 45 degrees over 300 ms and
            // shows both sub-layouts.
            r animator = m_2.a(mMainFloatingActionButton);
            View rotatedView = animator.a.get();
            if (rotatedView != null) {
                rotatedView.animate().rotation(45.0F);
            }
            View layeredView = animator.a.get();
            if (layeredView != null) {
                layeredView.animate().withLayer();
            }
            animator.c(300L);
            animator.d(new OvershootInterpolator(10.0F));
            animator.h();
            mFabCategoryLayout.startAnimation(fabOpenAnimation);
            mFabTaskLayout.startAnimation(fabOpenAnimation);
            fabMenuExpanded = true;
        }
    }

    @OnClick(R.id.create_category_fab)
    public void showCreateCategoryDialog() {
        collapseFabMenu();
        h_2.a_2 builder = new h_2.a_2(h()).k(android.R.string.cancel);
        builder.m(android.R.string.ok);
        View dialogView = LayoutInflater.from(builder.a).inflate(R.layout.dialog_create_task_category, null);
        builder.d(dialogView, true);
        builder.v = new AddCategoryDialogCallback(this);
        builder.o();
    }

    @OnClick(R.id.create_task_fab)
    public void showCreateTaskDialog() {
        collapseFabMenu();
        Intent intent = new Intent(h(), EditTaskActivity.class);
        intent.putExtra("extra_group", d_2.b(mGroup));
        // Request code 0 means "create" in onActivityResult. Code 1 is handled there as "edit".
        startActivityForResult(intent, 0);
    }

    @Override
    public void onGroupLoaded(Group group) {
        this.mGroup = group;
        setEnabledState(false);
    }


    @Override
    public CategorisedTasks getTasks() {
        return tasksAdapter.categorisedTasks;
    }

    @Override
    public f.i.a.c.d_2 createPresenter() {
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(h()).create(DalvivelApiService.class);
        BasePresenter presenter = new GroupTaskPresenter(apiService);
        // The cache set here is the scope that setEnabledState reads. Without it, every load goes
        // to the network.
        presenter.scope = DalvivelApplication.getCache(h());
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any open bottom sheet is dismissed on every result, even a cancelled one with no data.
        BottomSheetLayout sheetLayout = (BottomSheetLayout) Z0().findViewById(R.id.bottom_sheet);
        if (sheetLayout != null) sheetLayout.dismissSheet(null);
        if (data == null) return;

        // Assumes the result extras hold "result_task_data". Other request codes are ignored.
        Task taskData = (Task) d_2.a(data.getExtras().getParcelable("result_task_data"));

        switch (requestCode) {
            case 0: {
                ((GroupTaskPresenter) presenter).createTask(mGroup, taskData, null);
                AnalyticsLogger.logTaskEvent(h(), taskData, "create");
                break;
            }
            case 1: {
                ((GroupTaskPresenter) presenter).saveTask(mGroup.getId(), taskData);
                AnalyticsLogger.logTaskEvent(h(), taskData, "edit");
                break;
            }
        }
    }
}
