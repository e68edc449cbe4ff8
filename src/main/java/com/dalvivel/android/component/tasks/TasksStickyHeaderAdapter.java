/*
 * Supplies sticky section headers for the task list by reading the items of the same TasksAdapter.
 * A position's header id is its item's category id, so consecutive items from one category share a
 * single header. Binding shows the category's name and palette colour. Items without a category
 * get the "Uncategorised" label and the light blue-gray colour.
 */
package com.dalvivel.android.component.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.TaskCategory;
import com.rabbitsoft.s2bonline.R;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

public class TasksStickyHeaderAdapter implements StickyHeaderAdapter {

    public final TasksAdapter tasksAdapter;

    public TasksStickyHeaderAdapter(TasksAdapter tasksAdapter) {
        this.tasksAdapter = tasksAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_task_category, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The null check comes first, so any item without a category gets the uncategorised header.
     * Only items with a category reach the type checks. For a category item whose category is
     * null, and for the uncategorised header type, the holder is left as it was. A category's
     * colour index must be a valid index into the palette array.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TasksAdapter.TaskListItem item = tasksAdapter.items.get(position);

        if (item.categoryId == null) {
            holder.mTitle.setText("Uncategorised");
            holder.mRoot.setBackgroundColor(holder.colorBlueGrayLight);
        } else if (item instanceof TasksAdapter.TaskItem) {
            TaskCategory taskCategory = ((TasksAdapter.TaskItem) item).task.getCategory();
            holder.mTitle.setText(taskCategory.getName());
            holder.mRoot.setBackgroundColor(holder.categoryColors[taskCategory.getColorIndex()]);

        } else if (item instanceof TasksAdapter.UncategorisedHeaderItem) {
            // Ignore
        } else if (item instanceof TasksAdapter.CategoryItem) {
            TaskCategory taskCategory = ((TasksAdapter.CategoryItem) item).category;
            if (taskCategory != null) {
                holder.mTitle.setText(taskCategory.getName());
                holder.mRoot.setBackgroundColor(holder.categoryColors[taskCategory.getColorIndex()]);
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // A null category id maps to 0. For example, category 12 gives header id 12, and an
        // uncategorised task gives 0.
        Long itemCategoryId = tasksAdapter.items.get(position).categoryId;
        return itemCategoryId != null ? itemCategoryId : 0;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindArray(R.array.category_colors)
        public int[] categoryColors;

        @BindColor(R.color.blue_gray_light)
        public int colorBlueGrayLight;

        @BindView(R.id.category_title)
        public TextView mTitle;

        @BindView(R.id.root)
        public View mRoot;

        /**
         * Butter Knife fills the annotated fields here, so they are ready before the first bind
         * call.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
