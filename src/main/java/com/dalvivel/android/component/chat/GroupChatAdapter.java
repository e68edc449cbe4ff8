/*
 * Renders a group chat as a RecyclerView list with two kinds of row. A full row shows sender name,
 * avatar, time and device indicator; a compact follow-up row shows only the message.
 * getItemViewType chooses the compact kind for a message that closely follows one from the same
 * sender, and onBindViewHolder fills the matching holder. addItems prepends new items, and
 * updateMessage swaps in a message matched by delivery id.
 */
package com.dalvivel.android.component.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;
import app.list.adapter.BaseListAdapter;
import app.chat.group.ChatAdapterClickListener;
import app.chat.group.ChatAdapterItemClickListener;
import app.util.callback.ActionCallback;
import f.d.a.a.MessageFormatter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collection;

public class GroupChatAdapter extends BaseListAdapter<ChatMessage, RecyclerView.ViewHolder> {

    /**
     * The context is not kept.
     */
    public GroupChatAdapter(Context context) {
        // intentionally doing nothing
    }

    /**
     * Run whenever the row at position 9 is bound. When it is null, nothing is run.
     */
    public ActionCallback listener;

    @Override
    public int getLayoutRes(int viewType) {
        return viewType == 1 ?
                R.layout.list_item_chat_message_addition :
                R.layout.list_item_chat_message;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return viewType == 1
            ? new ChatMessageAdditionViewHolder(view)
            : new ChatMessageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always a full row because it has no predecessor.
        int type = 0;

        if (position > 0) {

            ChatMessage item = items.get(position),
                    prevItem = items.get(position - 1);

            // A row is compact when it is less than 600000 newer than the previous item, has the
            // same source id and has the same date string. For example, timestamps 1000000 and
            // 1500000 from one sender on one date differ by 500000, so the row is type 1; 1700000
            // gives 700000 and a full row.
            if (item.getTimestamp() - prevItem.getTimestamp() < 600000
                    && item.getSourceId().equals(prevItem.getSourceId())
                    && item.getDateStr().equals(prevItem.getDateStr())) {
                type = 1;
            }
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Runs each time position 9 is bound, which can happen repeatedly as that row scrolls in
        // and out.
        if (listener != null && position == 9) {
            listener.perform();
        }

        ChatMessage item = items.get(position);

        // Compact rows get only the formatted message and an item click listener, then the method
        // returns.
        if (holder.getItemViewType() == 1) {
            String message = MessageFormatter.format(item.getBody());
            ChatMessageAdditionViewHolder vh = (ChatMessageAdditionViewHolder) holder;
            AvatarUrls.setHtmlWithLinks(vh.mMessage, message);
            if (itemListener != null) {
                vh.mRoot.setOnClickListener(new ChatAdapterItemClickListener(this, item));
            }
            return;
        }

        ChatMessageViewHolder vh = (ChatMessageViewHolder) holder;

        if (itemListener != null) {
            vh.mRoot.setOnClickListener(new ChatAdapterClickListener(this, item));
        }

        String message = MessageFormatter.format(item.getBody());
        AvatarUrls.setHtmlWithLinks(vh.mMessage, message);
        vh.mSourceName.setText(item.getSourceName());

        // A message without a server id shows the sending text in place of its time.
        if (item.getId() != null) {
            vh.mTime.setText(item.getTimeStr());
        } else {
            vh.mTime.setText(R.string.sending);
        }

        try {

            // The avatar id is the last colon-separated part of the source id; for example, a:b:42
            // gives 42.
            String[] sourceData = item.getSourceId().split(":");
            int id = Integer.parseInt(
                    sourceData[sourceData.length - 1]
            );

            RequestCreator request = Picasso.get().load(AvatarUrls.getUserPictureUrl(id));
            request.placeholder(R.drawable.ic_user_default_avatar);
            request.into(vh.mSourceAvatar, null);

        } catch (NumberFormatException|
                NullPointerException|
                IndexOutOfBoundsException e) {

            // A non-numeric last part, a null source id or an empty split lands here. The time and
            // source id are attached to a non-fatal Crashlytics report, and the default avatar is
            // shown instead.
            FirebaseCrashlytics.getInstance().setCustomKey("timestamp_millis", System.currentTimeMillis());
            FirebaseCrashlytics.getInstance().setCustomKey("chat_message_source_id", item.getSourceId());
            FirebaseCrashlytics.getInstance().recordException(e);
            Picasso.get().load(R.drawable.ic_user_default_avatar).into(vh.mSourceAvatar, null);
        }

        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the indicator
        // shows.
        vh.mPhoneIndicator.setVisibility(
                item.getProperties().contains("mobile") ?
                        View.VISIBLE :
                        View.INVISIBLE
        );
    }

    @Override
    public void addItems(Collection<ChatMessage> items) {
        // New items go in at index 0, before the existing ones, and only that inserted range is
        // announced to the RecyclerView.
        this.items.addAll(0, items);
        int count = items.size();
        this.notifyItemRangeInserted(0, count);
    }

    public void updateMessage(ChatMessage message) {
        // Replaces only the first item with a matching delivery id and redraws that row; if
        // nothing matches, the list is left untouched.
        for (int i = 0; i < this.items.size(); ++i) {
            if (this.items.get(i).getDeliveryId().equals(message.getDeliveryId())) {
                this.items.set(i, message);
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    public static class ChatMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root) public View mRoot;
        @BindView(R.id.source_name) public TextView mSourceName;
        @BindView(R.id.source_avatar) public ImageView mSourceAvatar;
        @BindView(R.id.message) public TextView mMessage;
        @BindView(R.id.time) public TextView mTime;
        @BindView(R.id.phone_indicator) public ImageView mPhoneIndicator;

        public ChatMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ChatMessageAdditionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root) public View mRoot;
        @BindView(R.id.message) public TextView mMessage;

        public ChatMessageAdditionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
