/*
 * Fills the header holder's title view and root view from the inflated layout, and its colour
 * palette and fallback colour from resources. unbind clears only the two view references; the
 * resource values stay on the holder.
 */
package com.dalvivel.android.component.tasks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public final class TasksStickyHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TasksStickyHeaderAdapter.ViewHolder target;

  public TasksStickyHeaderAdapter$ViewHolder_ViewBinding(TasksStickyHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = (TextView) source.findViewById(R.id.category_title);
    target.mRoot = source.findViewById(R.id.root);
    Context result = source.getContext();
    // Category colour indexes are looked up in this array when a header is bound.
    target.categoryColors = result.getResources().getIntArray(R.array.category_colors);
    target.colorBlueGrayLight = ContextCompat.getColor(result, R.color.blue_gray_light);
  }

  @Override
  public void unbind() {
    TasksStickyHeaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRoot = null;
  }
}
