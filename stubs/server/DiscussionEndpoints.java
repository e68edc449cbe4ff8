// Stands in for the backend's discussion endpoints: a group's discussions, paged newest first, one
// discussion by id or name, its replies, and posting discussions and replies.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows: a discussion names its "group" and "author" by id and holds "name", "friendlyName",
 * "viewContent" and "dateCreated"; a reply names its "discussion" and "author" by id. Reads embed
 * the users and the group, count the replies and name the last replier, as the API sends them.
 */
final class DiscussionEndpoints {
    private final ApiServer server;

    private DiscussionEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        DiscussionEndpoints d = new DiscussionEndpoints(server);
        server.renderers.put("discussions", d::render);
        server.route("GET", "groups/@{groupId}/discussions", d::list);
        server.route("POST", "groups/@{groupId}/discussions", d::create);
        server.route("GET", "groups/@{groupId}/discussions/@{discussionId}/replies", d::replies);
        server.route("POST", "groups/@{groupId}/discussions/@{discussionId}/replies", d::reply);
        server.route("GET", "groups/@{groupId}/discussions/@{discussionId}", call -> d.show(d.byId(call)));
        server.route("GET", "groups/@{groupId}/discussions/{discussionName}", call -> d.show(d.byName(call)));
    }

    private JsonObject user(int id) {
        JsonObject user = server.table("users").get(id).deepCopy();
        user.remove("password");
        user.remove("tfa");
        user.remove("tfaSms");
        user.remove("properties");
        return user;
    }

    private List<JsonObject> repliesOf(JsonObject discussion) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject reply : server.table("replies").values()) {
            if (reply.get("discussion").equals(discussion.get("id"))) {
                replies.add(reply);
            }
        }
        return replies;
    }

    private JsonObject render(JsonObject row) {
        JsonObject discussion = row.deepCopy();
        discussion.add("author", user(row.get("author").getAsInt()));
        JsonObject group = server.table("groups").get(row.get("group").getAsInt()).deepCopy();
        group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
        group.addProperty("members", group.getAsJsonArray("members").size());
        discussion.add("group", group);
        List<JsonObject> replies = repliesOf(row);
        discussion.addProperty("replies", replies.size());
        if (!replies.isEmpty()) {
            discussion.add("replier", user(replies.get(replies.size() - 1).get("author").getAsInt()));
        }
        return discussion;
    }

    private JsonObject byId(ApiServer.Call call) {
        JsonObject discussion = server.table("discussions").get(call.id("discussionId"));
        return discussion != null && discussion.get("group").getAsInt() == call.id("groupId") ? discussion : null;
    }

    private JsonObject byName(ApiServer.Call call) {
        for (JsonObject discussion : server.table("discussions").values()) {
            if (discussion.get("group").getAsInt() == call.id("groupId")
                    && call.path.get("discussionName").equals(discussion.get("name").getAsString())) {
                return discussion;
            }
        }
        return null;
    }

    private MockResponse show(JsonObject discussion) {
        return discussion == null ? server.notFound() : server.json(render(discussion));
    }

    /** Newest first, pageSize to a page; currentPage counts from 1. */
    private MockResponse list(ApiServer.Call call) {
        if (server.table("groups").get(call.id("groupId")) == null) {
            return server.notFound();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject discussion : server.table("discussions").values()) {
            if (discussion.get("group").getAsInt() == call.id("groupId")) {
                all.add(0, discussion);
            }
        }
        int size = Integer.parseInt(call.query("pageSize"));
        int from = (Integer.parseInt(call.query("currentPage")) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            items.add(render(all.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("more", from + size < all.size());
        return server.json(page);
    }

    /** The app sends its Discussion model: the title as friendlyName, the text as description. */
    private MockResponse create(ApiServer.Call call) {
        JsonObject body = call.body();
        if (server.table("groups").get(call.id("groupId")) == null) {
            return server.notFound();
        }
        if (!body.has("friendlyName") || body.get("friendlyName").getAsString().trim().isEmpty()) {
            return server.error(400, "title_required");
        }
        JsonObject row = new JsonObject();
        row.addProperty("group", call.id("groupId"));
        row.add("author", call.user.get("id"));
        row.add("friendlyName", body.get("friendlyName"));
        row.addProperty("name", body.get("friendlyName").getAsString().toLowerCase().replaceAll("\\W+", "-"));
        row.add("viewContent", body.get("description"));
        row.addProperty("dateCreated", System.currentTimeMillis());
        return server.json(render(server.insert("discussions", row)));
    }

    private MockResponse replies(ApiServer.Call call) {
        JsonObject discussion = byId(call);
        if (discussion == null) {
            return server.notFound();
        }
        JsonArray replies = new JsonArray();
        for (JsonObject row : repliesOf(discussion)) {
            JsonObject reply = row.deepCopy();
            reply.add("author", user(row.get("author").getAsInt()));
            JsonObject of = new JsonObject();
            of.add("id", row.get("discussion"));
            reply.add("discussion", of);
            replies.add(reply);
        }
        return server.json(replies);
    }

    private MockResponse reply(ApiServer.Call call) {
        JsonObject discussion = byId(call);
        if (discussion == null) {
            return server.notFound();
        }
        JsonObject body = call.body();
        JsonObject row = new JsonObject();
        row.add("discussion", discussion.get("id"));
        row.add("author", call.user.get("id"));
        row.add("reply", body.get("reply"));
        row.addProperty("dateCreated", System.currentTimeMillis());
        server.insert("replies", row);
        return server.noContent();
    }
}
