/*
 * Fills a RequestSelfViewHolder's fields from its row view: the avatar, the name, the delete
 * control, the status text and the accept, reject and maybe buttons, plus a gray color and the
 * no-reply status text read from resources. unbind clears only the view fields and may run just
 * once.
 */
package com.dalvivel.android.component.events.attendees;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class EventAttendeesAdapter$RequestSelfViewHolder_ViewBinding implements Unbinder {
  public EventAttendeesAdapter.RequestSelfViewHolder target;

  public EventAttendeesAdapter$RequestSelfViewHolder_ViewBinding(EventAttendeesAdapter.RequestSelfViewHolder target,
      View source) {
    this.target = target;

    target.mTargetAvatar = (ImageView) source.findViewById(R.id.target_avatar);
    target.mTargetName = (TextView) source.findViewById(R.id.target_name);
    target.mActionDelete = source.findViewById(R.id.action_delete);
    target.mStatus = (TextView) source.findViewById(R.id.status);
    target.mActionAccept = (Button) source.findViewById(R.id.button_accept);
    target.mActionReject = (Button) source.findViewById(R.id.button_reject);
    target.mActionMaybe = (Button) source.findViewById(R.id.button_maybe);
    // The color and string are resolved once here, so the holder keeps them for its lifetime
    // instead of reading resources on each bind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorGray = ContextCompat.getColor(context, R.color.gray_medium);
    target.mStringStatusNone = res.getString(R.string.request_status_none);
  }

  @Override
  public void unbind() {
    EventAttendeesAdapter.RequestSelfViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes a second unbind fail at the check above.
    this.target = null;

    // Only view references are released; the resolved color and string stay on the holder.
    target.mTargetAvatar = null;
    target.mTargetName = null;
    target.mActionDelete = null;
    target.mStatus = null;
    target.mActionAccept = null;
    target.mActionReject = null;
    target.mActionMaybe = null;
  }
}
