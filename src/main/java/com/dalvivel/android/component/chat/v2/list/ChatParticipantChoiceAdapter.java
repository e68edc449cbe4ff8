/*
 * Lists User objects as choosable chat participants in a RecyclerView, or shows a single "no
 * users" row when the list is empty. getItemCount and getItemViewType work together here: an empty
 * list reports one item of type 2. createViewHolder turns that item into a PlaceholderViewHolder,
 * getLayoutRes gives it the no-users layout, and onBindViewHolder leaves it alone. Participant
 * rows are type 0 and show a name, a subtitle, a Picasso-loaded avatar and an online dot read from
 * the "users_online" preferences.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.list.adapter.BaseListAdapter;
import app.chat.list.ParticipantClickListener;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.model.User;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ChatParticipantChoiceAdapter extends BaseListAdapter<User, RecyclerView.ViewHolder> {
    /**
     * A private preferences file that is looked up by user URI for each bound row to decide the
     * online indicator.
     */
    public final SharedPreferences usersOnlinePrefs;

    public ChatParticipantChoiceAdapter(Context context) {
        usersOnlinePrefs = context.getSharedPreferences("users_online", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        final int count = super.getItemCount();
        // Reporting 1 for an empty list leaves room for the placeholder row, which getItemViewType
        // marks as type 2.
        if (count == 0) {
            return 1;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // 2: empty list message, 0: participant row
        if (items.isEmpty()) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows have no user to bind, and casting them to UserViewHolder would fail.
        if (viewHolder.getItemViewType() != 0) {
            return;
        }

        final User user = items.get(position);

        final UserViewHolder holder = (UserViewHolder) viewHolder;
        holder.mTargetName.setText(user.getName());

        // The subtitle defaults to the email. A non-empty job title replaces it, and a non-empty
        // organisation is appended after it, e.g. "Manager" with "Sales" gives "Manager @ Sales".
        // An organisation without a job title is not shown.
        String jobTitle = user.getEmail();
        if (user.getJobTitle() != null && !user.getJobTitle().isEmpty()) {
            jobTitle = user.getJobTitle();
            if (user.getOrganisation() != null && !user.getOrganisation().isEmpty()) {
                jobTitle = jobTitle + " @ " + user.getOrganisation();
            }
        }

        holder.mTargetEmail.setText(jobTitle);

        final RequestCreator request = Picasso.get()
                                              .load(AvatarUrls.getUserPictureUrl(
                                                      user.getId()));
        // The default avatar drawable shows until the remote picture loads.
        request.placeholder(R.drawable.ic_user_default_avatar);

        request.into(holder.mTargetAvatar, null);

        holder.mOnlineStatus.setVisibility(
                AvatarUrls.getPrefBoolean(usersOnlinePrefs, user.getUri()) ? View.VISIBLE : View.INVISIBLE);

        // Rows get a click handler only when an item listener is set.
        if (itemListener != null) {
            holder.mRoot.setOnClickListener(new ParticipantClickListener(this, user));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 0) {
            return new UserViewHolder(view);
        } else {
            return new PlaceholderViewHolder(view);
        }
    }


    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.target_name)
        public TextView mTargetName;
        @BindView(R.id.target_email)
        public TextView mTargetEmail;
        @BindView(R.id.target_avatar)
        public ImageView mTargetAvatar;
        @BindView(R.id.online_status)
        public View mOnlineStatus;
        @BindView(R.id.root)
        public View mRoot;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {super(itemView);}
    }

    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.list_item_dialog_chat_participant;
            case 2:
                return R.layout.layout_message_no_users;
            // Any other view type falls back to the loading row layout, while createViewHolder
            // gives it a PlaceholderViewHolder.
            default:
                return R.layout.list_item_loading;
        }
    }
}
