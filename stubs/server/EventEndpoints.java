// Stands in for the backend's calendar endpoints: a group's events and due tasks by date range, one
// event by id or by name, creating, saving and deleting events, and the attendee requests of an event.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows: an event names its group by id ("group": 1); an event request names its "event" and
 * its "source" and "target" user ids. Reads render the group and the users as objects, and an
 * event's "attendees" as the number of its accepted requests. An event gets the name "event-<id>".
 */
final class EventEndpoints {
    private final ApiServer server;

    private EventEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        EventEndpoints events = new EventEndpoints(server);
        server.renderers.put("events", events::render);
        server.route("GET", "groups/@{groupId}/events/range", events::range);
        server.route("GET", "groups/@{groupId}/tasks", events::dueTasks);
        server.route("POST", "groups/@{groupId}/events", events::create);
        server.route("GET", "groups/@{groupId}/events/@{eventId}/requests", events::requests);
        server.route("POST", "groups/@{groupId}/events/@{eventId}/requests", events::invite);
        server.route("PUT", "groups/@{groupId}/events/@{eventId}/requests/{requestId}", events::answer);
        server.route("DELETE", "groups/@{groupId}/events/@{eventId}/requests/{requestId}", events::uninvite);
        server.route("GET", "groups/@{groupId}/events/@{eventId}", events::event);
        server.route("PUT", "groups/@{groupId}/events/@{eventId}", events::save);
        server.route("DELETE", "groups/@{groupId}/events/@{eventId}", events::delete);
        server.route("GET", "groups/@{groupId}/events/{eventName}/requests", events::requests);
        server.route("GET", "groups/@{groupId}/events/{eventName}", events::event);
    }

    /** Whether the signed-in user is a member of the path's group; only members see its events. */
    private boolean member(ApiServer.Call call) {
        JsonObject group = server.table("groups").get(call.id("groupId"));
        return group != null && group.getAsJsonArray("members").contains(call.user.get("id"));
    }

    /** The event the path names by "@id" or by name, if it is in the path's group. */
    private JsonObject find(ApiServer.Call call) {
        if (!member(call)) {
            return null;
        }
        for (JsonObject event : server.table("events").values()) {
            boolean named = call.path.containsKey("eventId")
                    ? event.get("id").getAsString().equals(call.path.get("eventId"))
                    : event.get("name").getAsString().equals(call.path.get("eventName"));
            if (named && event.get("group").getAsInt() == call.id("groupId")) {
                return event;
            }
        }
        return null;
    }

    private JsonObject user(int id) {
        JsonObject user = server.table("users").get(id).deepCopy();
        user.remove("password");
        user.remove("tfa");
        user.remove("tfaSms");
        user.remove("properties");
        return user;
    }

    /** A copy of the row with its group as the API sends it. */
    private JsonObject withGroup(JsonObject row) {
        JsonObject copy = row.deepCopy();
        JsonObject group = server.table("groups").get(row.get("group").getAsInt()).deepCopy();
        group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
        group.addProperty("members", group.getAsJsonArray("members").size());
        copy.add("group", group);
        return copy;
    }

    private JsonObject render(JsonObject row) {
        JsonObject event = withGroup(row);
        if (row.has("creator")) {
            event.add("creator", user(row.get("creator").getAsInt()));
        }
        int accepted = 0;
        for (JsonObject request : server.table("eventRequests").values()) {
            if (request.get("event").equals(row.get("id")) && "ACCEPT".equals(request.get("status").getAsString())) {
                accepted++;
            }
        }
        event.addProperty("attendees", accepted);
        return event;
    }

    /** Events of the group that overlap the window from "start" to "end" (ISO 8601). */
    private MockResponse range(ApiServer.Call call) {
        if (!member(call)) {
            return server.error(403, "not_a_member");
        }
        long start = OffsetDateTime.parse(call.query("start")).toInstant().toEpochMilli();
        long end = OffsetDateTime.parse(call.query("end")).toInstant().toEpochMilli();
        JsonArray events = new JsonArray();
        for (JsonObject event : server.table("events").values()) {
            if (event.get("group").getAsInt() == call.id("groupId")
                    && event.get("startDate").getAsLong() < end && event.get("endDate").getAsLong() >= start) {
                events.add(render(event));
            }
        }
        return server.json(events);
    }

    /**
     * The calendar's page of tasks: the group's tasks due from "start" to "end", open ones only
     * unless "completed" is true. A task row names its "group", "author" and "status".
     */
    private MockResponse dueTasks(ApiServer.Call call) {
        if (!member(call)) {
            return server.error(403, "not_a_member");
        }
        long start = OffsetDateTime.parse(call.query("start")).toInstant().toEpochMilli();
        long end = OffsetDateTime.parse(call.query("end")).toInstant().toEpochMilli();
        JsonArray tasks = new JsonArray();
        for (JsonObject row : server.table("tasks").values()) {
            boolean completed = "COMPLETED".equals(row.get("status").getAsString());
            if (row.get("group").getAsInt() == call.id("groupId") && row.has("dueDate")
                    && row.get("dueDate").getAsLong() >= start && row.get("dueDate").getAsLong() < end
                    && (!completed || Boolean.parseBoolean(call.query("completed")))) {
                JsonObject task = withGroup(row);
                task.add("author", user(row.get("author").getAsInt()));
                task.addProperty("completed", completed);
                for (String date : new String[]{"dateCreated", "lastModified"}) {
                    if (!row.has(date)) {
                        task.addProperty(date, 0L);
                    }
                }
                tasks.add(task);
            }
        }
        JsonObject page = new JsonObject();
        page.add("items", tasks);
        page.addProperty("more", false);
        return server.json(page);
    }

    private MockResponse event(ApiServer.Call call) {
        JsonObject event = find(call);
        return event == null ? server.notFound() : server.json(render(event));
    }

    /** Copies the fields the client may set; "group", "creator" and "attendees" are the server's. */
    private void copyFields(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> field : from.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("group")
                    && !field.getKey().equals("creator") && !field.getKey().equals("attendees")) {
                to.add(field.getKey(), field.getValue());
            }
        }
    }

    private MockResponse create(ApiServer.Call call) {
        JsonObject body = call.body();
        if (!member(call)) {
            return server.error(403, "not_a_member");
        }
        if (!body.has("friendlyName") || !body.has("startDate") || !body.has("endDate")) {
            return server.error(400, "invalid_event");
        }
        JsonObject event = new JsonObject();
        copyFields(body, event);
        event.addProperty("group", call.id("groupId"));
        event.add("creator", call.user.get("id"));
        server.insert("events", event);
        event.addProperty("name", "event-" + event.get("id").getAsInt());
        return server.json(render(event));
    }

    private MockResponse save(ApiServer.Call call) {
        JsonObject event = find(call);
        if (event == null) {
            return server.notFound();
        }
        copyFields(call.body(), event);
        return server.json(render(event));
    }

    private MockResponse delete(ApiServer.Call call) {
        JsonObject event = find(call);
        if (event == null) {
            return server.notFound();
        }
        server.table("events").remove(event.get("id").getAsInt());
        server.table("eventRequests").values().removeIf(request -> request.get("event").equals(event.get("id")));
        return server.noContent();
    }

    private MockResponse requests(ApiServer.Call call) {
        JsonObject event = find(call);
        if (event == null) {
            return server.notFound();
        }
        JsonArray requests = new JsonArray();
        for (JsonObject row : server.table("eventRequests").values()) {
            if (row.get("event").equals(event.get("id"))) {
                JsonObject request = row.deepCopy();
                request.remove("event");
                request.add("source", user(row.get("source").getAsInt()));
                request.add("target", user(row.get("target").getAsInt()));
                requests.add(request);
            }
        }
        return server.json(requests);
    }

    /** Invites the target user; a user has at most one request per event. */
    private MockResponse invite(ApiServer.Call call) {
        JsonObject event = find(call);
        if (event == null) {
            return server.notFound();
        }
        JsonObject body = call.body();
        JsonElement target = body.getAsJsonObject("target").get("id");
        for (JsonObject request : server.table("eventRequests").values()) {
            if (request.get("event").equals(event.get("id")) && request.get("target").equals(target)) {
                return server.error(409, "already_invited");
            }
        }
        JsonObject request = new JsonObject();
        request.add("event", event.get("id"));
        request.add("status", body.get("status"));
        request.add("source", call.user.get("id"));
        request.add("target", target);
        server.insert("eventRequests", request);
        return server.noContent();
    }

    private JsonObject request(ApiServer.Call call) {
        JsonObject event = find(call);
        JsonObject request = server.table("eventRequests").get(call.id("requestId"));
        return event == null || request == null || !request.get("event").equals(event.get("id")) ? null : request;
    }

    private MockResponse answer(ApiServer.Call call) {
        JsonObject request = request(call);
        if (request == null) {
            return server.notFound();
        }
        request.add("status", call.body().get("status"));
        return server.noContent();
    }

    private MockResponse uninvite(ApiServer.Call call) {
        JsonObject request = request(call);
        if (request == null) {
            return server.notFound();
        }
        server.table("eventRequests").remove(request.get("id").getAsInt());
        return server.noContent();
    }
}
