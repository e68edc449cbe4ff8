/*
 * Prepares a TaskViewHolder by looking up the eight views of a task row and reading the five
 * status labels from the row's resources. The labels are fetched once per holder, so bind can
 * choose one per task without going back to resources. Unbind nulls only the view fields and
 * leaves the label strings set. A second unbind throws.
 */
package com.dalvivel.android.component.tasks;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class TasksAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  public TasksAdapter.TaskViewHolder target;

  public TasksAdapter$TaskViewHolder_ViewBinding(
          TasksAdapter.TaskViewHolder target, View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
    target.mStatusImage = (ImageView) source.findViewById(R.id.status_image);
    target.mTitle = (TextView) source.findViewById(butterknife.R.id.title);
    target.mSubtitle = (TextView) source.findViewById(R.id.subtitle);
    target.mActionsMenuButton = (ImageButton) source.findViewById(R.id.actions_menu);
    target.mOverdueIndicator = source.findViewById(R.id.overdue_indicator);
    target.mOfflineIndicator = source.findViewById(R.id.offline_indicator);
    target.mProgressBar = (ProgressBar) source.findViewById(R.id.progressBar);

    // The strings come from the inflated row's context, so they follow that context's locale and
    // configuration.
    Resources res = source.getContext().getResources();
    target.mStringStatusNotStarted = res.getString(R.string.task_status_not_started);
    target.mStringStatusInProgress = res.getString(R.string.task_status_in_progress);
    target.mStringStatusDeffered = res.getString(R.string.task_status_deferred);
    target.mStringStatusWaiting = res.getString(R.string.task_status_waiting);
    target.mStringStatusCompleted = res.getString(R.string.task_status_completed);
  }

  @Override
  public void unbind() {
    TasksAdapter.TaskViewHolder target = this.target;
    // Since target is nulled first, a second call reaches this check and throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mStatusImage = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mActionsMenuButton = null;
    target.mOverdueIndicator = null;
    target.mOfflineIndicator = null;
    target.mProgressBar = null;
  }
}
