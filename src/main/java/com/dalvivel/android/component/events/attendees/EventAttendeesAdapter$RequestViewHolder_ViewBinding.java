/*
 * Links a RequestViewHolder to its row view: root, avatar, name, delete control and status text
 * are looked up by id, and the red, green and gray colors and the four status strings are read
 * from resources. The adapter later picks one string and one color for each request status. unbind
 * releases the views once.
 */
package com.dalvivel.android.component.events.attendees;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class EventAttendeesAdapter$RequestViewHolder_ViewBinding implements Unbinder {
  public EventAttendeesAdapter.RequestViewHolder target;

  public EventAttendeesAdapter$RequestViewHolder_ViewBinding(EventAttendeesAdapter.RequestViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
    target.mTargetAvatar = (ImageView) source.findViewById(R.id.target_avatar);
    target.mTargetName = (TextView) source.findViewById(R.id.target_name);
    target.mActionDelete = source.findViewById(R.id.action_delete);
    target.mStatus = (TextView) source.findViewById(R.id.status);
    // Colors and strings are resolved once per holder here rather than on every bind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorRed = ContextCompat.getColor(context, R.color.red);
    target.mColorGreen = ContextCompat.getColor(context, R.color.green);
    target.mColorGray = ContextCompat.getColor(context, R.color.gray_medium);
    target.mStringStatusAccepted = res.getString(R.string.request_status_attending);
    target.mStringStatusDeclined = res.getString(R.string.request_status_declined);
    target.mStringStatusMaybe = res.getString(R.string.request_status_maybe);
    target.mStatusNone = res.getString(R.string.request_status_none);
  }

  @Override
  public void unbind() {
    EventAttendeesAdapter.RequestViewHolder target = this.target;
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the resolved ints and strings hold no view.
    target.mRoot = null;
    target.mTargetAvatar = null;
    target.mTargetName = null;
    target.mActionDelete = null;
    target.mStatus = null;
  }
}
