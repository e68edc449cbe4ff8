/*
 * Shows a group chat: a RecyclerView of messages, a text input, and a header in the host
 * activity's toolbar with the group's name, logo and a status line. The fragment is the
 * GroupChatView of a GroupChatPresenter, which loads history, opens the STOMP socket and calls
 * back into setData, addMessage, showTyping and notifyDataChanged. A sent message is written to a
 * local queue, shown at once, and then sent over the socket if connected; otherwise the presenter
 * is asked to connect. onStop schedules a disconnect one minute later, which onResume, onDestroy
 * and onLowMemory cancel. Mute state is kept in default SharedPreferences under
 * "push.disable_chat.<groupId>" and also sent to the server.
 */
package com.dalvivel.android.component.chat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.broadcasting.ChatNotificationDismissReceiver;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.PropertyDto;
import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatTypingMessage;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;
import com.google.gson.Gson;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;
import app.ui.mvp.LceFragment;
import app.chat.group.DisconnectErrorConsumer;
import app.chat.group.EmptyCompletableObserver;
import app.chat.group.ChatMessageLongPressCallback;
import app.chat.group.DisconnectAction;
import app.chat.group.GroupChatPresenter;
import app.chat.group.GroupChatView;
import app.chat.group.LoadMoreListener;
import app.chat.group.ScrollOnLayoutChangeListener;
import app.chat.group.ChatSentLogAction;
import app.chat.group.ChatSendErrorLogger;
import app.chat.ChatQueueRepository;
import app.chat.NotificationCleaner;
import app.chat.InsertQueueItemTransaction;
import app.session.AnalyticsLogger;
import app.view.ViewStateHelper;
import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.image.RoundedBitmapTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import icepick.State;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@FragmentWithArgs
public class GroupChatFragment extends LceFragment<View, List<ChatMessage>, GroupChatView, GroupChatPresenter> implements GroupChatView {

    public static final String TAG = GroupChatFragment.class.getName();

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.message)
    public EditText mMessage;
    @BindString(R.string.chat_status_connecting)
    public String mChatStatusConnecting;
    /**
     * Comes from the fragment arguments and is also kept in saved state; updateHeader and loadData
     * dereference it directly, so they expect it to be set.
     */
    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;
    /**
     * Conversation id, set by the presenter through setChatId; null until then, and used both for
     * sending and for clearing notifications.
     */
    @State
    public String mChatId;

    /**
     * The header views are looked up in the host activity, not in this fragment's layout, and are
     * cleared again in onDestroyView.
     */
    public View toolbarContent;
    public ImageView groupImage;
    public TextView groupName;
    public TextView chatStatus;
    public TextView groupLabel;
    /**
     * Paging cursor set by the presenter; loadData resets it to null to start again from the
     * newest page.
     */
    @State
    public String mPageOffset;
    /**
     * Starts at 1 so the status line shows a participant count before setParticipants is called.
     */
    @State
    public int mChatParticipantCount = 1;
    public GroupChatAdapter adapter;
    /**
     * First names of users currently typing; as a set, repeated typing events for one name add a
     * single entry.
     */
    public Set<String> typingUsers = new HashSet<>();
    @State
    public boolean mChatMuted;

    /**
     * Holds the pending delayed disconnect started in onStop, or null when none is pending.
     */
    public Disposable disposable;
    public View.OnLayoutChangeListener layoutChangeListener;

    @OnClick(R.id.send_message)
    public void onSendMessageClicked() {
        // Empty input is ignored; nothing is queued, sent or logged.
        if (mMessage.getText().length() > 0) {
            GroupChatPresenter chatPresenter = (GroupChatPresenter)presenter;
            String body = mMessage.getText().toString();
            // The presenter's view is this fragment, so this is mChatId and may be null before the
            // presenter sets it.
            String conversation = ((GroupChatView)chatPresenter.getView()).getConversationId();
            // A random id such as "android:" followed by a UUID; the same value goes into the
            // queued message and the socket payload, tying the two together.
            String deliveryId = "android:" + UUID.randomUUID().toString();
            Date date = new Date();
            // Date and time strings use the device's short formats and come from the same Date as
            // the millisecond timestamp.
            ChatMessage.Builder builder = new ChatMessage.Builder().body(body).conversation(conversation)
                    .deliveryId(deliveryId)
                    .dateStr(DateFormat.getDateInstance(DateFormat.SHORT).format(date))
                    .timeStr(DateFormat.getTimeInstance(DateFormat.SHORT).format(date)).timestamp(date.getTime());
            User user = chatPresenter.currentUser;
            // Without a current user the source id and name fall back to empty strings.
            ChatMessage.Builder senderBuilder = builder.sourceId(user != null ? String.valueOf(user.getId()) : "");
            User sender = chatPresenter.currentUser;
            ChatMessage message = senderBuilder.sourceName(sender != null ? sender.getName() : "").update(false).build();
            // queue the message locally before it is delivered
            AvatarUrls.getRealm().executeTransaction(new InsertQueueItemTransaction(message));
            // The message is shown immediately, whether or not the socket is connected.
            if (chatPresenter.isViewAttached()) {
                ((GroupChatView)chatPresenter.getView()).addMessage(message);
            }
            ua.naiksoftware.stomp.StompClient client;
            // Sending needs an attached view, a known conversation id and a connected socket.
            // Otherwise connect() is called and the message is not sent here; it remains only in
            // the local queue.
            if (chatPresenter.isViewAttached() && ((GroupChatView)chatPresenter.getView()).getConversationId() != null
                    && (client = chatPresenter.socket) != null && client.isConnected()) {
                HashMap<String, String> payload = new HashMap<>();
                payload.put("body", body);
                payload.put("type", "text");
                payload.put("conversation", conversation);
                payload.put("deliveryId", deliveryId);
                // The payload is a JSON object with body, type "text", conversation and
                // deliveryId. It is sent on the io scheduler, and success or failure is only
                // logged.
                chatPresenter.socket.send("/chat/" + conversation, new Gson().toJson(payload)).subscribeOn(Schedulers.io())
                        .subscribe(ChatSentLogAction.INSTANCE, ChatSendErrorLogger.INSTANCE);
            }
            else {
                chatPresenter.connect();
            }
            // Runs in both branches, so the input is cleared and the analytics event is logged
            // even when the message was only queued.
            mMessage.setText("");
            AnalyticsLogger.logChatEvent(getActivity(), mChatId, "chat_message_posted");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The title shows the action that toggles the current state; the item may be absent from
        // the menu.
        MenuItem item = menu.findItem(R.id.mute_group_chat);
        if (item != null) {
            item.setTitle(mChatMuted ? R.string.action_unmute_chat : R.string.action_mute_chat);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a group there is no id to build the property key, so no item is handled.
        if (mGroup == null) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.mute_group_chat: {
                GroupChatPresenter chatPresenter = (GroupChatPresenter)presenter;
                int groupId = mGroup.getId();
                // Toggles: the new state is the inverse of mChatMuted. setChatDisabled updates the
                // field and preferences before the server call, and the server result is ignored.
                boolean disabled = !mChatMuted;
                ((GroupChatView)chatPresenter.getView()).setChatDisabled(disabled);
                // Same key as the local preference, e.g. group 42 gives "push.disable_chat.42"
                // with value "true" or "false".
                PropertyDto property = new PropertyDto("push.disable_chat." + groupId, String.valueOf(disabled));
                chatPresenter.apiService.setProperty(property).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptyCompletableObserver());
                break;
            }
        }
        // Returns false even after handling the mute item.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        Activity activity = requireActivity();
        if (activity != null) {
            // Header views come from the activity's toolbar, so they exist only if the host layout
            // has these ids.
            toolbarContent = activity.findViewById(R.id.group_chat_toolbar_content);
            groupImage = activity.findViewById(R.id.group_image);
            groupName = activity.findViewById(R.id.group_name);
            groupLabel = activity.findViewById(R.id.group_label);
            chatStatus = activity.findViewById(R.id.chat_status);

        }
        adapter = new GroupChatAdapter(getActivity());
        adapter.listener = new LoadMoreListener(this);
        adapter.itemListener = new ChatMessageLongPressCallback(this);
        mRecyclerView.setAdapter(adapter);
        // The custom layout manager makes smoothScrollToPosition, used by addMessage, slower than
        // the default.
        mRecyclerView.setLayoutManager(new SlowScrollLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(
                new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(new GroupChatDateHeaderAdapter(adapter)));

        // Kept in a field so onDestroyView can remove the same instance.
        layoutChangeListener = new ScrollOnLayoutChangeListener(this);
        mRecyclerView.addOnLayoutChangeListener(layoutChangeListener);
        updateHeader();

        // The preference overrides the mute state restored from saved state each time the view is
        // created.
        if (mGroup != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            mChatMuted = prefs.getBoolean("push.disable_chat." + mGroup.getId(), false);
        }
        // Needs chatStatus from the activity, because it writes the status line on every call.
        notifyDataChanged();
    }

    /**
     * Hides the toolbar content while the fragment is hidden and returns early if the activity has
     * no such view. The avatar is set up after the next layout pass, when groupImage has a
     * measured height. The listener removes itself, so each call configures the avatar once.
     */
    public final void updateHeader() {
        if (toolbarContent == null) {
            return;
        }
        if (isHidden()) {
            toolbarContent.setVisibility(View.GONE);
        }
        else {
            toolbarContent.setVisibility(View.VISIBLE);
        }
        groupName.setText(mGroup.getFriendlyName());

        // change avatar size
        groupImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        groupImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams params = groupImage.getLayoutParams();
                        // The width is set to the measured height so the avatar area is square.
                        params.width = groupImage.getHeight();
                        // With a logo URL, Picasso loads it with a rounded transformation and the
                        // label and tint are cleared. Otherwise the first character of the
                        // friendly name, e.g. "H" for "Hiking", is drawn over a rounded rectangle
                        // tinted with the group's header color.
                        if (mGroup.getLogoUrl() != null) {
                            groupLabel.setText(null);
                            groupImage.clearColorFilter();
                            RequestCreator request = Picasso.get().load(mGroup.getLogoUrl());
                            request.transform(new RoundedBitmapTransformation(5, 0));
                            request.into(groupImage, null);
                        }
                        else {
                            groupLabel.setText(mGroup.getFriendlyName().toCharArray(), 0, 1);
                            groupLabel.setTextColor(mGroup.getTextColor());
                            groupImage.setImageResource(R.drawable.bg_rounded_rect);
                            groupImage.setColorFilter(mGroup.getHeaderColor());
                        }
                    }

                });
    }

    /**
     * Safe to call repeatedly; the field is nulled after disposing, so later calls do nothing.
     */
    public final void cancelSubscription() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning within a minute of onStop cancels the scheduled disconnect, keeping the socket
        // open.
        cancelSubscription();
        // History is reloaded only when the presenter is not connected.
        if (!((GroupChatPresenter)presenter).isConnected()) {
            loadData(true);
        }
        // Clears this group's notifications three ways: through the dismiss receiver by group id,
        // through NotificationCleaner by chat id when known, and the system notification whose id
        // is the group id.
        if (mGroup != null) {
            ChatNotificationDismissReceiver.dismissNotification(getActivity(), mGroup.getId());
            if (mChatId != null) {
                NotificationCleaner.clearNotifications(mChatId);
            }
            NotificationManagerCompat.from(getActivity()).cancel(mGroup.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelSubscription();
    }

    @Override
    public void onDestroyView() {
        // The layout listener is removed before super so it holds no reference to the fragment
        // after the view is gone.
        if (mRecyclerView != null && layoutChangeListener != null) {
            mRecyclerView.removeOnLayoutChangeListener(layoutChangeListener);
            // remove listener from memory
            layoutChangeListener = null;
        }
        super.onDestroyView();
        // The toolbar content belongs to the activity, so it is hidden explicitly or it would stay
        // visible after this view is destroyed.
        if (toolbarContent != null) {
            toolbarContent.setVisibility(View.GONE);
        }
        toolbarContent = null;
        groupImage = null;
        groupName = null;
        chatStatus = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelSubscription();
        // disconnect from chat after a certain delay
        TimeUnit unit = TimeUnit.MINUTES;
        Scheduler scheduler = Schedulers.computation();
        // After one minute on the computation scheduler, DisconnectAction runs on the main thread;
        // errors go to DisconnectErrorConsumer. The disposable is stored so it can be cancelled.
        disposable = Completable.timer(1L, unit, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisconnectAction(this), new DisconnectErrorConsumer(this));
    }

    @Override
    public void setChatId(String chatId) {
        mChatId = chatId;
    }

    @Override
    public void setPageOffset(String offset) {
        mPageOffset = offset;
    }

    @Override
    public void loadData(boolean override) {
        // Clearing the cursor and passing a null offset requests the first page; override is
        // passed through unchanged.
        mPageOffset = null;
        ((GroupChatPresenter)presenter).loadHistory(override, mGroup.getId(), null);
    }

    @Override
    public void showConnecting() {
        // Only the set is cleared; the status line changes on the next notifyDataChanged.
        typingUsers.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        updateHeader();
        // When shown again, the same notification clearing as in onResume runs.
        if (mGroup != null && !hidden) {
            ChatNotificationDismissReceiver.dismissNotification(getActivity(), mGroup.getId());
            if (mChatId != null) {
                NotificationCleaner.clearNotifications(mChatId);
            }
            NotificationManagerCompat.from(getActivity()).cancel(mGroup.getId());
        }
    }

    @Override
    public void setParticipants(List<User> list) {
        // Only the count is kept, not the users themselves.
        mChatParticipantCount = list.size();
    }

    @Override
    public void notifyDataChanged() {
        // Priority: the connecting text while disconnected, then typing names, then the
        // participant count.
        if (!((GroupChatPresenter)presenter).isConnected()) {
            chatStatus.setText(mChatStatusConnecting);
            return;
        }
        if (!typingUsers.isEmpty()) {
            // One name uses the single-typer string, two names use the two-typer string in HashSet
            // iteration order, and three or more use a generic string without names.
            Object[] objs = typingUsers.toArray();
            if (objs.length == 1) {
                chatStatus.setText(getString(R.string.text_chat_typing_single, objs[0]));
            }
            else if (objs.length == 2) {
                chatStatus.setText(getString(R.string.text_chat_typing_two, objs[0], objs[1]));
            }
            else if (objs.length > 2) {
                chatStatus.setText(R.string.text_chat_typing_many);
            }
        }
        else {
            // The count selects the plural form and is also formatted into it, e.g. 1 gives the
            // singular and 5 the plural.
            chatStatus.setText(getResources().getQuantityString(
                    R.plurals.chat_participants,
                    mChatParticipantCount, mChatParticipantCount));
        }
    }

    @Override
    public String getAuthToken() {
        return AvatarUrls.getApiAccessToken(getActivity());
    }

    @Override
    public void showTyping(ChatTypingMessage message) {
        if (message.isTyping()) {
            // The first word of the sender's name is the key, so two users with the same first
            // name share one entry. Only the set changes here; the status line updates on the next
            // notifyDataChanged.
            typingUsers.add(message.getSourceName().split(" ")[0]);
        }
        else {
            typingUsers.remove(message.getSourceName().split(" ")[0]);
        }
    }

    @Override
    public void updateMessage(ChatMessage message) {
        adapter.updateMessage(message);
    }

    @Override
    public void addMessage(ChatMessage message) {
        // Appends at the end and notifies that single insertion at the last index.
        adapter.items.add(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);

        int count = adapter.getItemCount();
        if (count > 0) {
            RecyclerView.LayoutManager
                    layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastPosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                // Auto-scrolls only when the reader is near the bottom: with count 20, a last
                // visible position of 17 gives 3 (under 4) and scrolls, while 16 gives 4 and does
                // not.
                if (Math.abs(count - lastPosition) < 4) {
                    mRecyclerView.smoothScrollToPosition(count - 1);
                }
            }
        }
    }

    @Override
    public List<ChatMessage> getData() {
        // Returns the adapter's own list, so callers see and change the live data.
        return adapter.items;
    }

    @Override
    public void showErrorState(boolean disabled) {
        ViewStateHelper.applyState(this, disabled);
    }

    @Override
    public GroupChatPresenter createPresenter() {
        // The presenter gets a Retrofit API service and a new ChatQueueRepository, and its scope
        // is set to the application cache before it is returned.
        GroupChatPresenter chatPresenter = new GroupChatPresenter(DalvivelApplication.getRetrofit(getActivity())
                .create(DalvivelApiService.class),
                new ChatQueueRepository());
        chatPresenter.scope = DalvivelApplication.getCache(getActivity());
        return chatPresenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_group_chat;
    }

    @Override
    public int getGroupId() {
        // Returns 0 when no group is set.
        return mGroup != null ? mGroup.getId() : 0;
    }

    @Override
    public String getConversationId() {
        return mChatId;
    }

    /**
     * Turning mute on stores true; turning it off removes the key, so onViewCreated reads the
     * default false.
     */
    @Override
    public void setChatDisabled(boolean disabled) {
        mChatMuted = disabled;
        if (mGroup != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (disabled) {
                prefs.edit().putBoolean("push.disable_chat." + mGroup.getId(), true).apply();
            }
            else {
                prefs.edit().remove("push.disable_chat." + mGroup.getId()).apply();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ((GroupChatPresenter)presenter).disconnect();
        cancelSubscription();
    }

    @Override
    public void showProgress(boolean show) {
        // do nothing
    }

    /**
     * Replaces the whole list, jumps to the newest item without animation, and then connects, so
     * every full history load is followed by a connect call.
     */
    @Override
    public void setData(List<ChatMessage> list) {
        adapter.items.clear();
        adapter.items.addAll((List<ChatMessage>)list);
        adapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        ((GroupChatPresenter)presenter).connect();
    }

    @Override
    public void appendResult(List<ChatMessage> list) {
        // Paged results go to adapter.addItems; where they are inserted is decided by the adapter.
        adapter.addItems((List<ChatMessage>)list);
    }
}
