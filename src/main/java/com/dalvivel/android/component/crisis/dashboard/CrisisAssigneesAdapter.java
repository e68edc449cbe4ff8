/*
 * Turns a list of users into crisis-member rows for a RecyclerView. getLayoutRes names one row
 * layout for every view type, and createViewHolder wraps each row view in a UserViewHolder.
 * onBindViewHolder then fills that holder from the user at the given position in items.
 */
package com.dalvivel.android.component.crisis.dashboard;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crisis.PhoneCallListener;
import app.ui.util.AvatarUrls;
import app.list.adapter.BaseListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.User;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.Picasso;

public class CrisisAssigneesAdapter extends BaseListAdapter<User, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        return new UserViewHolder(v);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_crisis_member;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        User user = items.get(position);

        holder.mName.setText(user.getName());

        // Both branches set the text because holders are reused across positions; a user without a
        // job title shows the unknown-title string instead of the previous row's text.
        if (user.getJobTitle() != null) {
            holder.mInfo.setText(user.getJobTitle());
        } else {
            holder.mInfo.setText(R.string.job_title_unknown);
        }

        // Users flagged by isLogo get their picture loaded by user id; all others get the bundled
        // default avatar, which is also loaded through Picasso into the same view.
        if (user.isLogo()) {
            Picasso.get()
                    .load(AvatarUrls.getUserPictureUrl(user.getId()))
                    .into(holder.mAvatar, null);
        } else {
            Picasso.get()
                    .load(R.drawable.ic_user_default_avatar)
                    .into(holder.mAvatar, null);
        }

        // The call button shows only for users with a telephone; otherwise it is hidden and its
        // listener dropped, so a recycled row cannot call the user it showed before.
        if (user.getTelephone() != null) {
            holder.mCallButton.setVisibility(View.VISIBLE);
            holder.mCallButton.setOnClickListener(new PhoneCallListener(user));
        } else {
            holder.mCallButton.setVisibility(View.GONE);
            holder.mCallButton.setOnClickListener(null);
        }
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.target_avatar)  public ImageView mAvatar;
        @BindView(R.id.target_name)    public TextView  mName;
        @BindView(R.id.target_email)   public TextView  mInfo;
        @BindView(R.id.callButton) public ImageButton mCallButton;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated view fields from itemView by their ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
