// Stands in for the backend endpoints of a group's dashboard widgets (its recent files, pages,
// discussions, events and tasks) and of its activity feed ("updates"), paged by offset.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows: items ("files", "notes", "discussions", "events", "tasks") and activity entries
 * ("activity") name their group by id ("group": 5); an entry names its "user" by id and has a
 * "messageCode", "componentName", "lastModified" and optionally a "component" ({"type", "id"}).
 * Items go out as their area's own routes send them; an entry's group and user are embedded.
 */
final class DashboardEndpoints {
    private static final int RECENT_SIZE = 5;
    private static final int ACTIVITY_PAGE_SIZE = 10;
    private final ApiServer server;

    private DashboardEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        DashboardEndpoints dashboard = new DashboardEndpoints(server);
        String recent = "v2/accounts/{accountId}/groups/{groupId}/dashboard/";
        server.route("GET", recent + "recent_files", call -> dashboard.recent(call, "files"));
        server.route("GET", recent + "recent_pages", call -> dashboard.recent(call, "notes"));
        server.route("GET", recent + "recent_discussions", call -> dashboard.recent(call, "discussions"));
        server.route("GET", recent + "recent_events", call -> dashboard.recent(call, "events"));
        server.route("GET", recent + "recent_tasks", call -> dashboard.recent(call, "tasks"));
        server.route("GET", "updates", dashboard::updates);
    }

    /** The group of this id, if the signed-in user is one of its members. */
    private JsonObject group(int groupId, JsonObject user) {
        JsonObject group = server.table("groups").get(groupId);
        return group != null && group.getAsJsonArray("members").contains(user.get("id")) ? group : null;
    }

    /** An activity entry as the API sends it: its group and its user embedded. */
    private JsonObject render(JsonObject row) {
        JsonObject item = row.deepCopy();
        JsonObject group = server.table("groups").get(row.get("group").getAsInt()).deepCopy();
        group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
        group.addProperty("members", group.getAsJsonArray("members").size());
        item.add("group", group);
        JsonObject user = server.table("users").get(row.get("user").getAsInt()).deepCopy();
        user.remove("password");
        item.add("user", user);
        return item;
    }

    /** The group's rows of one kind, newest first. */
    private List<JsonObject> newest(String kind, int groupId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.table(kind).values()) {
            if (row.get("group").getAsInt() == groupId) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.has("lastModified") ? row.get("lastModified").getAsLong() : 0).reversed());
        return rows;
    }

    private MockResponse recent(ApiServer.Call call, String kind) {
        JsonObject group = group(call.id("groupId"), call.user);
        if (group == null || group.get("account").getAsInt() != call.id("accountId")) {
            return server.notFound();
        }
        List<JsonObject> rows = newest(kind, call.id("groupId"));
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(RECENT_SIZE, rows.size()))) {
            // in the shape the area's own routes send
            items.add(server.renderers.get(kind).apply(row));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("more", false);
        return server.json(page);
    }

    /** One page of the group's activity; "offset" names where the next page starts, null at the end. */
    private MockResponse updates(ApiServer.Call call) {
        JsonObject group = group(Integer.parseInt(call.query("groupId")), call.user);
        if (group == null) {
            return server.notFound();
        }
        List<JsonObject> rows = newest("activity", group.get("id").getAsInt());
        int from = call.query("offset") != null ? Integer.parseInt(call.query("offset")) : 0;
        int to = Math.min(from + ACTIVITY_PAGE_SIZE, rows.size());
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, to), to)) {
            JsonObject entry = render(row);
            JsonObject account = entry.getAsJsonObject("group").getAsJsonObject("account");
            entry.add("account", account);
            entry.add("organisationId", account.get("id"));
            entry.add("accountName", account.get("friendlyName"));
            entry.add("spaceId", group.get("id"));
            entry.add("groupName", group.get("friendlyName"));
            entry.add("userId", row.get("user"));
            entry.add("userName", entry.getAsJsonObject("user").get("name"));
            items.add(entry);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("more", to < rows.size());
        page.add("offset", to < rows.size() ? new JsonPrimitive(String.valueOf(to)) : JsonNull.INSTANCE);
        return server.json(page);
    }
}
