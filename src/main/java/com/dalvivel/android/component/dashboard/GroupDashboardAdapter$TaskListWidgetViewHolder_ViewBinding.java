/*
 * Connects a TaskListWidgetViewHolder to its row container for ButterKnife. It also loads the five
 * task status labels from the view context's resources, and the holder uses them as subtitles.
 * unbind clears only the container reference and keeps the strings.
 */
package com.dalvivel.android.component.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupDashboardAdapter$TaskListWidgetViewHolder_ViewBinding implements Unbinder {
  public GroupDashboardAdapter.TaskListWidgetViewHolder target;

  @UiThread
  public GroupDashboardAdapter$TaskListWidgetViewHolder_ViewBinding(GroupDashboardAdapter.TaskListWidgetViewHolder target,
      View source) {
    this.target = target;

    target.mList = (LinearLayout) source.findViewById(R.id.list);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The labels are loaded once per binding, so every task row this holder builds shares the same
    // five strings.
    target.mStringStatusNotStarted = res.getString(R.string.task_status_not_started);
    target.mStringStatusInProgress = res.getString(R.string.task_status_in_progress);
    target.mStringStatusDeffered = res.getString(R.string.task_status_deferred);
    target.mStringStatusWaiting = res.getString(R.string.task_status_waiting);
    target.mStringStatusCompleted = res.getString(R.string.task_status_completed);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDashboardAdapter.TaskListWidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
