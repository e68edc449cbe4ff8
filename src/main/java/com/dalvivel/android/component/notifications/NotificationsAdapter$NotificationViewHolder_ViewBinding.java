/*
 * Wires a notification row into NotificationViewHolder: four views are found by id in the row, and
 * the unread colour plus four format strings are resolved from the row's context. unbind clears
 * the target and the four view references only; the colour and strings stay set on the holder.
 * Calling unbind twice throws IllegalStateException.
 */
package com.dalvivel.android.component.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

@SuppressWarnings("ALL")
public class NotificationsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
	
	public NotificationsAdapter.NotificationViewHolder target;
	
	public NotificationsAdapter$NotificationViewHolder_ViewBinding(NotificationsAdapter.NotificationViewHolder target, View source) {
		this.target = target;
		target.mRoot = source.findViewById(R.id.root);
		target.mMessage = ((TextView) source.findViewById(R.id.message));
		target.mDate = ((TextView) source.findViewById(R.id.date));
		target.mAvatar = ((ImageView) source.findViewById(R.id.avatar));
		// Colour and strings come from the row view's own context, so they follow that context's
		// configuration, such as locale and theme.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.mColorUnreadNotification = ContextCompat.getColor(context, R.color.colorUnreadNotification);
		target.mStringMention = res.getString(R.string.notification_mention);
		target.mStringMentionComment = res.getString(R.string.notification_mention_comment);
		target.mStringFollowing = res.getString(R.string.notification_following);
		target.mStringNotificationDate = res.getString(R.string.notification_date);
	}
	
	public void unbind() {
		NotificationsAdapter.NotificationViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mRoot = null;
		target.mMessage = null;
		target.mDate = null;
		target.mAvatar = null;
	}
	
}
