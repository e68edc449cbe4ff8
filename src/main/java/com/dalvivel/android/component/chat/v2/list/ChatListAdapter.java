/*
 * Shows chat conversations as rows, using separate layouts for group and non-group chats. A full
 * bind sets the title and the last-message subtitle, picks the participant shown as the avatar,
 * and loads a user photo or group logo with Picasso. If a group has no logo, the avatar becomes a
 * tinted rounded rectangle with the name's first letter. Partial binds with the two payload
 * markers refresh just the online dot or the subtitle. setItems and addItems keep a map from each
 * main participant id to its row, which the fragment uses to locate rows to refresh.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.ChatConversation;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import app.chat.list.ChatConversationClickListener;
import app.image.RoundedBitmapTransformation;
import app.list.adapter.BaseListAdapter;

import app.ui.util.AvatarUrls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListAdapter extends BaseListAdapter<ChatConversation, ChatListAdapter.ChatConversationViewHolder> {

    /**
     * The two payload markers are compared by reference in the payload bind, so callers must pass
     * these exact instances.
     */
    public static final Object ONLINE_PAYLOAD = new Object();
    public static final Object MESSAGE_PAYLOAD = new Object();
    public final Transformation avatarTransform;

    public ChatListAdapter(Context context) {
        this.context = context;
        // This rounded transformation is applied only to group logos, not to user photos.
        avatarTransform = new RoundedBitmapTransformation(5, 0);
        // Holds the per-participant online flags that getPrefBoolean reads, keyed by participant
        // id.
        this.preferences = AvatarUrls.getUsersOnlinePreferences(context);
    }

    public class ChatConversationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public View root;

        @BindView(R.id.avatar)
        public ImageView avatar;

        @BindView(R.id.chat_name)
        public TextView chatTitle;

        @BindView(R.id.chat_subtitle)
        public TextView chatSubtitle;

        @BindView(R.id.group_label)
        public TextView groupLabel;

        @BindView(R.id.online_status)
        public View onlineStatusView;

        public ChatConversationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * There are three cases. If the sender equals currentUserName, the preview says "You" in
         * bold and the message is HTML-encoded before Html.fromHtml renders it. Otherwise, for a
         * known sender such as "Anna Smith", only the first word ("Anna") is shown and the raw
         * message is set as plain text. With no sender, only the message is shown.
         */
        public void bindSubtitle(ChatConversation chatConversation) {
            String name = currentUserName;
            if (name != null && name.equals(chatConversation.getLastMessageSource())) {
                String msg = context.getString(R.string.chat_message_preview, "<b>You</b>", TextUtils.htmlEncode(String.valueOf(chatConversation.getLastMessage())));
                chatSubtitle.setText(Html.fromHtml(msg));
            } else if (chatConversation.getLastMessageSource() != null) {
                String[] parts = chatConversation.getLastMessageSource().split(" ");
                String msg = context.getString(R.string.chat_message_preview, parts[0], chatConversation.getLastMessage());
                chatSubtitle.setText(msg);
            } else {
                chatSubtitle.setText(chatConversation.getLastMessage());
            }
        }

        public void itemClicked(ChatConversation chatConversation) {
            // itemListener must be set before this is called, or it throws.
            itemListener.accept(chatConversation);
        }
    }

    public final Context context;
    /**
     * Stays null until setItems finds a direct chat to learn it from. While null, bindSubtitle
     * never uses the "You" form.
     */
    public String currentUserName;
    public final SharedPreferences preferences;
    /**
     * Maps each main participant id to its row index. Only the last row wins when two rows share a
     * participant.
     */
    public final Map<String, Integer> participantPositions = new HashMap<>();

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the group layout and 0 the regular one, matched to layouts in
        // getLayoutRes.
        return "group".equals(items.get(position).getType()) ? 1 : 0;
    }

    @Override
    public ChatConversationViewHolder createViewHolder(View view, int viewType) {
        return new ChatConversationViewHolder(view);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return viewType == 1 ? R.layout.list_item_chat_conversation_group : R.layout.list_item_chat_conversation;
    }

    @Override
    public void onBindViewHolder(final ChatConversationViewHolder holder, final int position) {
        final ChatConversation chatConversation = items.get(position);
        holder.chatTitle.setText(chatConversation.getName());
        holder.bindSubtitle(chatConversation);
        if (holder.groupLabel != null) {
            // Requires a non-empty name. The dark tint set here is cleared later when a group logo
            // loads.
            holder.groupLabel.setText(chatConversation.getName().substring(0, 1));
            holder.avatar.setColorFilter(ContextCompat.getColor(context, R.color.gray_dark));
        }
        final ChatConversation.Participant participant;
        if (!chatConversation.getParticipants().isEmpty()) {
            // A group chat, or a chat with fewer than two participants, uses the first
            // participant. A direct chat with two or more uses the second, so [self, Bob] shows
            // Bob. Any other type gets no avatar update.
            if (chatConversation.getType().equals("group") || chatConversation.getParticipants().size() < 2)
                participant = chatConversation.getParticipants().get(0);
            else if (chatConversation.getType().equals("direct"))
                participant = chatConversation.getParticipants().get(1);
            else
                participant = null;
        } else participant = null;
        if (participant != null) {
            String partId = participant.getId();
            // Participant ids are colon-separated, such as "uri:user:42", which gives type "user"
            // and numeric id 42. The last segment must parse as an integer, and there must be at
            // least two segments.
            String[] split = partId.split(":");
            int id = Integer.valueOf(split[split.length - 1]);
            String type = split[1];
            if ("user".equals(type)) {
                final RequestCreator requestCreator = Picasso.get()
                        .load(AvatarUrls.getUserPictureUrl(id));
                requestCreator.placeholder(R.drawable.ic_user_default_avatar);
                requestCreator.into(holder.avatar, null);
                holder.chatTitle.setText(participant.getName());
                // Writing the name back into the model means later reads of getName use the
                // participant's name, such as the label initial on a rebind.
                chatConversation.setName(participant.getName());

                if (holder.onlineStatusView != null) {
                    // INVISIBLE rather than GONE keeps the dot's space in the row.
                    holder.onlineStatusView.setVisibility(AvatarUrls.getPrefBoolean(preferences, participant.getId()) ? View.VISIBLE : View.INVISIBLE);
                }
            } else if ("group".equals(type)) {
                // Groups are looked up by the full participant id, not by the parsed number.
                Group group = chatConversation.getGroups().get(partId);
                if (group != null) {
                    final String avatarUrl = group.getLogoUrl();
                    if (avatarUrl != null) {
                        final RequestCreator requestCreator = Picasso.get()
                                .load(avatarUrl);
                        requestCreator.transform(avatarTransform);
                        requestCreator.into(holder.avatar, null);
                        if (holder.groupLabel != null)
                            holder.groupLabel.setVisibility(View.GONE);
                        holder.avatar.clearColorFilter();
                    } else {
                        // Without a logo, the pending Picasso request is cancelled so a recycled
                        // row cannot receive an older image. The avatar then becomes a rounded
                        // rectangle tinted with the header color, under the name's first letter in
                        // the text color.
                        final int headerColor = group.getHeaderColor();
                        final int textColor = group.getTextColor();
                        if (holder.groupLabel != null) {
                            holder.groupLabel.setText(chatConversation.getName().toCharArray(), 0, 1);
                            holder.groupLabel.setTextColor(textColor);
                            holder.groupLabel.setVisibility(View.VISIBLE);
                        }
                        Picasso.get().cancelRequest(holder.avatar);
                        holder.avatar.setImageResource(R.drawable.bg_rounded_rect);
                        holder.avatar.setColorFilter(headerColor);
                    }
                }
            }
        }

        if (itemListener != null) {
            // Rows become clickable only when a listener was set before binding.
            holder.root.setOnClickListener(new ChatConversationClickListener(holder, chatConversation));
        }
    }

    @Override
    public void onBindViewHolder(final ChatConversationViewHolder holder, final int position, final List<Object> payloads) {
        // The full bind runs first. Each payload is then reapplied. The online dot uses
        // findMainParticipant here, not the participant chosen in the full bind.
        onBindViewHolder(holder, position);
        for (Object payload : payloads) {
            if (payload == ONLINE_PAYLOAD) {
                if (holder.onlineStatusView != null) {
                    final ChatConversation conversation = items.get(position);
                    final ChatConversation.Participant mainParticipant = conversation.findMainParticipant();
                    if (mainParticipant == null)
                        holder.onlineStatusView.setVisibility(View.INVISIBLE);
                    else
                        holder.onlineStatusView.setVisibility(AvatarUrls.getPrefBoolean(preferences, mainParticipant.getId()) ? View.VISIBLE : View.INVISIBLE);
                }
            } else if (payload == MESSAGE_PAYLOAD) {
                holder.bindSubtitle(items.get(position));
            }
        }
    }

    @Override
    public void setItems(Collection<ChatConversation> items) {
        // Replaces the whole list and redraws everything. currentUserName is learned once, from
        // the first direct chat whose first participant id starts with "uri:user", and is then
        // kept for later loads.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        if (currentUserName == null) {
            for (ChatConversation item : items) {
                if (item.getType().equals("direct") && !item.getParticipants().isEmpty() && item.getParticipants().get(0).getId().startsWith("uri:user")) {
                    currentUserName = item.getParticipants().get(0).getName();
                    break;
                }
            }
        }
        // Both setItems and addItems rebuild the index, because either one can change row
        // positions.
        rebuildParticipantIndex();
    }

    @Override
    public void addItems(Collection<ChatConversation> conversations) {
        super.addItems(conversations);
        rebuildParticipantIndex();
    }

    public final void rebuildParticipantIndex() {
        participantPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            ChatConversation.Participant mainParticipant = items.get(i).findMainParticipant();
            if (mainParticipant != null) {
                participantPositions.put(mainParticipant.getId(), i);
            }
        }
    }
}
