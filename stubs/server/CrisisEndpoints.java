// Stands in for the backend's crisis endpoints (DalvivelApiService "Crises"): a group's crises,
// filtered by status and name, sorted and paged, and one crisis by id.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows: a crisis names its "group", its "creator" and its "assignees" (user ids) and may name
 * its "folder" (a file id), its "discussion" and its "taskCategory"; it holds "name",
 * "friendlyName", "crisisType", "status" and "startDate". Reads embed these as the API sends them.
 */
final class CrisisEndpoints {
    private static final String CRISES = "v2/accounts/{accountId}/groups/{groupId}/crisis";
    private static final int PAGE_SIZE = 20;
    private final ApiServer server;

    private CrisisEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        CrisisEndpoints c = new CrisisEndpoints(server);
        server.route("GET", CRISES, c::list);
        server.route("GET", CRISES + "/{crisisId}", c::show);
    }

    private JsonObject user(JsonElement id) {
        JsonObject user = server.table("users").get(id.getAsInt()).deepCopy();
        user.remove("password");
        user.remove("properties");
        return user;
    }

    private JsonObject group(JsonElement id) {
        JsonObject group = server.table("groups").get(id.getAsInt()).deepCopy();
        group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
        group.addProperty("members", group.getAsJsonArray("members").size());
        return group;
    }

    private JsonObject render(JsonObject row) {
        JsonObject crisis = row.deepCopy();
        crisis.remove("group");
        crisis.add("space", group(row.get("group")));
        crisis.add("creator", user(row.get("creator")));
        JsonArray assignees = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("assignees")) {
            assignees.add(user(id));
        }
        crisis.add("assignees", assignees);
        if (row.has("folder")) {
            JsonObject folder = server.table("files").get(row.get("folder").getAsInt()).deepCopy();
            folder.add("group", group(folder.get("group")));
            crisis.add("folder", folder);
        }
        if (row.has("discussion")) {
            JsonObject discussion = server.table("discussions").get(row.get("discussion").getAsInt()).deepCopy();
            discussion.add("author", user(discussion.get("author")));
            discussion.add("group", group(discussion.get("group")));
            crisis.add("discussion", discussion);
        }
        if (row.has("taskCategory")) {
            crisis.add("taskCategory", server.table("taskCategories").get(row.get("taskCategory").getAsInt()));
        }
        return crisis;
    }

    /** Ordered by "orderBy" (name, startDate or status), ascending unless ascending=false. */
    private MockResponse list(ApiServer.Call call) {
        if (server.table("groups").get(call.id("groupId")) == null) {
            return server.notFound();
        }
        String status = call.query("status");
        String query = call.query("query");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.table("crises").values()) {
            if (row.get("group").getAsInt() == call.id("groupId")
                    && (status == null || status.equals(row.get("status").getAsString()))
                    && (query == null || row.get("friendlyName").getAsString().toLowerCase(Locale.ROOT)
                            .contains(query.toLowerCase(Locale.ROOT)))) {
                rows.add(row);
            }
        }
        String orderBy = call.query("orderBy");
        if (orderBy != null) {
            String field = orderBy.equals("name") ? "friendlyName" : orderBy;
            Comparator<JsonObject> order = field.equals("startDate")
                    ? Comparator.comparingLong(row -> row.get(field).getAsLong())
                    : Comparator.comparing(row -> row.get(field).getAsString().toLowerCase(Locale.ROOT));
            rows.sort("false".equals(call.query("ascending")) ? order.reversed() : order);
        }
        int page = call.query("page") != null ? Integer.parseInt(call.query("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            items.add(render(rows.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.addProperty("more", rows.size() > page * PAGE_SIZE);
        return server.json(body);
    }

    private MockResponse show(ApiServer.Call call) {
        JsonObject crisis = server.table("crises").get(call.id("crisisId"));
        return crisis == null || crisis.get("group").getAsInt() != call.id("groupId")
                ? server.notFound() : server.json(render(crisis));
    }
}
