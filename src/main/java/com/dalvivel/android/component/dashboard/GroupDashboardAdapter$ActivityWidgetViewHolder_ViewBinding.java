/*
 * Connects an ActivityWidgetViewHolder to its item view for ButterKnife. The constructor looks up
 * six views by id, stores them in the holder's fields and wires a click on the see_all view to the
 * holder's onSeeAllClick. unbind undoes all of this and may run only once per binding object.
 */
package com.dalvivel.android.component.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class GroupDashboardAdapter$ActivityWidgetViewHolder_ViewBinding implements Unbinder {
  public GroupDashboardAdapter.ActivityWidgetViewHolder target;

  /**
   * Kept only so unbind can detach the listener set below; the holder has no field for this view.
   */
  public View seeAllView;

  @UiThread
  public GroupDashboardAdapter$ActivityWidgetViewHolder_ViewBinding(final GroupDashboardAdapter.ActivityWidgetViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mRoot = source.findViewById(R.id.root);
    target.mWidgetTitle = (TextView) source.findViewById(R.id.widget_title);
    target.mImage = (ImageView) source.findViewById(R.id.image);
    target.mMessage = (TextView) source.findViewById(R.id.message);
    target.mDate = (TextView) source.findViewById(R.id.date);
    target.mActivityRoot = source.findViewById(R.id.activity_root);
    view = source.findViewById(R.id.see_all);
    seeAllView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls onSeeAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDashboardAdapter.ActivityWidgetViewHolder target = this.target;
    // The field is copied to a local and nulled first, so a second unbind fails with
    // IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mWidgetTitle = null;
    target.mImage = null;
    target.mMessage = null;
    target.mDate = null;
    target.mActivityRoot = null;

    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
