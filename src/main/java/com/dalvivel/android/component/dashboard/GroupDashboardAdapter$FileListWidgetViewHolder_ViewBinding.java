/*
 * Connects a FileListWidgetViewHolder to its item view for ButterKnife. It finds the LinearLayout
 * that the holder fills with file rows and loads the two date format strings from the view
 * context's resources. unbind clears only the view reference.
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

public class GroupDashboardAdapter$FileListWidgetViewHolder_ViewBinding implements Unbinder {
  public GroupDashboardAdapter.FileListWidgetViewHolder target;

  @UiThread
  public GroupDashboardAdapter$FileListWidgetViewHolder_ViewBinding(GroupDashboardAdapter.FileListWidgetViewHolder target,
      View source) {
    this.target = target;

    target.mList = (LinearLayout) source.findViewById(R.id.list);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are loaded once, when the binding is built. unbind leaves them set because they
    // hold no reference to a view.
    target.mStringLastUpdate = res.getString(R.string.text_last_update);
    target.mStringLastUpdateWithSize = res.getString(R.string.text_last_update_with_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDashboardAdapter.FileListWidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
