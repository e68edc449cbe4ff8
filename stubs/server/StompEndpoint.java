// Stands in for the backend's STOMP chat socket ("websocket" on the API host): CONNECT, SUBSCRIBE,
// UNSUBSCRIBE, SEND and DISCONNECT over a WebSocket that MockWebServer upgrades. A chat message sent
// to "/chat/<id>" is relayed to "/topic/chat/<id>" and, when it is a text, stored; other sends go to
// their destination. The subscribers of "/topic/chat/<id>" are told who else is subscribed there,
// and the members' "/user/queue/notifications" gets a "chat-activity" frame for each stored text.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The handshake needs the bearer token like any other route; the user it names is the source of
 * what this connection sends.
 */
final class StompEndpoint extends WebSocketListener {
    /** Live subscriptions of all connections: socket, subscription id, destination. */
    private static final class Subscription {
        final WebSocket socket;
        final String id;
        final String destination;
        final JsonObject user;

        Subscription(WebSocket socket, String id, String destination, JsonObject user) {
            this.socket = socket;
            this.user = user;
            this.id = id;
            this.destination = destination;
        }
    }

    private final ApiServer server;
    private final List<Subscription> subscriptions;
    private final JsonObject user;

    private StompEndpoint(ApiServer server, List<Subscription> subscriptions, JsonObject user) {
        this.server = server;
        this.subscriptions = subscriptions;
        this.user = user;
    }

    static void install(ApiServer server) {
        List<Subscription> subscriptions = new ArrayList<>();
        server.route("GET", "websocket",
                call -> new MockResponse().withWebSocketUpgrade(new StompEndpoint(server, subscriptions, call.user)));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        String frame = text.replaceAll("^[\r\n]+", "");
        if (frame.isEmpty()) {
            return; // heart-beat
        }
        int end = frame.indexOf("\n\n");
        String[] lines = frame.substring(0, end < 0 ? frame.length() : end).split("\r?\n");
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            headers.putIfAbsent(lines[i].substring(0, colon), lines[i].substring(colon + 1));
        }
        String body = end < 0 ? "" : frame.substring(end + 2).replaceAll("\u0000[\r\n]*$", "");
        synchronized (server) {
            switch (lines[0]) {
                case "CONNECT":
                case "STOMP":
                    socket.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\u0000");
                    break;
                case "SUBSCRIBE":
                    subscriptions.add(new Subscription(socket, headers.get("id"), headers.get("destination"), user));
                    online(headers.get("destination"));
                    break;
                case "UNSUBSCRIBE":
                    subscriptions.removeIf(s -> s.socket == socket && s.id.equals(headers.get("id")));
                    break;
                case "SEND":
                    send(headers.get("destination"), body);
                    break;
                case "DISCONNECT":
                    if (headers.containsKey("receipt")) {
                        socket.send("RECEIPT\nreceipt-id:" + headers.get("receipt") + "\n\n\u0000");
                    }
                    socket.close(1000, null);
                    break;
            }
        }
    }

    private void send(String destination, String body) {
        if (!destination.startsWith("/chat/")) {
            relay(destination, null, body);
            return;
        }
        JsonObject message = JsonParser.parseString(body).getAsJsonObject();
        message.addProperty("conversation", destination.substring("/chat/".length()));
        JsonObject source = new JsonObject();
        source.addProperty("id", user.get("id").getAsString());
        source.add("name", user.get("name"));
        message.add("source", source);
        message.addProperty("dateReceived", ISO8601Utils.format(new Date()));
        if (!message.has("properties")) {
            message.add("properties", new JsonArray());
        }
        if ("text".equals(message.get("type").getAsString())) {
            server.insert("chatMessages", message);
            activity(message);
        }
        relay("/topic" + destination, "chat-message", server.gson.toJson(message));
    }

    /**
     * A "chat-activity" frame to the notification queue of each member of the conversation: its id,
     * the text and the sender's name.
     */
    private void activity(JsonObject message) {
        JsonObject row = server.table("conversations").get(message.get("conversation").getAsInt());
        if (row == null) {
            return;
        }
        JsonArray members = ChatEndpoints.members(server, row);
        JsonObject activity = new JsonObject();
        activity.add("conversation", message.get("conversation"));
        activity.add("message", message.get("body"));
        activity.add("messageSource", message.getAsJsonObject("source").get("name"));
        for (Subscription s : subscriptions) {
            if (s.destination.equals("/user/queue/notifications") && members.contains(s.user.get("id"))) {
                frame(s, "chat-activity", server.gson.toJson(activity));
            }
        }
    }

    /** A "chat-online" frame to the subscribers of a conversation topic: the users subscribed to it. */
    private void online(String destination) {
        if (!destination.startsWith("/topic/chat/")) {
            return;
        }
        JsonArray users = new JsonArray();
        for (Subscription s : subscriptions) {
            JsonObject shown = new JsonObject();
            shown.add("id", s.user.get("id"));
            shown.add("name", s.user.get("name"));
            if (s.destination.equals(destination) && !users.contains(shown)) {
                users.add(shown);
            }
        }
        relay(destination, "chat-online", server.gson.toJson(users));
    }

    private void relay(String destination, String type, String body) {
        for (Subscription s : subscriptions) {
            if (s.destination.equals(destination)) {
                frame(s, type, body);
            }
        }
    }

    private void frame(Subscription s, String type, String body) {
        s.socket.send("MESSAGE\ndestination:" + s.destination + "\nsubscription:" + s.id
                + "\nmessage-id:" + server.newToken() + (type == null ? "" : "\ndalvivel-type:" + type)
                + "\ncontent-type:application/json\n\n" + body + "\u0000");
    }

    /** Answers the client's close, which ends the connection's thread on the server. */
    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(code, null);
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        synchronized (server) {
            subscriptions.removeIf(s -> s.socket == socket);
        }
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        onClosed(socket, 0, null);
    }
}
