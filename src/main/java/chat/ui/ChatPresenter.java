/*
 * Presenter for one chat conversation that joins three paths: paged history from the REST API,
 * live frames from a STOMP topic, and outgoing messages sent over the same STOMP connection. An
 * outgoing message is stored locally and shown at once, sent only if the connection is up, and
 * posted again from the local queue whenever subscribe runs. subscribe and unsubscribe share the
 * subscription field, and because subscribe disposes the old one first, that field holds at most
 * one topic subscription.
 */
package chat.ui;

import android.content.Context;
import android.util.Log;

import app.presenter.BasePresenter;
import app.chat.ChatQueueRepository;
import app.chat.InsertQueueItemTransaction;
import app.chat.WebSocketManager;
import app.util.helpers.AppUtils;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.User;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ua.naiksoftware.stomp.dto.StompMessage;

public class ChatPresenter extends BasePresenter<ChatView, List<ChatMessage>> {
    public static final String TAG = "f.c.a.i.f0.k0.w";
    /**
     * Queried by subscribe for items to resend, and by MessageInsertTask to match messages that
     * come back from the topic.
     */
    public final ChatQueueRepository messageQueue = new ChatQueueRepository();
    public Disposable subscription;

    public ChatPresenter(DalvivelApiService dalvivelApiService) {
        super(dalvivelApiService);
    }

    /**
     * Each Page's offset reaches the view first, then its items are mapped to ChatMessage and
     * gathered into one list. The last argument is true whenever an offset is passed, for example
     * false for a first load with a null offset.
     */
    public void loadHistory(boolean refresh, String chatId, String offset) {
        subscribe(this.apiService.getGroupChatHistory(chatId, offset).doOnNext(new PageOffsetHandler(this)).flatMapIterable(Page::getItems).map(ChatMessage::new).toList().toObservable(), refresh, offset != null);
    }

    public boolean sendMessage(Context context, String text) {
        String conversationId = getView().getConversationId();
        // The same deliveryId goes into both the local message and the outgoing payload, so both
        // carry one id.
        String deliveryId = AppUtils.newBuilder("android:").append(UUID.randomUUID().toString()).toString();
        Date date = new Date();
        User currentUser = ((DalvivelApplication) context.getApplicationContext()).service.currentUser;
        ChatMessage.Builder body = new ChatMessage.Builder().body(text);
        // Style 3 is DateFormat.SHORT, used for both the date and the time strings.
        DateFormat dateInstance = DateFormat.getDateInstance(3);
        DateFormat timeInstance = DateFormat.getTimeInstance(3);
        String emptyValue = "";
        // Without a current user, sourceId and sourceName fall back to empty strings.
        ChatMessage message = body.conversation(conversationId).deliveryId(deliveryId).dateStr(dateInstance.format(date)).timeStr(timeInstance.format(date)).timestamp(date.getTime()).sourceId(currentUser != null ? String.valueOf(currentUser.getId()) : emptyValue).sourceName(currentUser != null ? currentUser.getName() : emptyValue).update(false).build();
        // Keep the message queued until the server echoes it back
        app.ui.util.AvatarUrls.getRealm().executeTransaction(new InsertQueueItemTransaction(message));
        if (isViewAttached()) {
            getView().appendMessage(message);
        }
        WebSocketManager connection = ((DalvivelApplication) context.getApplicationContext()).service;
        // When disconnected, nothing is sent here; the stored copy is what the next subscribe call
        // posts.
        if (connection.isConnected()) {
            HashMap hashMap = new HashMap();
            hashMap.put("body", text);
            hashMap.put("type", "text");
            hashMap.put("conversation", conversationId);
            hashMap.put("deliveryId", deliveryId);
            connection.stompClient.send(AppUtils.concat2("/chat/", conversationId), new Gson().toJson(hashMap)).subscribeOn(Schedulers.io()).subscribe(new MessageSentLogger(this), new SendMessageErrorLogger(this));
        }
        // Returns true in every case, whether or not anything was sent.
        return true;
    }

    public void subscribe(Context context, String chatId) {
        if (context == null) {
            Log.e(TAG, "Context is undefined, can't subscribe to chat");
            return;
        }
        WebSocketManager connection = ((DalvivelApplication) context.getApplicationContext()).service;
        if (connection.stompClient == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("STOMP client is null, can't subscribe to chat ");
            stringBuilder.append(chatId);
            Log.w(TAG, stringBuilder.toString());
            return;
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("Subscribing to the chat ");
        stringBuilder2.append(chatId);
        stringBuilder2.append(" ...");
        Log.i(TAG, stringBuilder2.toString());
        // Disposing the previous subscription first keeps a single topic subscription alive.
        unsubscribe(chatId);
        Flowable<StompMessage> observable = connection.stompClient.topic("/topic/chat/" + chatId).subscribeOn(Schedulers.io());
        // Frames arrive on an I/O thread and are handled on the main thread. In the resend chain
        // below, delay shifts every queued item by one second rather than spacing them apart. That
        // chain is not kept in subscription, so unsubscribe does not stop it, and a send error
        // ends it, skipping the remaining items.
        this.subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new StompMessageHandler(this), new ChatMessageErrorLogger(this));
        // Resend messages still queued for this conversation
        Observable.fromIterable(this.messageQueue.findByConversation(chatId)).delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).map(new MessagePayloadMapper(chatId)).flatMapCompletable(new MessagePostFunction(connection, chatId)).subscribe(MessageSentNoopLogger.INSTANCE, SendFailureSilentLogger.INSTANCE);
    }

    public void unsubscribe(String chatId) {
        if (this.subscription != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unsubscribing from the chat ");
            stringBuilder.append(chatId);
            stringBuilder.append(" ...");
            Log.d(TAG, stringBuilder.toString());
            // chatId is used only for the log line; nulling the field makes a repeated call a
            // no-op.
            this.subscription.dispose();
            this.subscription = null;
        }
    }
}
