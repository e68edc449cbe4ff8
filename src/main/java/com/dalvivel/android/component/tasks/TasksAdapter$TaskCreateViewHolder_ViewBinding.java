/*
 * Looks up the task-name input field for a TaskCreateViewHolder and releases it on unbind, which
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.dalvivel.android.component.tasks;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class TasksAdapter$TaskCreateViewHolder_ViewBinding implements Unbinder {
  public TasksAdapter.TaskCreateViewHolder target;

  public TasksAdapter$TaskCreateViewHolder_ViewBinding(
          TasksAdapter.TaskCreateViewHolder target, View source) {
    this.target = target;

    // The cast expects the view with this id in the row layout to be an EditText; any other type
    // makes construction fail with a ClassCastException.
    target.mTaskName = (EditText) source.findViewById(R.id.task_name);
  }

  @Override
  public void unbind() {
    TasksAdapter.TaskCreateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskName = null;
  }
}
