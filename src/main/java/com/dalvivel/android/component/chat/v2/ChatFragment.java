/*
 * Shows one chat's messages in a RecyclerView and sends new ones, acting as the view for
 * ChatPresenter, which loads history, keeps a live subscription and posts text. The presenter
 * fills the list through setData for a full load, appendResult for an extra page, appendMessage
 * for a new live message and addMessage for updates to a message. Websocket lifecycle events
 * arrive on the event bus while the fragment is resumed. A pending link given as a name and URI is
 * sent once, after the first full load or a reconnect, and is then cleared. The status line in
 * ChatActivity's toolbar is written here.
 */
package com.dalvivel.android.component.chat.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AnalyticsLogger;
import app.ui.mvp.LceFragment;
import app.view.ViewStateHelper;

import chat.ui.ChatPresenter;
import chat.ui.ChatView;
import chat.ui.LoadMoreListener;
import chat.ui.MessageActionsListener;
import chat.ui.ScrollOnLayoutChangeListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.GroupChatAdapter;
import com.dalvivel.android.component.chat.GroupChatDateHeaderAdapter;
import com.dalvivel.android.component.chat.SlowScrollLinearLayoutManager;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatTypingMessage;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import icepick.State;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FragmentWithArgs
public class ChatFragment extends LceFragment<View, List<ChatMessage>, ChatView, ChatPresenter>
  implements ChatView {

  /**
   * The chat id is a required argument; the link name and URI are optional.
   */
  @Arg
  @State
  public String mChatId;
  @Arg(required = false)
  @State
  public String mSendUri;
  @Arg(required = false)
  @State
  public String mSendName;
  @State
  public String mPageOffset;
  @State
  public boolean mChatMuted;
  /**
   * Keeps its value of 1 until setParticipants runs or saved state replaces it.
   */
  @State
  public int mChatParticipantCount = 1;

  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.message)
  public EditText mMessage;
  public GroupChatAdapter adapter;
  /**
   * Whenever this set is not empty, setParticipants shows typing text instead of the participant
   * count.
   */
  public Set<String> typingUsers = new HashSet<>();
  public View.OnLayoutChangeListener layoutChangeListener;

  @Override
  public void appendResult(List<ChatMessage> chatMessages) {
    adapter.addItems((List) chatMessages);
  }

  @Override
  public void setData(List<ChatMessage> data) {
    List messages = (List) data;
    adapter.items.clear();
    adapter.items.addAll(messages);
    adapter.notifyDataSetChanged();
    // Jumps to the newest message; for example, 30 items scroll to position 29.
    mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);

    // The link is sent as "[name](uri)", for example "[A](B)", and both fields are nulled so a
    // later load or reconnect does not send it again.
    if (mSendUri != null && mSendName != null) {
      ((ChatPresenter) presenter).sendMessage(getActivity(), "[" + mSendName + "](" + mSendUri + ")");
      mSendUri = null;
      mSendName = null;
    }
  }

  @Override
  public void onDestroyView() {
    // The listener is removed before the view goes away, so it no longer runs on a recycler that
    // is being torn down.
    if (mRecyclerView != null && layoutChangeListener != null) {
      mRecyclerView.removeOnLayoutChangeListener(layoutChangeListener);
      layoutChangeListener = null;
    }

    super.onDestroyView();
  }

  @Override
  public void loadData(boolean pullToRefresh) {
    // A full reload resets paging and asks the presenter for history with no offset.
    mPageOffset = null;
    ((ChatPresenter) presenter).loadHistory(pullToRefresh, mChatId, null);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Paired with onPause, so bus events and the chat subscription are active only while the
    // fragment is resumed.
    EventBus.getDefault().register(this);
    ((ChatPresenter) presenter).subscribe(getActivity(), mChatId);
  }

  @Override
  public void onPause() {
    super.onPause();

    EventBus.getDefault().unregister(this);
    ((ChatPresenter) presenter).unsubscribe(mChatId);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new GroupChatAdapter(getActivity());
    adapter.listener = new LoadMoreListener(this);
    adapter.itemListener = new MessageActionsListener(this);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new SlowScrollLinearLayoutManager(getActivity()));
    mRecyclerView.addItemDecoration(new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(
      new GroupChatDateHeaderAdapter(adapter)));

    layoutChangeListener = new ScrollOnLayoutChangeListener(this);
    mRecyclerView.addOnLayoutChangeListener(layoutChangeListener);
  }

  @Override
  public String getConversationId() {
    return mChatId;
  }

  @Override
  public void setParticipants(List<User> chatParticipants) {
    // For example, three participants with no one typing show the plural text for 3. One typing
    // name uses the single form, two use the two-name form, and three or more use the fixed "many"
    // text. The two names come out in HashSet order, so their order is not fixed.
    mChatParticipantCount = chatParticipants.size();

    FragmentActivity activity = requireActivity();
    if (activity instanceof ChatActivity) {
      TextView chatStatusView = ((ChatActivity) activity).chatStatusView;
      if (chatStatusView != null) {
        if (!typingUsers.isEmpty()) {
          Object[] typingUserArray = typingUsers.toArray();
          if (typingUserArray.length == 1) {
            chatStatusView.setText(getString(R.string.text_chat_typing_single, typingUserArray[0]));
          }
          else if (typingUserArray.length == 2) {
            chatStatusView.setText(getString(R.string.text_chat_typing_two, typingUserArray[0], typingUserArray[1]));
          }
          else if (typingUserArray.length > 2) {
            chatStatusView.setText(R.string.text_chat_typing_many);
          }

        }
        else {
          chatStatusView.setText(getResources().getQuantityString(R.plurals.chat_participants,
            mChatParticipantCount, mChatParticipantCount));
        }
      }
    }
  }

  @Override
  public void addMessage(ChatMessage message) {
    adapter.updateMessage(message);
  }

  @OnClick(R.id.send_message)
  public void onSendMessageClicked() {
    final String message = mMessage.getText().toString();
    // Empty input is ignored. After sending, the field is cleared and an analytics event is
    // logged.
    if (message.length() > 0) {
      ((ChatPresenter) presenter).sendMessage(getActivity(), message);
      mMessage.setText("");

      AnalyticsLogger.logChatEvent(getActivity(), mChatId, "chat_message_posted");
    }
  }

  @Override
  public void showTyping(ChatTypingMessage message) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWebsocketLifecycleEvent(ua.naiksoftware.stomp.dto.LifecycleEvent evt) {
    // 1: connection lost, waiting to reconnect; 0: connected
    switch (evt.getType().ordinal()) {
      case 1:
        FragmentActivity activity = requireActivity();
        if (activity instanceof ChatActivity) {
          final TextView chatStatusView = ((ChatActivity) activity).chatStatusView;
          if (chatStatusView != null) {
            chatStatusView.setText(R.string.chat_status_connecting);
          }
        }
        break;
      case 0:
        ((ChatPresenter) presenter).subscribe(getActivity(), mChatId);

        // Repeats the pending-link send from setData; whichever of the two runs first sends the
        // link and clears it.
        if (mSendUri != null && mSendName != null) {
          ((ChatPresenter) presenter).sendMessage(getActivity(), "[" + mSendName + "](" + mSendUri + ")");
          mSendUri = null;
          mSendName = null;
        }
        break;
    }
  }

  @Override
  public void appendMessage(ChatMessage message) {
    adapter.items.add(message);
    adapter.notifyItemInserted(adapter.getItemCount() - 1);

    final int itemCount = adapter.getItemCount();
    if (itemCount > 0) {
      final RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
      // Auto-scrolls only near the bottom. For example, with 20 items and item 17 the last
      // visible, |20-17| = 3, so it scrolls; with item 15 the last visible, 5 is not under 4, so
      // it does not.
      if (lm instanceof LinearLayoutManager && Math.abs(itemCount - ((LinearLayoutManager) lm).findLastVisibleItemPosition()) < 4) {
        mRecyclerView.smoothScrollToPosition(itemCount - 1);
      }
    }
  }

  @Override
  public void setPageOffset(String offset) {
    mPageOffset = offset;
  }

  @Override
  public List<ChatMessage> getData() {
    return adapter.items;
  }

  @Override
  public void showProgress(boolean pullToRefresh) {
  }

  @Override
  public ChatPresenter createPresenter() {
    // The presenter gets the API service and the application cache as its scope.
    final DalvivelApiService api = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);

    final ChatPresenter presenter = new ChatPresenter(api);
    presenter.scope = DalvivelApplication.getCache(getActivity());

    return presenter;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_group_chat;
  }

  @Override
  public void showErrorState(boolean offline) {
    ViewStateHelper.applyState(this, offline);
  }
}
