/*
 * Fills a category header holder's title and root views, and copies two resource values from the
 * row's context: the category color array and the light blue-gray color. Unbind clears only the
 * two view references and leaves the resource values in place. It throws if called a second time.
 */
package com.dalvivel.android.component.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public final class TasksAdapter$TaskCategoryHeaderViewHolder_ViewBinding implements Unbinder {
  public TasksAdapter.TaskCategoryHeaderViewHolder target;

  public TasksAdapter$TaskCategoryHeaderViewHolder_ViewBinding(
      TasksAdapter.TaskCategoryHeaderViewHolder target, View source) {
    this.target = target;

    target.mTitle = (TextView) source.findViewById(R.id.category_title);
    target.mRoot = source.findViewById(R.id.root);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.categoryColors = res.getIntArray(R.array.category_colors);
    target.colorBlueGrayLight = ContextCompat.getColor(context, R.color.blue_gray_light);
  }

  @Override
  public void unbind() {
    TasksAdapter.TaskCategoryHeaderViewHolder target = this.target;
    // Because target is nulled before the fields, any repeat call fails at this check instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRoot = null;
  }
}
