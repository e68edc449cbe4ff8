/*
 * Connects a NoteWidgetViewHolder to its single HtmlTextView for ButterKnife. The constructor
 * stores it and unbind clears it. A second unbind fails with IllegalStateException.
 */
package com.dalvivel.android.component.dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalvivel.android.widget.HtmlTextView;
import com.rabbitsoft.s2bonline.R;

public class GroupDashboardAdapter$NoteWidgetViewHolder_ViewBinding implements Unbinder {
  public GroupDashboardAdapter.NoteWidgetViewHolder target;

  @UiThread
  public GroupDashboardAdapter$NoteWidgetViewHolder_ViewBinding(GroupDashboardAdapter.NoteWidgetViewHolder target,
      View source) {
    this.target = target;

    target.mContent = (HtmlTextView) source.findViewById(R.id.content);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the field is what makes a repeated unbind throw.
    GroupDashboardAdapter.NoteWidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
