/*
 * Consumer for the topic subscription set up in ChatPresenter.subscribe. It reads the frame's type
 * header and parses the JSON body. Participant lists go straight to the view, while text, update
 * and typing events become model objects handed to MessageInsertTask, MessageUpdateTask or
 * TypingNotifyTask on the main thread. Frames with any other header value are ignored.
 */
package chat.ui;

import android.util.Log;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatParticipantsUpdateMessage;
import com.dalvivel.android.model.ChatTypingMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONException;

import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Routes an incoming STOMP frame by its "dalvivel-type" header: chat-online updates participants,
 * chat-message carries text, update or typing events.
 */
public final class StompMessageHandler implements Consumer {
    public final ChatPresenter presenter;

    public StompMessageHandler(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ChatPresenter presenter = this.presenter;
        StompMessage stompMessage = (StompMessage) obj;
        String type = stompMessage.findHeader("dalvivel-type");
        if (type == null) {
            // A frame without the header is only logged, and the subscription keeps running.
            Log.e(ChatPresenter.TAG, "Got STOMP message without 'dalvivel-type' header");
        } else if (!type.equals("chat-message")) {
            if (type.equals("chat-online")) {
                // The body must be a single JSON value with nothing after it, or parsing throws;
                // parse failures are rethrown unchecked and end up at the subscription's error
                // consumer.
                JsonElement element = JsonParser.parseString(stompMessage.getPayload());
                // The body must be a JSON array here; anything else throws from getAsJsonArray().
                JsonArray participants = element.getAsJsonArray();
                try {
                    if (presenter.isViewAttached()) {
                        // The conversation id comes from the view, not from the frame, so
                        // participants apply to whichever conversation the view reports.
                        ChatParticipantsUpdateMessage message = new ChatParticipantsUpdateMessage(presenter.getView().getConversationId(), participants);
                        presenter.getView().setParticipants(message.getParticipants());
                    }
                } catch (JSONException e) {
                    Log.e(ChatPresenter.TAG, e.getMessage(), e);
                }
            }
        } else {
            JsonElement element = JsonParser.parseString(stompMessage.getPayload());
            // A body that is not an object throws outside the try. Because a throwing consumer
            // ends an RxJava subscription, no later frames arrive.
            JsonObject jsonObject = element.getAsJsonObject();
            try {
                // A body without a "type" field makes get return null, and the
                // NullPointerException that follows is not a JSONException.
                String messageType = jsonObject.get("type").getAsString();
                // 65535 is Character.MAX_VALUE and means no match; then none of the branches below
                // runs, and the frame is ignored.
                char typeIndex = 65535;
                int hashCode = messageType.hashCode();
                // Each hash constant counts only together with the equals call in its branch, so
                // another string with the same hash still ends as no match.
                if (hashCode != -838846263) {
                    if (hashCode != 3556653) {
                        if (hashCode == 3575610 && messageType.equals("type")) {
                            typeIndex = 2;
                        }
                    } else if (messageType.equals("text")) {
                        typeIndex = 0;
                    }
                } else if (messageType.equals("update")) {
                    typeIndex = 1;
                }
                ChatMessage message;
                if (typeIndex == 0) {
                    message = new ChatMessage.Builder(jsonObject).build();
                    // scheduleDirect posts the task rather than running it inline, so the view
                    // call happens after this consumer returns.
                    AndroidSchedulers.mainThread().scheduleDirect(new MessageInsertTask(presenter, message));
                } else if (typeIndex == 1) {
                    message = new ChatMessage.Builder(jsonObject).update(true).build();
                    AndroidSchedulers.mainThread().scheduleDirect(new MessageUpdateTask(presenter, message));
                } else if (typeIndex == 2) {
                    ChatTypingMessage typingMessage = new ChatTypingMessage.Builder(jsonObject).build();
                    AndroidSchedulers.mainThread().scheduleDirect(new TypingNotifyTask(presenter, typingMessage));
                }
            } catch (JSONException e) {
                Log.e(ChatPresenter.TAG, "Unexpected message format", e);
            }
        }
    }
}
