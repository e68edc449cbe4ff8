/*
 * Binds the fragment's recycler view, toolbar and toolbar title by id, and wires the close button
 * to closeDialog through ButterKnife's debouncing click listener. unbind clears those fields and
 * the button's listener so the old view is not held.
 */
package com.dalvivel.android.component.groups;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class GroupsDialogFragment_ViewBinding implements Unbinder {
  public GroupsDialogFragment target;

  public View view2296;

  public GroupsDialogFragment_ViewBinding(final GroupsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    target.mToolbar = (Toolbar) source.findViewById(R.id.toolbar);
    target.mToolbarTitle = (TextView) source.findViewById(R.id.toolbar_title);
    view = source.findViewById(R.id.close_button);
    // The button is kept in a field so that unbind can remove the click listener set here.
    view2296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    GroupsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;

    view2296.setOnClickListener(null);
    view2296 = null;
  }
}
