package app.chat.group;

import android.annotation.SuppressLint;
import android.util.Log;

import app.presenter.BasePresenter;
import app.chat.ChatQueueRepository;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatParticipantsUpdateMessage;
import com.dalvivel.android.model.ChatTypingMessage;
import com.dalvivel.android.model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Owns the STOMP socket, the keep-alive timer and the topic subscription for one group chat view.
 */
public class GroupChatPresenter extends BasePresenter<GroupChatView, List<ChatMessage>> {
  public static final String TAG = GroupChatPresenter.class.getName();

  public final ChatQueueRepository repository;
  public StompClient socket;
  public Timer pollTimer;
  public User currentUser;
  public Disposable subscription;

  public GroupChatPresenter(DalvivelApiService apiService, ChatQueueRepository repository) {
    super(apiService);
    this.repository = repository;
  }

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);

    // A retained instance keeps its socket across the detach; otherwise the connection and polling
    // are torn down.
    if (!retainInstance) {
      disconnect();
    }
  }

  @Override
  public void attachView(GroupChatView view) {
    super.attachView(view);
    // Connecting on every attach is cheap because connect() returns early when already connected.
    connect();
  }

  @SuppressLint("CheckResult")
  public void connect() {
    // The auth token comes from the view, so no connection is made without one attached.
    if (!isViewAttached()) {
      return;
    }

    if (isConnected()) {
      return;
    }

    // Clears a half-open or closed socket and its poll timer before building a new one.
    disconnect();

    Map<String, String> map = new HashMap<>();
    map.put("Authorization", "Bearer " + getView().getAuthToken());

    socket = Stomp.over(Stomp.ConnectionProvider.OKHTTP, System.getProperty("api.socket.url", "wss://api.chat.example/websocket"), map);
    // Expects a server heartbeat every 40000 ms (40 s).
    socket.withServerHeartbeat(40000);
    // Lifecycle events are handled on the main thread because they touch the view.
    socket.lifecycle()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new StompEventConsumer(this), StompLifecycleErrorLogger.INSTANCE);
    socket.connect();
  }

  public void disconnect() {
    // Polling stops first, so the poll task never finds a live timer without a socket.
    stopPolling();

    if (socket != null) {
      socket.disconnect();
      // Setting socket to null is what makes the running ChatPollTask stop itself.
      socket = null;
    }
  }

  public boolean isConnected() {
    return socket != null && socket.isConnected();
  }

  public void loadHistory(boolean appendFirst, int groupId, String offset) {
    String conversationId = getView().getConversationId();
    Observable<List<ChatMessage>> source;
    // Without a conversation id the group chat is fetched first; that sets the chat id and
    // subscribes to its topic.
    if (conversationId == null) {
      source = apiService.getGroupChat(groupId)
          .doOnSuccess(new ChatLoadedConsumer(this))
          .flatMapObservable(new ChatHistoryFunction(this, offset))
          .doOnNext(new PageOffsetConsumer(this))
          .flatMapIterable(Page::getItems)
          .map(ChatMessage::new)
          .toList()
          .toObservable();
    } else {
      source = apiService.getGroupChatHistory(conversationId, offset)
          .doOnNext(new PageOffsetConsumer2(this))
          .flatMapIterable(Page::getItems)
          .map(ChatMessage::new)
          .toList()
          .toObservable();
    }

    // Any non-null offset means an older page, so the result is merged instead of replacing the
    // list.
    subscribe(source, appendFirst, offset != null);
  }

  void processStompMessage(StompMessage message) {
    String messageType = message.findHeader("dalvivel-type");
    if (messageType == null) {
      // Frames without the type header are only logged and then dropped.
      Log.e(TAG, "Got STOMP message without 'dalvivel-type' header");

    } else switch (messageType) {
      case "chat-message":
        try {
          // Gson parsing does not throw JSONException, so malformed payloads are not caught here.
          JsonObject messageJson = new JsonParser().parse(message.getPayload()).getAsJsonObject();
          String type = messageJson.get("type").getAsString();
          switch (type) {
            case "text":
              if (isViewAttached()) {
                ChatMessage chatMessage = new ChatMessage.Builder(messageJson).build();
                // Messages for other conversations on the same socket are ignored; each handler
                // then runs on the main thread.
                if (chatMessage.getConversation().equals(getView().getConversationId())) {
                  AndroidSchedulers.mainThread().scheduleDirect(new MessageDispatchTask(this, chatMessage));
                }
              }
              break;
            case "update":
              if (isViewAttached()) {
                // Marked as an update so the view replaces the existing message instead of adding
                // one.
                ChatMessage chatMessage = new ChatMessage.Builder(messageJson).update(true).build();
                if (chatMessage.getConversation().equals(getView().getConversationId())) {
                  AndroidSchedulers.mainThread().scheduleDirect(new ChatMessageRunnable(this, chatMessage));
                }
              }
              break;
            case "type":
              if (isViewAttached()) {
                ChatTypingMessage typingMessage = new ChatTypingMessage.Builder(messageJson).build();
                if (typingMessage.getChatId().equals(getView().getConversationId())) {
                  AndroidSchedulers.mainThread().scheduleDirect(new TypingRunnable(this, typingMessage));
                }
              }
              break;
          }
        } catch (JSONException e) {
          Log.e(TAG, "Unexpected message format", e);
        }
        break;
      case "chat-online":
        // Parsed outside the try block, so a malformed participant payload is not caught by it.
        JsonArray participants = new JsonParser().parse(message.getPayload()).getAsJsonArray();
        try {
          if (isViewAttached()) {
            ChatParticipantsUpdateMessage participantsUpdateMessage = new ChatParticipantsUpdateMessage(getView().getConversationId(), participants);
            getView().setParticipants(participantsUpdateMessage.getParticipants());
            getView().notifyDataChanged();
          }
        } catch (JSONException e) {
          Log.e(TAG, e.getMessage(), e);
        }
        break;
    }
  }

  /**
   * Safe to call repeatedly; the timer is cancelled once and then cleared.
   */
  public final void stopPolling() {
    if (pollTimer != null) {
      // purge() drops cancelled tasks, then cancel() stops the timer thread.
      pollTimer.purge();
      pollTimer.cancel();
      pollTimer = null;
    }
  }

  @SuppressLint("CheckResult")
  public final void subscribeToTopic() {
    // Needs an attached view; a null conversation id or a missing socket does nothing.
    String conversationId = getView().getConversationId();
    if (conversationId != null && socket != null) {
      if (subscription != null) {
        // Only one topic subscription may be live, or each incoming frame would be handled twice.
        subscription.dispose();
      }
      subscription = socket
          .topic("/topic/chat/" + conversationId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new StompChatMessageConsumer(this), ChatErrorConsumer.INSTANCE);

      // Sends the messages queued for this conversation one second after subscribing; the queue
      // items are read back on the main thread, as ChatPresenter does.
      Observable.fromIterable(repository.findByConversation(conversationId))
          .delay(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .map(new ChatMessageBodyMapper(conversationId))
          .flatMapCompletable(new ChatSendFunction(this, conversationId))
          .subscribe(MessageSentAction.INSTANCE, ChatSendFailedConsumer.INSTANCE);
    }
  }
}
