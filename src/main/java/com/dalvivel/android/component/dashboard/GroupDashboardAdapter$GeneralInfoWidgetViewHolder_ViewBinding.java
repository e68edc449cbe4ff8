/*
 * Connects a GeneralInfoWidgetViewHolder to its item view for ButterKnife. The constructor stores
 * the card, the title and the body views, and resolves eight colours that the holder pairs up by
 * the widget's "colour" value. unbind nulls only the three views and leaves the colour ints set.
 */
package com.dalvivel.android.component.dashboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupDashboardAdapter$GeneralInfoWidgetViewHolder_ViewBinding implements Unbinder {
  public GroupDashboardAdapter.GeneralInfoWidgetViewHolder target;

  @UiThread
  public GroupDashboardAdapter$GeneralInfoWidgetViewHolder_ViewBinding(GroupDashboardAdapter.GeneralInfoWidgetViewHolder target,
      View source) {
    this.target = target;

    target.mCard = (CardView) source.findViewById(R.id.card);
    target.mTitle = (TextView) source.findViewById(R.id.title);
    target.mBody = (TextView) source.findViewById(R.id.body);
    // ContextCompat.getColor reads each colour through the view's context, so any theme or
    // configuration qualifiers on that context apply once, when the binding is built.
    Context context = source.getContext();
    target.mColorDanger = ContextCompat.getColor(context, R.color.generalinfo_danger);
    target.mColorInfo = ContextCompat.getColor(context, R.color.generalinfo_info);
    target.mColorSuccess = ContextCompat.getColor(context, R.color.generalinfo_success);
    target.mColorWarning = ContextCompat.getColor(context, R.color.generalinfo_warning);
    target.mColorDangerText = ContextCompat.getColor(context, R.color.generalinfo_danger_text);
    target.mColorInfoText = ContextCompat.getColor(context, R.color.generalinfo_info_text);
    target.mColorSuccessText = ContextCompat.getColor(context, R.color.generalinfo_success_text);
    target.mColorWarningText = ContextCompat.getColor(context, R.color.generalinfo_warning_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDashboardAdapter.GeneralInfoWidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eight colour fields are plain ints with no reference to a view, so they are left as they
    // are.
    target.mCard = null;
    target.mTitle = null;
    target.mBody = null;
  }
}
