/*
 * Maps one payload map to the Completable from the STOMP client's send, posting the map as JSON;
 * ChatPresenter.subscribe uses it to resend queued messages.
 */
package chat.ui;

import app.chat.WebSocketManager;
import app.util.helpers.AppUtils;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.util.Map;

public final class MessagePostFunction implements Function {
    public final WebSocketManager connection;
    public final String conversation;

    public MessagePostFunction(WebSocketManager webSocketManager, String str) {
        this.connection = webSocketManager;
        this.conversation = str;
    }

    @Override
    public final Object apply(Object obj) {
        WebSocketManager connection = this.connection;
        String conversation = this.conversation;
        Map map = (Map) obj;
        // The destination is "/chat/" joined with the conversation id, the same path sendMessage
        // posts to.
        return connection.stompClient.send(AppUtils.concat2("/chat/", conversation), new Gson().toJson(map));
    }
}
