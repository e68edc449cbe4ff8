/*
 * Turns a CategorisedTasks value into a flat RecyclerView list. buildItems writes each known
 * category's tasks followed by a task-creation row for that category, then the uncategorised
 * tasks, then a final creation row. getItemViewType reads each item's type and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills task rows, attaches an editor listener to
 * creation rows and fills header rows. The set of offline task ids is read from the default shared
 * preferences once, in the constructor, and decides which task rows show the offline mark.
 */
package com.dalvivel.android.component.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.callback.ValueCallback2;
import app.list.adapter.BaseListAdapter;
import app.tasks.group.AddTaskEditorActionListener;
import app.tasks.group.TaskItemClickListener;
import app.tasks.group.TaskOptionsClickListener;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.model.CategorisedTasks;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.TaskCategory;
import com.rabbitsoft.s2bonline.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public TaskListener taskListener;
    /**
     * When non-null, task rows get a root click handler; when null, onBindViewHolder attaches
     * none.
     */
    public BaseListAdapter.ItemConsumer<Task> itemClickListener;
    /**
     * Controls the actions menu button: non-null shows the button with a click handler, null hides
     * it and removes the handler.
     */
    public ValueCallback2<Task> actionsListener;

    /**
     * The flat row list that buildItems rebuilds; it stays null until buildItems is first called.
     */
    public List<TaskListItem> items;
    public CategorisedTasks categorisedTasks;
    /**
     * Ids of tasks flagged offline; a task row shows its offline indicator when its id is in this
     * set. The constructor is the only place that reads the preference.
     */
    public Set<Integer> offlineTaskIds;

    public TasksAdapter(Context context) {
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String ids = preferences.getString("offline_tasks", "");
        offlineTaskIds = AvatarUrls.parseIdSet(ids);
    }

    @Override
    public int getItemCount() {
        // Testing categorisedTasks works because buildItems sets it along with items, so before
        // the first build the list reports zero rows and never reads the null items.
        return categorisedTasks == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final TaskListItem item = items.get(position);

        // Each branch checks the holder's class, and a task row also requires a TaskItem. Creation
        // rows get an editor listener built from the item, whose categoryId is the category of the
        // group above it, or null for the final row.
        if (viewHolder instanceof TaskViewHolder
                && item instanceof TaskItem) {

            TaskViewHolder holder = (TaskViewHolder) viewHolder;
            final Task task = ((TaskItem) item).task;
            holder.bind(task);

            // Visibility is set in both directions because holders are recycled; without the GONE
            // branch, a row reused from an offline task would keep the indicator.
            holder.mOfflineIndicator.setVisibility(
                    offlineTaskIds.contains(task.getId())
                            ? View.VISIBLE
                            : View.GONE);

            if (itemClickListener != null) {
                // The handler receives this adapter and the task, so it can reach the listeners
                // held here.
                holder.mRoot.setOnClickListener(new TaskOptionsClickListener(this, task));
            }

            if (actionsListener != null) {
                holder.mActionsMenuButton.setVisibility(View.VISIBLE);
                holder.mActionsMenuButton.setOnClickListener(new TaskItemClickListener(this, task));
            } else {
                // Hiding the button and clearing its handler keeps a recycled row from showing or
                // firing a previous task's menu.
                holder.mActionsMenuButton.setVisibility(View.GONE);
                holder.mActionsMenuButton.setOnClickListener(null);
            }

        } else if (viewHolder instanceof TaskCreateViewHolder) {
            ((TaskCreateViewHolder) viewHolder).mTaskName.setOnEditorActionListener(
                    new AddTaskEditorActionListener(this, item));

        } else if (viewHolder instanceof TaskCategoryHeaderViewHolder) {
            ((TaskCategoryHeaderViewHolder) viewHolder)
                    .bind((UncategorisedHeaderItem) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 1, reported by CategoryItem, gets the task-creation input layout and type 2 gets
        // the header layout. Every other type, including TASK (0), falls through to the task row
        // layout.
        if (viewType == ItemViewType.TASK_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_task_create, parent, false);
            viewHolder = new TaskCreateViewHolder(view);

        } else if (viewType == ItemViewType.UNCATEGORISED_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_task_category, parent, false);
            viewHolder = new TaskCategoryHeaderViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_task, parent, false);
            viewHolder = new TaskViewHolder(view);
        }

        return viewHolder;
    }

    public void buildItems(CategorisedTasks categorisedTasks) {
        // Replaces the previous list entirely; nothing in this method notifies RecyclerView of the
        // change.
        this.categorisedTasks = categorisedTasks;

        items = new ArrayList<>();

        // Groups are visited in whatever order the map's key set yields. Example: category A with
        // two tasks plus one uncategorised task gives five rows: task, task, creation row for A,
        // task, final creation row.
        for (Long categoryId : categorisedTasks.getCategorisedTasks().keySet()) {
            List<Task> tasks = categorisedTasks.getCategorisedTasks().get(categoryId);

            TaskCategory category = null;

            // A linear search that matches boxed ids with equals, since == would compare object
            // references.
            for (TaskCategory taskCategory : this.categorisedTasks.getCategories()) {
                if (taskCategory.getId().equals(categoryId)) {
                    category = taskCategory;
                    break;
                }
            }

            // A group whose id matches no category is skipped, so its tasks do not appear in the
            // list.
            if (category != null) {
                for (Task task : tasks) {
                    items.add(new TaskItem(task));
                }

                // The creation row follows its group's tasks and carries the category's id.
                items.add(new CategoryItem(category));
            }
        }

        // Uncategorised tasks come after every category group and get no header row of their own.
        for (Task task : categorisedTasks.getUncategorisedTasks()) {
            items.add(new TaskItem(task));
        }

        items.add(new CategoryItem()); // new task input field
    }

    /**
     * Header row for uncategorised items: bind sets a fixed title and the light blue-gray
     * background.
     */
    public static final class TaskCategoryHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_title) public TextView mTitle;
        @BindView(R.id.root) public View mRoot;
        @BindArray(R.array.category_colors) public int[] categoryColors;
        @BindColor(R.color.blue_gray_light) public int colorBlueGrayLight;

        public TaskCategoryHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(UncategorisedHeaderItem item) {

            mTitle.setText("Uncategorised");
            mRoot.setBackgroundColor(colorBlueGrayLight);
        }
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root) public View mRoot;
        @BindView(R.id.status_image) public ImageView mStatusImage;
        @BindView(R.id.title) public TextView mTitle;
        @BindView(R.id.subtitle) public TextView mSubtitle;
        @BindView(R.id.actions_menu) public ImageButton mActionsMenuButton;
        @BindView(R.id.overdue_indicator) public View mOverdueIndicator;
        @BindView(R.id.offline_indicator) public View mOfflineIndicator;
        @BindView(R.id.progressBar) public ProgressBar mProgressBar;

        @BindString(R.string.task_status_not_started) public String mStringStatusNotStarted;
        @BindString(R.string.task_status_in_progress) public String mStringStatusInProgress;
        @BindString(R.string.task_status_deferred) public String mStringStatusDeffered;
        @BindString(R.string.task_status_waiting) public String mStringStatusWaiting;
        @BindString(R.string.task_status_completed) public String mStringStatusCompleted;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Task task) {

            mTitle.setText(task.getFriendlyName());

            String subtitle;
            // Any status outside the five known strings falls back to the not-started label.
            switch (task.getStatus()) {
                case "NOT_STARTED":
                    subtitle = mStringStatusNotStarted; break;
                case "IN_PROGRESS":
                    subtitle = mStringStatusInProgress; break;
                case "DEFERRED":
                    subtitle = mStringStatusDeffered; break;
                case "WAITING":
                    subtitle = mStringStatusWaiting; break;
                case "COMPLETED":
                    subtitle = mStringStatusCompleted; break;
                default: subtitle = mStringStatusNotStarted;
            }

            mSubtitle.setText(subtitle);

            // Only IN_PROGRESS, DEFERRED and WAITING get their own icon; NOT_STARTED, COMPLETED
            // and any other status use the regular icon.
            switch (task.getStatus()) {
                case "IN_PROGRESS":
                    mStatusImage.setImageResource(R.drawable.ic_task_inprogress);
                    break;
                case "DEFERRED":
                    mStatusImage.setImageResource(R.drawable.ic_task_deferred);
                    break;
                case "WAITING":
                    mStatusImage.setImageResource(R.drawable.ic_task_waiting);
                    break;
                default:
                    mStatusImage.setImageResource(R.drawable.ic_task_regular);
            }

            // Due dates are compared with the clock in epoch milliseconds, and a value of zero or
            // less is never treated as overdue. Example: a due date one hour in the past is
            // positive and below the current time, so the indicator shows.
            boolean isOverdue = task.getDueDate() > 0 && task.getDueDate() < System.currentTimeMillis();
            if (isOverdue) {
                mOverdueIndicator.setVisibility(View.VISIBLE);
            } else {
                mOverdueIndicator.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the bar's space in the row, so the layout does not shift between
            // statuses; a null progress shows as 0.
            if (task.getStatus().equals("IN_PROGRESS")) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(task.getProgress() != null ? task.getProgress().intValue() : 0);
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class TaskCreateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_name) public EditText mTaskName;

        public TaskCreateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Base for all list rows; categoryId is null for rows with no category, such as the final
     * creation row and header items.
     */
    public static abstract class TaskListItem {

        public final Long categoryId;

        public TaskListItem() {
            categoryId = null;
        }

        public TaskListItem(Long categoryId) {
            this.categoryId = categoryId;
        }

        public abstract int getViewType();
    }

    public static class TaskItem extends TaskListItem {

        public final Task task;

        public TaskItem(Task task) {
            // A task with no category gets a null categoryId.
            super(task.getCategory() != null ? task.getCategory().getId() : null);
            this.task = task;
        }

        @Override
        public int getViewType() {
            return ItemViewType.TASK;
        }
    }

    /**
     * Carries no category id and is rendered through the header layout by
     * TaskCategoryHeaderViewHolder.
     */
    public static class UncategorisedHeaderItem extends TaskListItem {

        @Override
        public int getViewType() {
            return ItemViewType.UNCATEGORISED_HEADER;
        }
    }

    /**
     * Always reports TASK_CATEGORY, which onCreateViewHolder renders as a task-creation input row
     * rather than as a category title.
     */
    public static class CategoryItem extends TaskListItem {

        public TaskCategory category;

        /**
         * Leaves both category and categoryId null; buildItems uses this form for the trailing
         * creation row.
         */
        public CategoryItem() {}

        public CategoryItem(TaskCategory category) {
            super(category.getId());
            this.category = category;
        }

        @Override
        public int getViewType() {
            return ItemViewType.TASK_CATEGORY;
        }
    }

    /**
     * Values returned by getViewType; onCreateViewHolder branches on 1 and 2 and treats anything
     * else as a task row.
     */
    static class ItemViewType {
        static final int TASK = 0;
        static final int TASK_CATEGORY = 1;
        static final int UNCATEGORISED_HEADER = 2;
    }

    public interface TaskListener {

    }
}
