/*
 * Shows task categories as rows with a name and a delete button, on top of BaseListAdapter, which
 * holds the items list and receives the row layout and holder through getLayoutRes and
 * createViewHolder. Each bind sets the category's name and attaches a delete listener that carries
 * this adapter and that category.
 */
package com.dalvivel.android.component.tasks;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.list.adapter.BaseListAdapter;
import app.tasks.group.DeleteCategoryClickListener;

import com.dalvivel.android.model.TaskCategory;
import com.rabbitsoft.s2bonline.R;

/**
 * Task category list adapter
 */
public class EditCategoriesAdapter extends BaseListAdapter<TaskCategory, RecyclerView.ViewHolder> {

    public CategoryListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createViewHolder only ever creates CategoryViewHolder instances.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        final TaskCategory category = this.items.get(position);
        holder.mName.setText(category.getName());

        // A new listener is attached on every bind, so a recycled row never keeps the previous
        // category's delete action.
        holder.mDeleteButton.setOnClickListener(new DeleteCategoryClickListener(this, category));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new CategoryViewHolder(view);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_category;
    }

    public interface CategoryListener {

    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name) public TextView mName;
        @BindView(R.id.button_delete) public ImageButton mDeleteButton;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
