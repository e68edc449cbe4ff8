// Stands in for the backend's comment endpoints on events, files, notes ("pages") and tasks: the
// comments of one item with their replies, and posting a comment or a reply to one.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows: a comment names its item as "target" ("tasks/5", "files/7", ...), its "commenter" by
 * user id and, for a reply, its "parent" comment id. An item is named by "@id" or by its name, which
 * is looked up in the rows of its kind. Reads nest the replies under their comment and embed the
 * commenter.
 */
final class CommentEndpoints {
    private final ApiServer server;

    private CommentEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        CommentEndpoints c = new CommentEndpoints(server);
        for (String kind : new String[]{"events", "files", "pages", "tasks"}) {
            server.route("GET", "groups/@{groupId}/" + kind + "/@{id}/comments", call -> c.list(kind + "/" + call.id("id")));
            server.route("POST", "groups/@{groupId}/" + kind + "/@{id}/comments", call -> c.post(call, kind + "/" + call.id("id"), null));
            server.route("POST", "groups/@{groupId}/" + kind + "/@{id}/comments/@{commentId}", call -> c.post(call, kind + "/" + call.id("id"), call.id("commentId")));
            if (!kind.equals("files")) {
                server.route("GET", "groups/@{groupId}/" + kind + "/{name}/comments", call -> c.list(c.target(kind, call)));
                server.route("POST", "groups/@{groupId}/" + kind + "/{name}/comments", call -> c.post(call, c.target(kind, call), null));
                server.route("POST", "groups/@{groupId}/" + kind + "/{name}/comments/@{commentId}", call -> c.post(call, c.target(kind, call), call.id("commentId")));
            }
        }
    }

    /** "kind/id" of the item of that kind with the call's name, or null; notes ("pages") are in the "notes" rows. */
    private String target(String kind, ApiServer.Call call) {
        for (JsonObject item : server.table(kind.equals("pages") ? "notes" : kind).values()) {
            if (item.has("name") && item.get("name").getAsString().equals(call.path.get("name"))) {
                return kind + "/" + item.get("id").getAsInt();
            }
        }
        return null;
    }

    private JsonObject render(JsonObject row) {
        JsonObject comment = row.deepCopy();
        comment.remove("target");
        comment.remove("parent");
        JsonObject commenter = server.table("users").get(row.get("commenter").getAsInt()).deepCopy();
        commenter.remove("password");
        commenter.remove("tfa");
        commenter.remove("tfaSms");
        commenter.remove("properties");
        comment.add("commenter", commenter);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : server.table("comments").values()) {
            if (row.get("id").equals(reply.get("parent"))) {
                replies.add(render(reply));
            }
        }
        comment.add("replies", replies);
        return comment;
    }

    private MockResponse list(String target) {
        if (target == null) {
            return server.notFound();
        }
        JsonArray comments = new JsonArray();
        for (JsonObject row : server.table("comments").values()) {
            if (target.equals(row.get("target").getAsString()) && !row.has("parent")) {
                comments.add(render(row));
            }
        }
        return server.json(comments);
    }

    /** A reply names an existing comment on the same item. */
    private MockResponse post(ApiServer.Call call, String target, Integer parent) {
        JsonObject replyTo = parent == null ? null : server.table("comments").get(parent);
        if (target == null || (parent != null && (replyTo == null || !target.equals(replyTo.get("target").getAsString())))) {
            return server.notFound();
        }
        JsonObject body = call.body();
        JsonObject row = new JsonObject();
        row.addProperty("target", target);
        if (parent != null) {
            row.addProperty("parent", parent);
        }
        row.add("comment", body.get("comment"));
        row.add("mentions", body.get("mentions"));
        row.add("commenter", call.user.get("id"));
        row.addProperty("dateCreated", System.currentTimeMillis());
        return server.json(render(server.insert("comments", row)));
    }
}
