// Stands in for the backend's group pages (notes): listed by type, paged and searched by title;
// read by id or name; created, saved and deleted. The view content is the edit content with its
// bare links made into anchors, as the backend formats it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows ("notes"): a note names its group by id ("group": 1) and has "friendlyName",
 * "editContent" and optionally "name", "dashboard", "template", "lastModified". Reads embed the
 * group with its account, as the API sends it.
 */
final class NoteEndpoints {
    private static final int PAGE_SIZE = 50;
    private final ApiServer server;

    private NoteEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        NoteEndpoints notes = new NoteEndpoints(server);
        server.renderers.put("notes", notes::note);
        server.route("GET", "groups/@{groupId}/pages", notes::list);
        server.route("POST", "groups/@{groupId}/pages", notes::create);
        server.route("GET", "groups/@{groupId}/pages/@{noteId}", notes::read);
        server.route("POST", "groups/@{groupId}/pages/@{noteId}", notes::save);
        server.route("DELETE", "groups/@{groupId}/pages/@{noteId}", notes::delete);
        server.route("GET", "groups/@{groupId}/pages/{noteName}", notes::readByName);
    }

    /** The group the call names, if the signed-in user is one of its members. */
    private JsonObject group(ApiServer.Call call) {
        JsonObject group = server.table("groups").get(call.id("groupId"));
        return group != null && group.getAsJsonArray("members").contains(call.user.get("id")) ? group : null;
    }

    private JsonObject note(JsonObject row) {
        JsonObject note = row.deepCopy();
        JsonObject group = server.table("groups").get(row.get("group").getAsInt()).deepCopy();
        group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
        group.addProperty("members", group.getAsJsonArray("members").size());
        note.add("group", group);
        note.addProperty("viewContent", row.get("editContent").getAsString()
                .replaceAll("(?<![\"'=>])(https?://[^\\s<\"']+)", "<a href=\"$1\">$1</a>"));
        return note;
    }

    private boolean flag(JsonObject row, String name) {
        return row.has(name) && row.get(name).getAsBoolean();
    }

    /** Newest change first; type "dashboard" lists dashboards, any other type the plain pages. */
    private MockResponse list(ApiServer.Call call) {
        JsonObject group = group(call);
        if (group == null) {
            return server.notFound();
        }
        boolean dashboards = "dashboard".equals(call.query("type"));
        String name = call.query("condition.name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.table("notes").values()) {
            if (row.get("group").equals(group.get("id")) && flag(row, "dashboard") == dashboards
                    && (name == null || row.get("friendlyName").getAsString().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.has("lastModified") ? row.get("lastModified").getAsLong() : 0).reversed());
        int size = call.query("pageSize") != null ? Integer.parseInt(call.query("pageSize")) : PAGE_SIZE;
        int from = (Integer.parseInt(call.query("currentPage")) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            items.add(note(rows.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("more", from + size < rows.size());
        return server.json(page);
    }

    private JsonObject row(ApiServer.Call call) {
        JsonObject row = server.table("notes").get(call.id("noteId"));
        return group(call) != null && row != null && row.get("group").getAsInt() == call.id("groupId") ? row : null;
    }

    private MockResponse read(ApiServer.Call call) {
        JsonObject row = row(call);
        return row == null ? server.notFound() : server.json(note(row));
    }

    private MockResponse readByName(ApiServer.Call call) {
        if (group(call) != null) {
            for (JsonObject row : server.table("notes").values()) {
                if (row.get("group").getAsInt() == call.id("groupId") && row.has("name")
                        && row.get("name").getAsString().equals(call.path.get("noteName"))) {
                    return server.json(note(row));
                }
            }
        }
        return server.notFound();
    }

    /** Takes the title and the edit content (or else the content) of the posted note. */
    private void write(JsonObject row, JsonObject body) {
        row.add("friendlyName", body.get("friendlyName"));
        row.add("editContent", body.has("editContent") ? body.get("editContent") : body.get("content"));
        row.addProperty("lastModified", System.currentTimeMillis());
    }

    private MockResponse create(ApiServer.Call call) {
        JsonObject group = group(call);
        JsonObject body = call.body();
        if (group == null) {
            return server.notFound();
        }
        JsonObject row = new JsonObject();
        row.add("group", group.get("id"));
        row.addProperty("dateCreated", System.currentTimeMillis());
        write(row, body);
        return server.json(note(server.insert("notes", row)));
    }

    private MockResponse save(ApiServer.Call call) {
        JsonObject row = row(call);
        if (row == null) {
            return server.notFound();
        }
        write(row, call.body());
        return server.noContent();
    }

    private MockResponse delete(ApiServer.Call call) {
        JsonObject row = row(call);
        if (row == null) {
            return server.notFound();
        }
        server.table("notes").remove(row.get("id").getAsInt());
        return server.noContent();
    }
}
