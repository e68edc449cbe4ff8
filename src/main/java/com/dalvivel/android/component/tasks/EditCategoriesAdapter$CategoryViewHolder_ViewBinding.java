/*
 * Fills a CategoryViewHolder's name and delete-button fields by looking up their views in the row,
 * and clears them again on unbind. The constructor must run before the holder is used. Unbind may
 * run only once: a second call throws IllegalStateException.
 */
package com.dalvivel.android.component.tasks;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class EditCategoriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  public EditCategoriesAdapter.CategoryViewHolder target;

  public EditCategoriesAdapter$CategoryViewHolder_ViewBinding(
          EditCategoriesAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.mName = (TextView) source.findViewById(R.id.name);
    target.mDeleteButton = (ImageButton) source.findViewById(R.id.button_delete);
  }

  @Override
  public void unbind() {
    EditCategoriesAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDeleteButton = null;
  }
}
