/*
 * Binds TasksFragment's list, main button and two menu layouts by id, and routes clicks on the
 * main, create-task and create-category buttons to the matching fragment methods. The clicked
 * views are kept in fields so that unbind can detach their listeners.
 */
package com.dalvivel.android.component.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rabbitsoft.s2bonline.R;

public class TasksFragment_ViewBinding implements Unbinder {
  public TasksFragment target;

  public View view2471;

  public View view2318;

  public View view2316;

  public TasksFragment_ViewBinding(final TasksFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    view = source.findViewById(R.id.main_fab);
    target.mMainFloatingActionButton = (FloatingActionButton) view;
    view2471 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives while the first is
    // still being handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mainFabClicked();
      }
    });
    target.mFabCategoryLayout = source.findViewById(R.id.category_layout);
    target.mFabTaskLayout = source.findViewById(R.id.task_layout);
    view = source.findViewById(R.id.create_task_fab);
    view2318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showCreateTaskDialog();
      }
    });
    view = source.findViewById(R.id.create_category_fab);
    view2316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showCreateCategoryDialog();
      }
    });
  }

  /**
   * The target is cleared first, so a second call throws instead of clearing twice. The fragment's
   * view fields are then cleared and all three click listeners removed.
   */
  @Override
  public void unbind() {
    TasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMainFloatingActionButton = null;
    target.mFabCategoryLayout = null;
    target.mFabTaskLayout = null;

    view2471.setOnClickListener(null);
    view2471 = null;
    view2318.setOnClickListener(null);
    view2318 = null;
    view2316.setOnClickListener(null);
    view2316 = null;
  }
}
