/*
 * Wires a participant row's views into a ChatParticipantChoiceAdapter.UserViewHolder. The
 * constructor looks up five views by id in the row view and stores them in the holder's fields.
 * unbind() nulls those same fields and drops the holder reference, so it can run only once.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class ChatParticipantChoiceAdapter$UserViewHolder_ViewBinding implements Unbinder {

    public ChatParticipantChoiceAdapter.UserViewHolder holder;

    public ChatParticipantChoiceAdapter$UserViewHolder_ViewBinding(ChatParticipantChoiceAdapter.UserViewHolder holder, View view) {
        this.holder = holder;
        holder.mRoot = view.findViewById(R.id.root);
        holder.mTargetAvatar = (ImageView) view.findViewById(R.id.target_avatar);
        holder.mTargetName = (TextView) view.findViewById(R.id.target_name);
        holder.mTargetEmail = (TextView) view.findViewById(R.id.target_email);
        holder.mOnlineStatus = view.findViewById(R.id.online_status);
    }

    @Override
    public void unbind() {
        ChatParticipantChoiceAdapter.UserViewHolder holder = this.holder;
        // A null holder means unbind already ran, so a second call throws instead of touching the
        // holder's fields again.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mRoot = null;
            holder.mTargetAvatar = null;
            holder.mTargetName = null;
            holder.mTargetEmail = null;
            holder.mOnlineStatus = null;
        }
    }
}
