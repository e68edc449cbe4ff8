/*
 * Connects a SimpleListWidgetViewHolder to its title TextView and its row container LinearLayout
 * for ButterKnife. unbind nulls both. The holder sets the title text and fills the container
 * itself on each bind.
 */
package com.dalvivel.android.component.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupDashboardAdapter$SimpleListWidgetViewHolder_ViewBinding implements Unbinder {
  public GroupDashboardAdapter.SimpleListWidgetViewHolder target;

  @UiThread
  public GroupDashboardAdapter$SimpleListWidgetViewHolder_ViewBinding(GroupDashboardAdapter.SimpleListWidgetViewHolder target,
      View source) {
    this.target = target;

    target.mWidgetTitle = (TextView) source.findViewById(R.id.widget_title);
    target.mList = (LinearLayout) source.findViewById(R.id.list);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDashboardAdapter.SimpleListWidgetViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWidgetTitle = null;
    target.mList = null;
  }
}
