// Stands in for the backend's chat endpoints: a user's conversations, one conversation, a new
// conversation with a group or a user, a group's conversation and the paged message history. The
// messages are the ones the STOMP socket (StompEndpoint) stored.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * A conversation row is {"type": "group", "group": groupId} or {"type": "direct", "members":
 * [userId, userId]}; its members are the group's members or the two users. Participants are named
 * "uri:user:<id>" and "uri:group:<id>", the signed-in user first in a direct conversation.
 */
final class ChatEndpoints {
    static final int PAGE_SIZE = 20;

    private final ApiServer server;

    private ChatEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        ChatEndpoints chat = new ChatEndpoints(server);
        server.route("GET", "v2/messages", chat::conversations);
        server.route("POST", "v2/messages", chat::create);
        server.route("GET", "v2/messages/{chatId}", chat::conversation);
        server.route("GET", "v2/messages/{chatId}/history", chat::history);
        server.route("GET", "groups/@{groupId}/conversation", chat::groupConversation);
    }

    /** The conversation's members: its group's, or the two users of a direct one. */
    static JsonArray members(ApiServer server, JsonObject conversation) {
        if ("group".equals(conversation.get("type").getAsString())) {
            return server.table("groups").get(conversation.get("group").getAsInt()).getAsJsonArray("members");
        }
        return conversation.getAsJsonArray("members");
    }

    /** The conversation's messages, oldest first. */
    private List<JsonObject> messages(int conversationId) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : server.table("chatMessages").values()) {
            if (message.get("conversation").getAsString().equals(String.valueOf(conversationId))) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static JsonObject participant(String id, JsonElement name) {
        JsonObject participant = new JsonObject();
        participant.addProperty("id", id);
        participant.add("name", name);
        participant.add("properties", new JsonArray());
        return participant;
    }

    /** The conversation as the given user sees it. */
    private JsonObject render(JsonObject row, JsonObject user) {
        JsonObject conversation = new JsonObject();
        conversation.add("id", row.get("id"));
        conversation.add("type", row.get("type"));
        conversation.add("organisation", row.get("organisation"));
        JsonArray participants = new JsonArray();
        JsonObject users = new JsonObject();
        JsonObject groups = new JsonObject();
        if ("group".equals(row.get("type").getAsString())) {
            JsonObject group = server.table("groups").get(row.get("group").getAsInt()).deepCopy();
            String id = "uri:group:" + group.get("id").getAsInt();
            participants.add(participant(id, group.get("friendlyName")));
            group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
            group.addProperty("members", group.getAsJsonArray("members").size());
            groups.add(id, group);
            conversation.add("name", group.get("friendlyName"));
        } else {
            List<JsonElement> ids = new ArrayList<>();
            ids.add(user.get("id"));
            for (JsonElement id : row.getAsJsonArray("members")) {
                if (!id.equals(user.get("id"))) {
                    ids.add(id);
                }
            }
            for (JsonElement id : ids) {
                JsonObject member = server.table("users").get(id.getAsInt());
                String uri = "uri:user:" + id.getAsInt();
                participants.add(participant(uri, member.get("name")));
                JsonObject shown = new JsonObject();
                shown.add("id", member.get("id"));
                shown.add("name", member.get("name"));
                shown.add("email", member.get("email"));
                users.add(uri, shown);
            }
            conversation.add("name", participants.get(participants.size() - 1).getAsJsonObject().get("name"));
        }
        conversation.add("participants", participants);
        conversation.add("users", users);
        conversation.add("groups", groups);
        List<JsonObject> messages = messages(row.get("id").getAsInt());
        if (!messages.isEmpty()) {
            JsonObject last = messages.get(messages.size() - 1);
            conversation.add("lastMessage", last.get("body"));
            conversation.add("lastMessageSource", last.getAsJsonObject("source").get("name"));
        }
        return conversation;
    }

    /** The conversations the user is a member of; with excludeEmpty=true only those with messages. */
    private MockResponse conversations(ApiServer.Call call) {
        boolean excludeEmpty = Boolean.parseBoolean(call.query("excludeEmpty"));
        JsonArray conversations = new JsonArray();
        for (JsonObject row : server.table("conversations").values()) {
            if (members(server, row).contains(call.user.get("id"))
                    && !(excludeEmpty && messages(row.get("id").getAsInt()).isEmpty())) {
                conversations.add(render(row, call.user));
            }
        }
        return server.json(conversations);
    }

    private JsonObject find(String chatId, JsonObject user) {
        JsonObject row = chatId.matches("\\d+") ? server.table("conversations").get(Integer.parseInt(chatId)) : null;
        return row != null && members(server, row).contains(user.get("id")) ? row : null;
    }

    private MockResponse conversation(ApiServer.Call call) {
        JsonObject row = find(call.path.get("chatId"), call.user);
        return row == null ? server.notFound() : server.json(render(row, call.user));
    }

    /** The group's conversation, or the direct one of the two users; made when there is none. */
    private JsonObject findOrCreate(String type, int target, JsonObject user, JsonElement organisation) {
        for (JsonObject row : server.table("conversations").values()) {
            if (type.equals(row.get("type").getAsString()) && ("group".equals(type)
                    ? row.get("group").getAsInt() == target
                    : members(server, row).contains(user.get("id")) && members(server, row).contains(new JsonPrimitive(target)))) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.add("organisation", organisation);
        if ("group".equals(type)) {
            row.addProperty("group", target);
        } else {
            JsonArray members = new JsonArray();
            members.add(user.get("id"));
            members.add(target);
            row.add("members", members);
        }
        row.addProperty("dateCreated", System.currentTimeMillis());
        return server.insert("conversations", row);
    }

    private MockResponse create(ApiServer.Call call) {
        JsonObject body = call.body();
        String type = body.get("type").getAsString();
        int target = body.get("target").getAsInt();
        if ("group".equals(type) ? server.table("groups").get(target) == null : server.table("users").get(target) == null) {
            return server.notFound();
        }
        return server.json(render(findOrCreate(type, target, call.user, body.get("organisation")), call.user));
    }

    private MockResponse groupConversation(ApiServer.Call call) {
        JsonObject group = server.table("groups").get(call.id("groupId"));
        if (group == null || !group.getAsJsonArray("members").contains(call.user.get("id"))) {
            return server.notFound();
        }
        JsonObject row = findOrCreate("group", group.get("id").getAsInt(), call.user, group.get("account"));
        JsonObject chat = new JsonObject();
        chat.addProperty("id", row.get("id").getAsString());
        chat.add("name", group.get("friendlyName"));
        chat.add("dateCreated", row.get("dateCreated"));
        chat.addProperty("changeable", false);
        return server.json(chat);
    }

    /**
     * The newest PAGE_SIZE messages older than the offset (all when there is none), oldest first;
     * the next offset is the id of the oldest message given, or null when nothing older is left.
     */
    private MockResponse history(ApiServer.Call call) {
        JsonObject row = find(call.path.get("chatId"), call.user);
        if (row == null) {
            return server.notFound();
        }
        String offset = call.query("offset");
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject message : messages(row.get("id").getAsInt())) {
            if (offset == null || message.get("id").getAsInt() < Integer.parseInt(offset)) {
                older.add(message);
            }
        }
        List<JsonObject> items = older.subList(Math.max(0, older.size() - PAGE_SIZE), older.size());
        JsonObject page = new JsonObject();
        page.add("items", server.gson.toJsonTree(items));
        boolean more = items.size() < older.size();
        page.addProperty("more", more);
        page.addProperty("offset", more ? items.get(0).get("id").getAsString() : null);
        return server.json(page);
    }
}
