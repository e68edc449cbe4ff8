/*
 * Renders notifications in a paged RecyclerView list. Each row gets a message chosen by
 * notification type and parsed as HTML, a relative creation time, the sender's avatar loaded by
 * Picasso, a click listener when the base adapter has an item listener, and an unread highlight. A
 * second bind path handles partial updates carrying payloads and rewrites only the date line.
 */
package com.dalvivel.android.component.notifications;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.PagingListAdapter;
import app.notifications.NotificationClickListener;
import app.session.ActivityMessageFormatter;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.Notification;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationsAdapter extends PagingListAdapter<Notification> {

    /**
     * The context is passed to the formatter for FOLLOWING messages.
     */
    public final Context context;
    public final ActivityMessageFormatter textFormatter = new ActivityMessageFormatter();

    @Override public int getLayoutRes(int viewType) {
        return R.layout.list_item_notification;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new NotificationViewHolder(view);
    }

    /**
     * ButterKnife.bind in the constructor fills every field, so each holder resolves its colour
     * and strings once rather than on every bind.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.colorUnreadNotification) public int mColorUnreadNotification;
        @BindString(R.string.notification_mention) public String mStringMention;
        @BindString(R.string.notification_mention_comment) public String mStringMentionComment;
        @BindString(R.string.notification_following) public String mStringFollowing;
        @BindString(R.string.notification_date) public String mStringNotificationDate;
        @BindView(R.id.message) public TextView mMessage;
        @BindView(R.id.root) public View mRoot;
        @BindView(R.id.date) public TextView mDate;
        @BindView(R.id.avatar) public ImageView mAvatar;

        public NotificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public NotificationsAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;
            Notification notification = items.get(position);
            String message;
            String notificationType = notification.getType();
            // Types are matched as exact strings. MENTION fills one placeholder with the source
            // name, MENTION_COMMENT fills the source and display names, FOLLOWING defers to the
            // formatter, and any other type shows "-". A null type makes the switch throw
            // NullPointerException.
            switch (notificationType) {
                case "MENTION": {
                    message = String.format(
                      notificationHolder.mStringMention,
                      notification.getSourceName()
                    );
                    break;
                }
                case "MENTION_COMMENT": {
                    message = String.format(
                      notificationHolder.mStringMentionComment,
                      notification.getSourceName(),
                      notification.getDisplayName()
                    );
                    break;
                }
                case "FOLLOWING": {
                    message = textFormatter.formatNotification(context, notification);
                    // The formatter can return null, which falls back to the same "-" as an
                    // unknown type.
                    if (message == null) message = "-";
                    break;
                }
                default: {
                    message = "-";
                }
            }
            // The message is parsed as HTML, so tags in the format strings or in names are
            // rendered as styling rather than shown as text.
            notificationHolder.mMessage.setText(Html.fromHtml(message));
            notificationHolder.mDate.setText(
              DateUtils.getRelativeTimeSpanString(notification.getDateCreated())
            );

            if (itemListener != null) {
                // A new listener is created on each bind, bound to this position's notification,
                // so a recycled row reports its current item.
                notificationHolder.mRoot.setOnClickListener(new NotificationClickListener(this, notification));
            }
            // With a URL, the default avatar is shown while loading and on error. Without one, the
            // default is loaded through Picasso as well, which replaces any pending request left
            // on the recycled ImageView.
            if (notification.getSourceUserAvatar() != null) {
                Picasso.get()
                  .load(notification.getSourceUserAvatar())
                  .placeholder(R.drawable.ic_user_default_avatar)
                  .error(R.drawable.ic_user_default_avatar)
                  .into(notificationHolder.mAvatar, null);
            } else {
                Picasso.get()
                  .load(R.drawable.ic_user_default_avatar)
                  .into(notificationHolder.mAvatar, null);
            }
            // Read rows get colour 0, which is transparent, so a recycled row loses a highlight it
            // had for an earlier unread item.
            notificationHolder.mRoot.setBackgroundColor(
              !notification.isRead()
                ? notificationHolder.mColorUnreadNotification
                : 0
            );
        }
    }

    /**
     * An empty payload list means a full rebind. Any payload rewrites only the date, formatted
     * from the group name (or "" when null) and the relative time.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof NotificationViewHolder) {
                Notification notification = items.get(position);
                NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;
                String notificationDate = String.format(
                  notificationHolder.mStringNotificationDate,
                  (notification.getGroupName() != null) ? notification.getGroupName() : "",
                  DateUtils.getRelativeTimeSpanString(notification.getDateCreated())
                ).substring(4);
                notificationHolder.mDate.setText(notificationDate);
            }
        }
    }

}
