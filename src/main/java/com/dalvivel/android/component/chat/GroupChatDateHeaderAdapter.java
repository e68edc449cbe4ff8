/*
 * Supplies sticky date headers for the chat list by reading the GroupChatAdapter's items directly
 * by position. Each item's header id is the hash of its date string, so consecutive messages with
 * the same date share one header. onCreateHeaderViewHolder inflates the header layout without
 * attaching it, and onBindHeaderViewHolder writes that item's date into it.
 */
package com.dalvivel.android.component.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

public class GroupChatDateHeaderAdapter implements StickyHeaderAdapter {

    public final GroupChatAdapter adapter;

    public GroupChatDateHeaderAdapter(GroupChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public long getHeaderId(int itemPosition) {
        // For example, two messages whose getDateStr return the same text get the same id and sit
        // under one header.
        return adapter.items
            .get(itemPosition)
            .getDateStr()
            .hashCode();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;
        ChatMessage message = adapter.items.get(position);
        viewHolder.mDate.setText(message.getDateStr());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup root) {
        return new DateViewHolder(
            LayoutInflater
                .from(root.getContext())
                .inflate(
                    R.layout.list_header_chat_message_date,
                    root,
                    false
                )
        );
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date) public TextView mDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
