/*
 * Shows one group's tasks in a list split into categories, with sticky category headers and a
 * floating button that opens a small menu for creating a category or a task. Once the group is
 * known, loadData builds an API request and may wrap it in the reactive cache under the group's
 * id. It maps the response to CategorisedTasks and passes it to the presenter, and results come
 * back through setData into tasksAdapter. The model held by tasksAdapter is shared state: getData
 * returns it and showCategoryDeleted edits it in place. Tasks created or edited in
 * EditTaskActivity return through onActivityResult and are sent to the presenter according to the
 * request code.
 */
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

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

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

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.mvp.GroupLceFragment;
import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.view.ViewStateHelper;
import app.session.AnalyticsLogger;
import app.tasks.group.AddCategoryDialogCallback;
import app.tasks.group.ClearDialogReferenceCallback;
import app.tasks.group.EditCategoriesListener;
import app.tasks.group.GroupTaskPresenter;
import app.tasks.group.GroupTasksView;
import app.tasks.group.ShowCompletedToggleCallback;
import app.tasks.group.TaskActionSheetCallback;
import app.tasks.group.TasksAdapterListener;
import app.tasks.group.TaskSelectConsumer;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivecache2.ProviderGroup;
import io.reactivecache2.ReactiveCache;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import icepick.State;

import org.parceler.Parcels;

import java.util.List;

@FragmentWithArgs
public class TasksFragment extends GroupLceFragment<CategorisedTasks, GroupTasksView, GroupTaskPresenter> implements GroupTasksView {

    public static final String TAG = TasksFragment.class.getName();

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.main_fab)
    public FloatingActionButton mMainFloatingActionButton;

    @BindView(R.id.category_layout)
    public View mFabCategoryLayout;

    @BindView(R.id.task_layout)
    public View mFabTaskLayout;

    /**
     * Filled from the fragment arguments and kept across recreation. loadData and
     * showCreateTaskDialog dereference it, so it must be non-null before either runs.
     */
    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;

    /**
     * Set through the filter dialog. When true, loadData never reads the cache; it always fetches
     * and replaces the cached entry.
     */
    @State
    public boolean mShowCompleted;

    /**
     * Becomes true after the first setData and is saved with the instance state.
     */
    @State
    public boolean mCacheRefreshed;

    /**
     * Non-null only while the blocking loading dialog is on screen.
     */
    public MaterialDialog progressDialog;
    /**
     * Stays null until the edit-categories dialog is first opened, which is why
     * showCategoryDeleted checks it before use.
     */
    public EditCategoriesAdapter categoriesAdapter;
    public TasksAdapter tasksAdapter;
    public Animation fabOpenAnimation;
    public Animation fabCloseAnimation;
    /**
     * Set by mainFabClicked and collapseFabMenu, which read it to decide which way the menu
     * animates.
     */
    public boolean fabMenuExpanded = false;

    @Override
    public void animateEmptyView(boolean visible) {
        // The message is set only when the empty view is being shown; hiding it leaves the text
        // unchanged.
        if (visible) {
            emptyText.setText(R.string.message_no_tasks);
        }
        super.animateEmptyView(visible);
    }

    /**
     * Returns early when the menu is already closed, so the scroll listener and the create buttons
     * can call it without checking. It rotates the main button back to 0 degrees from the 45 that
     * opening sets, and plays the close animation on both sub-layouts.
     */
    public final void collapseFabMenu() {
        if (!fabMenuExpanded) return;

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(mMainFloatingActionButton);
        animator.rotation(0.0F);
        animator.withLayer();
        animator.setDuration(300L);
        animator.setInterpolator(new OvershootInterpolator(10.0F));
        animator.start();
        mFabCategoryLayout.startAnimation(fabCloseAnimation);
        mFabTaskLayout.startAnimation(fabCloseAnimation);
        fabMenuExpanded = false;
    }

    @Override
    public void refreshList() {
        // Shows a success toast only; the list itself is not reloaded here.
        Toast.makeText(getActivity(), R.string.text_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void appendResult(CategorisedTasks categorisedTasks) {

    }

    @Override
    public void setData(CategorisedTasks categorisedTasks) {
        // The whole item list is rebuilt from the model and fully redrawn on each delivery.
        tasksAdapter.buildItems(categorisedTasks);
        tasksAdapter.notifyDataSetChanged();
        if (mMainFloatingActionButton.getVisibility() != View.VISIBLE) {
            mMainFloatingActionButton.show();
        }
        // Only the first delivery switches from loading to content. It then calls
        // loadData(true) once more to force a network refresh after the cached result. The
        // flag is saved, so a recreated fragment does not repeat this.
        if (!mCacheRefreshed) {
            showContent();
            mCacheRefreshed = true;
            loadData(true);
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
     * Moves a deleted category's tasks to the uncategorised list and removes that category. For
     * example, if category 7 holds tasks A and B, then A and B are appended to the uncategorised
     * tasks, key 7 is removed from the map, and the first category with id 7 is removed from the
     * list. If the map has no entry for the id, nothing changes, including the category list.
     */
    @Override
    public void showCategoryDeleted(long categoryId) {
        CategorisedTasks categorisedTasks = tasksAdapter.categorisedTasks;
        List<Task> categorisedList = categorisedTasks.getCategorisedTasks().get(categoryId);
        if (categorisedList == null) return;

        categorisedTasks.getUncategorisedTasks().addAll(categorisedList);
        categorisedTasks.getCategorisedTasks().remove(categoryId);

        // The index loop with a break removes exactly one matching category and avoids changing
        // the list while iterating over it.
        for (int i = 0; i < categorisedTasks.getCategories().size(); i++) {
            if (categorisedTasks.getCategories().get(i).getId() == categoryId) {
                categorisedTasks.getCategories().remove(i);
                break;
            }
        }

        tasksAdapter.buildItems(categorisedTasks);
        tasksAdapter.notifyDataSetChanged();

        if (categoriesAdapter != null) {
            categoriesAdapter.setItems(categorisedTasks.getCategories());
            categoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true for every item id, including ids not handled here. It returns false only when
     * editing categories is asked for before any data exists.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter_list: {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.title(R.string.title_filter);
                builder.positiveText(android.R.string.ok);
                builder.negativeText(android.R.string.cancel);
                builder.onPositive(new ShowCompletedToggleCallback(this));
                // The checkbox starts from the current filter value.
                builder.checkBoxPromptRes(R.string.task_show_completed, mShowCompleted, null);
                builder.show();
                break;
            }
            case R.id.action_categories_edit: {
                // No model exists yet, so there are no categories to edit and no dialog is shown.
                if (tasksAdapter.categorisedTasks == null) return false;

                categoriesAdapter = new EditCategoriesAdapter();

                categoriesAdapter.listener = new EditCategoriesListener(this);
                categoriesAdapter.setItems(tasksAdapter.categorisedTasks.getCategories());

                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.title(R.string.title_edit_categories);
                builder.positiveText(android.R.string.ok);
                builder.adapter(categoriesAdapter, null);
                // The callback runs on every button action that closes the dialog.
                builder.onAny(new ClearDialogReferenceCallback(this));
                builder.show();
                break;
            }
        }
        return true;
    }

    /**
     * Picks a cache mode from the two flags. With refresh=false and showCompleted=false, the
     * request is composed with readWithLoader(groupId), which reads this group's cached DTO and
     * falls back to the request. With refresh=true or showCompleted=true, replace(groupId) fetches
     * and stores the fresh result under that id.
     */
    @Override
    public void loadData(boolean refresh) {
        int groupId = mGroup.getId();
        boolean showCompleted = mShowCompleted;
        Single tasksRequest = presenter.apiService.getGroupTasksCategorised(groupId, showCompleted);
        ReactiveCache cache = presenter.scope;
        // If no cache scope was set on the presenter, the request goes to the network uncached.
        if (cache != null) {
            ProviderGroup tasksCache = cache.providerGroup().withKey("tasks-dto");
            SingleTransformer cacheTransformer;
            if (!refresh && !showCompleted) {
                cacheTransformer = tasksCache.readWithLoader(groupId);
            } else {
                cacheTransformer = tasksCache.replace(groupId);
            }
            tasksRequest = tasksRequest.compose(cacheTransformer);
        }
        // The DTO is turned into the model through its constructor, then converted to an
        // Observable for the presenter. The refresh flag is passed on as the second argument.
        presenter.subscribe(tasksRequest.map((Function<CategorisedTasksDTO, CategorisedTasks>) CategorisedTasks::new).toObservable(),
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
        // Any dialog already showing is dismissed first, so at most one exists and its reference
        // is not lost.
        hideProgress();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.message_loading);
        // Indeterminate progress; the 0 is ignored in that mode.
        builder.progress(true, 0);
        progressDialog = builder.show();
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
        // The animations and the adapter are created here because collapseFabMenu, setData and the
        // scroll listener all rely on them once the view exists.
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        fabOpenAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);

        tasksAdapter = new TasksAdapter(getActivity());

        tasksAdapter.itemClickListener = new TaskSelectConsumer(this);
        tasksAdapter.actionsListener = new TaskActionSheetCallback(this);
        tasksAdapter.taskListener = new TasksAdapterListener(this);
        mRecyclerView.setAdapter(tasksAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(getActivity());
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.colorResId(R.color.colorListDivider);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(dividerBuilder));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    RecyclerView recyclerView,
                    int dx,
                    int dy
            ) {
                // Scrolling down (dy > 0) closes the menu and hides the button. Scrolling up
                // brings the button back, and a zero dy changes nothing.
                if (dy > 0 && mMainFloatingActionButton.getVisibility() == View.VISIBLE) {
                    collapseFabMenu();
                    mMainFloatingActionButton.hide();
                } else if (dy < 0 && mMainFloatingActionButton.getVisibility() != View.VISIBLE) {
                    mMainFloatingActionButton.show();
                }
            }
        });

        // The header adapter reads tasksAdapter.items directly, so it must wrap this same adapter
        // instance.
        TasksStickyHeaderAdapter stickyHeaders = new TasksStickyHeaderAdapter(tasksAdapter);
        mRecyclerView.addItemDecoration(new StickyHeaderDecoration(stickyHeaders));
    }

    @OnClick(R.id.main_fab)
    public void mainFabClicked() {
        // Toggles the menu. Opening rotates the main button to 45 degrees and plays the open
        // animation on both sub-layouts.
        if (fabMenuExpanded) {
            collapseFabMenu();
        } else {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(mMainFloatingActionButton);
            animator.rotation(45.0F);
            animator.withLayer();
            animator.setDuration(300L);
            animator.setInterpolator(new OvershootInterpolator(10.0F));
            animator.start();
            mFabCategoryLayout.startAnimation(fabOpenAnimation);
            mFabTaskLayout.startAnimation(fabOpenAnimation);
            fabMenuExpanded = true;
        }
    }

    @OnClick(R.id.create_category_fab)
    public void showCreateCategoryDialog() {
        collapseFabMenu();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity()).negativeText(android.R.string.cancel);
        builder.positiveText(android.R.string.ok);
        // Inflated with the builder's context so the custom view takes on the dialog's theme.
        View dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_create_task_category, null);
        builder.customView(dialogView, true);
        builder.onPositive(new AddCategoryDialogCallback(this));
        builder.show();
    }

    @OnClick(R.id.create_task_fab)
    public void showCreateTaskDialog() {
        collapseFabMenu();
        Intent intent = new Intent(getActivity(), EditTaskActivity.class);
        intent.putExtra("extra_group", Parcels.wrap(mGroup));
        // Request code 0 is the one onActivityResult treats as a new task.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onGroupLoaded(Group group) {
        // Replaces the group and loads with cache reads allowed, unless the completed filter is
        // on.
        this.mGroup = group;
        loadData(false);
    }


    @Override
    public CategorisedTasks getData() {
        // Returns the same model object that showCategoryDeleted changes in place.
        return tasksAdapter.categorisedTasks;
    }

    @Override
    public GroupTaskPresenter createPresenter() {
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        GroupTaskPresenter presenter = new GroupTaskPresenter(apiService);
        // The cache set here is the scope that loadData reads. Without it, every load goes
        // to the network.
        presenter.scope = DalvivelApplication.getCache(getActivity());
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bottom sheet, if present, is dismissed for every result, before the null check, so
        // it closes even when nothing came back.
        BottomSheetLayout sheetLayout = requireActivity().findViewById(R.id.bottom_sheet);
        if (sheetLayout != null) sheetLayout.dismissSheet(null);
        // With no result intent, for example on cancel, nothing is created or saved.
        if (data == null) return;

        Task taskData = Parcels.unwrap(data.getExtras().getParcelable("result_task_data"));

        // Code 0 creates the task in the group, code 1 saves it under the group's id, and any
        // other code is ignored. Each handled case also logs an analytics event.
        switch (requestCode) {
            case 0: {
                presenter.createTask(mGroup, taskData, null);
                AnalyticsLogger.logTaskEvent(getActivity(), taskData, "create");
                break;
            }
            case 1: {
                presenter.saveTask(mGroup.getId(), taskData);
                AnalyticsLogger.logTaskEvent(getActivity(), taskData, "edit");
                break;
            }
        }
    }
}
