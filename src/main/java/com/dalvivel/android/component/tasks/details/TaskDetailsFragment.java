/*
 * Shows one task in three tabs and lets it be edited in place. onViewCreated takes the task from
 * arg_task, keeps its group and task ids for loading and builds the tabs. The LCE base class then
 * drives loadData, and the presenter's results arrive through setData, which binds them with
 * bindTask. Tab 0 is the details already in the layout, while tabs 1 and 2 swap a child fragment
 * into tab_container. showEdit stacks an EditTaskFragment on the child back stack, and a
 * back-stack listener clears editFragment once that stack is empty, which is how the tab listener
 * knows whether an edit is open.
 */
package com.dalvivel.android.component.tasks.details;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.component.tasks.edit.EditTaskFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.widget.HtmlTextView;
import com.google.android.material.tabs.TabLayout;
import com.rabbitsoft.s2bonline.R;

import app.comments.CommentsFragmentBuilder;
import app.tasks.details.callbacks.FinishTaskDetailsListener;
import app.tasks.details.callbacks.ReloadTaskDetailsListener;
import app.tasks.details.callbacks.SelectFirstTabListener;
import app.tasks.details.callbacks.TaskDetailsPresenter;
import app.tasks.details.callbacks.TaskDetailsView;
import app.tasks.details.callbacks.TaskEditedListener;
import app.tasks.edit.callbacks.SpinnerSelectionAdapter;
import app.ui.mvp.LceFragment;

import org.parceler.Parcels;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows one task: title, status, author, dates and description on the first tab, its assignees on
 * the second, its comments on the third. The edit action opens the task's edit form over the details.
 */
public class TaskDetailsFragment extends LceFragment<View, Task, TaskDetailsView, TaskDetailsPresenter> implements TaskDetailsView {

    public TextView mTitle;
    public TextView mRequestedBy;
    public HtmlTextView mDescription;
    public View mDescriptionGroup;
    public TextView mRequestDate;
    public TextView mDueDate;
    public View mDueDateGroup;
    public Spinner mStatusSpinner;
    /**
     * Status labels, indexed by the task's status code in the spinner.
     */
    public String[] mTaskStatuses;

    public Task mTask;
    /**
     * Fixed from the arguments: a reloaded task replaces mTask but not these ids.
     */
    public int mGroupId;
    public int mTaskId;

    /**
     * The open edit form, null while the task is only shown.
     */
    public EditTaskFragment editFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_task_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The task is read first: the first load starts from super.onViewCreated.
        mTask = Parcels.unwrap(getArguments().getParcelable("arg_task"));
        // The passed task must have a group.
        mGroupId = mTask.getGroup().getId();
        mTaskId = mTask.getId();
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // Tab order matters, because TabListener acts on positions 0, 1 and 2.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_task_details));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_assignees));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.action_comments));
        tabLayout.addOnTabSelectedListener(new TabListener(tabLayout));

        // A discarded or saved edit leaves the back stack empty; the form is then gone.
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                editFragment = null;
            }
        });
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGroupTask(pullToRefresh, mGroupId, mTaskId);
    }

    @Override
    public void setData(Task data) {
        bindTask(data);
    }

    @Override
    public Task getData() {
        // Returns the task last bound, or the one from the arguments before any load.
        return mTask;
    }

    @Override
    public void appendResult(Task data) {
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void bindTask(Task task) {
        mTask = task;
        mTitle.setText(task.getFriendlyName());
        // With no author the field is cleared.
        mRequestedBy.setText(task.getAuthor() != null ? task.getAuthor().getName() : null);

        // Both dates are formatted in the task's own time zone, not the device's.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        format.setTimeZone(task.getTimeZone());
        mRequestDate.setText(format.format(new Date(task.getDateCreated())));
        // A due date of 0 or less means the task has none.
        mDueDateGroup.setVisibility(task.getDueDate() > 0 ? View.VISIBLE : View.GONE);
        // The zone ID is appended so the due time can be read against the zone it was formatted
        // in.
        mDueDate.setText(format.format(new Date(task.getDueDate())) + " " + task.getTimeZone().getID());

        boolean hasDescription = task.getDescription() != null && !task.getDescription().isEmpty();
        mDescriptionGroup.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        // setHtml runs even for a null or empty description; only its group is hidden.
        mDescription.setHtml(task.getDescription());

        // A new adapter is set on every bind, and the disabled spinner only displays the status.
        mStatusSpinner.setAdapter(new SpinnerSelectionAdapter(getActivity(), mTaskStatuses, mStatusSpinner));
        // The status code is used directly as the item position, so it must lie within
        // mTaskStatuses.
        mStatusSpinner.setSelection(task.getStatusCode());
        mStatusSpinner.setEnabled(false);
        // A task taken from the local store arrives here without the presenter showing content.
        showContent();
    }

    public void showEdit() {
        // same argument layout as the FragmentArgs builder of EditTaskFragment
        Bundle args = new Bundle();
        args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.task", true);
        // The form gets the task last bound, so an edit starts from the newest loaded data.
        args.putParcelable("task", Parcels.wrap(mTask));
        editFragment = new EditTaskFragment();
        editFragment.setArguments(args);
        // The form's taskSavedListener points back at this fragment through TaskEditedListener.
        editFragment.taskSavedListener = new TaskEditedListener(this);
        // addToBackStack lets Back pop the form, which empties the stack and so clears
        // editFragment.
        getChildFragmentManager().beginTransaction()
                .add(R.id.edit_container, editFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public TaskDetailsPresenter createPresenter() {
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        TaskDetailsPresenter presenter = new TaskDetailsPresenter(apiService);
        // The presenter is given the application's cache as its scope.
        presenter.scope = DalvivelApplication.getCache(getActivity());
        return presenter;
    }

    /**
     * Shows the details on the first tab, the assignees on the second and the comments on the
     * third. Leaving the details
     * while the edit form is open first asks to save or discard it, or to stay.
     */
    public final class TabListener implements TabLayout.OnTabSelectedListener {
        public final TaskDetailsFragment this$0 = TaskDetailsFragment.this;
        public final TabLayout tabLayout;

        public TabListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Holds whatever tab 1 or 2 placed in tab_container, not only the assignees list.
            Fragment assignees = getChildFragmentManager().findFragmentById(R.id.tab_container);
            // Back on tab 0 the child fragment is removed, which uncovers the details beneath it.
            if (tab.getPosition() == 0) {
                if (assignees != null) {
                    getChildFragmentManager().beginTransaction().remove(assignees).commit();
                }
                return;
            }
            // The dialog's three answers go to FinishTaskDetailsListener,
            // ReloadTaskDetailsListener and SelectFirstTabListener, the last of which gets the tab
            // layout.
            if (editFragment != null) {
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.title_dialog_save_discard)
                        .positiveText(R.string.action_save)
                        .negativeText(R.string.action_discard)
                        .neutralText(android.R.string.cancel)
                        .onPositive(new FinishTaskDetailsListener(this))
                        .onNegative(new ReloadTaskDetailsListener(this))
                        .onNeutral(new SelectFirstTabListener(tabLayout))
                        .show();
            }
            // same argument layout as the FragmentArgs builder of TaskAssigneesFragment
            Bundle args = new Bundle();
            args.putInt("groupId", mGroupId);
            args.putInt("taskId", mTaskId);
            TaskAssigneesFragment fragment = new TaskAssigneesFragment();
            fragment.setArguments(args);
            // the task's comments, as CommentsActivity builds them for extra_task_id
            Fragment shown = tab.getPosition() == 2 ? new CommentsFragmentBuilder(mGroupId, 4).setTargetId(mTaskId).build() : fragment;
            // replace drops whichever tab fragment was shown before.
            getChildFragmentManager().beginTransaction().replace(R.id.tab_container, shown).commit();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
