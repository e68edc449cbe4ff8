// Stands in for the backend endpoints the sign-in and main screens read: the current user, group
// members, groups with their accounts, requests, notifications and user properties.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows: a group names its account by id ("account": 1) and its members by user ids
 * ("members": [1, 2]); a request names "source" and "target" user ids; a notification names the
 * "user" it is for; a group's "dashboard" lists its widgets ({"name", "column", "order",
 * "configuration"}; an "activity" widget gets a null "lastUpdate" when the group has entries). Reads render these as the API sends them: embedded objects and a member count.
 */
final class MainEndpoints {
    private final ApiServer server;

    private MainEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        MainEndpoints main = new MainEndpoints(server);
        server.route("GET", "me", call -> server.json(main.user(call.user)));
        server.route("GET", "users", main::members);
        server.route("GET", "groups", main::groups);
        server.route("GET", "groups/@{groupId}", main::group);
        server.route("GET", "v2/accounts/{accountId}/custom", main::accountCustom);
        server.route("GET", "v2/accounts/{accountId}/groups/{groupId}/dashboard", main::dashboard);
        server.route("GET", "requests", main::requests);
        server.route("PUT", "requests/{request}", main::updateRequest);
        server.route("GET", "v2/notifications", main::notifications);
        server.route("PUT", "v2/notifications", main::markAllRead);
        server.route("PUT", "v2/notifications/{notificationId}", main::markRead);
        server.route("GET", "v2/users/properties", call -> server.json(main.properties(call.user)));
        server.route("POST", "v2/users/properties", main::setProperty);
    }

    /** A user as others see it: without the sign-in secrets and properties. */
    private JsonObject user(JsonObject row) {
        JsonObject user = row.deepCopy();
        user.remove("password");
        user.remove("tfa");
        user.remove("tfaSms");
        user.remove("properties");
        return user;
    }

    private JsonObject user(int id) {
        return user(server.table("users").get(id));
    }

    private boolean isMember(JsonObject group, JsonObject user) {
        return group.getAsJsonArray("members").contains(user.get("id"));
    }

    private JsonObject group(JsonObject row) {
        JsonObject group = row.deepCopy();
        group.add("account", server.table("accounts").get(row.get("account").getAsInt()));
        group.addProperty("members", row.getAsJsonArray("members").size());
        return group;
    }

    private MockResponse members(ApiServer.Call call) {
        JsonObject group = server.table("groups").get(Integer.parseInt(call.query("groupId")));
        if (group == null) {
            return server.notFound();
        }
        boolean allowSelf = Boolean.parseBoolean(call.query("allowSelf"));
        JsonArray users = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("members")) {
            if (allowSelf || !id.equals(call.user.get("id"))) {
                users.add(user(id.getAsInt()));
            }
        }
        return server.json(users);
    }

    private MockResponse groups(ApiServer.Call call) {
        JsonArray groups = new JsonArray();
        for (JsonObject group : server.table("groups").values()) {
            if (isMember(group, call.user)) {
                groups.add(group(group));
            }
        }
        return server.json(groups);
    }

    private MockResponse group(ApiServer.Call call) {
        JsonObject group = server.table("groups").get(call.id("groupId"));
        return group == null ? server.notFound() : server.json(group(group));
    }

    private MockResponse accountCustom(ApiServer.Call call) {
        JsonObject account = server.table("accounts").get(call.id("accountId"));
        if (account == null) {
            return server.notFound();
        }
        return server.json(account.has("custom") ? account.get("custom") : new JsonObject());
    }

    private MockResponse dashboard(ApiServer.Call call) {
        JsonObject group = server.table("groups").get(call.id("groupId"));
        if (group == null || group.get("account").getAsInt() != call.id("accountId")) {
            return server.notFound();
        }
        JsonArray widgets = group.has("dashboard") ? group.getAsJsonArray("dashboard").deepCopy() : new JsonArray();
        // the activity widget names "lastUpdate" when the group has an update; its value stays null
        // until the app puts the newest entry there
        boolean hasUpdate = server.table("activity").values().stream().anyMatch(entry -> entry.get("group").equals(group.get("id")));
        for (JsonElement widget : widgets) {
            if (hasUpdate && widget.getAsJsonObject().get("name").getAsString().equals("activity")) {
                JsonObject configuration = new JsonObject();
                configuration.add("lastUpdate", JsonNull.INSTANCE);
                widget.getAsJsonObject().add("configuration", configuration);
            }
        }
        JsonObject dashboard = new JsonObject();
        dashboard.add("widgets", widgets);
        return server.json(dashboard);
    }

    private MockResponse requests(ApiServer.Call call) {
        JsonArray requests = new JsonArray();
        for (JsonObject row : server.table("requests").values()) {
            if (row.get("target").equals(call.user.get("id"))) {
                JsonObject request = row.deepCopy();
                request.add("source", user(row.get("source").getAsInt()));
                request.add("target", user(row.get("target").getAsInt()));
                requests.add(request);
            }
        }
        return server.json(requests);
    }

    private MockResponse updateRequest(ApiServer.Call call) {
        JsonObject request = server.table("requests").get(call.id("request"));
        if (request == null) {
            return server.notFound();
        }
        request.add("status", call.body().get("status"));
        return server.noContent();
    }

    /** The user's notifications, all on one page, with the unread count. */
    private MockResponse notifications(ApiServer.Call call) {
        JsonArray items = new JsonArray();
        JsonObject urls = new JsonObject();
        int unread = 0;
        for (JsonObject notification : server.table("notifications").values()) {
            if (notification.get("user").equals(call.user.get("id"))) {
                items.add(notification);
                unread += notification.get("read").getAsBoolean() ? 0 : 1;
                // the page's link table: each item's uri to the address the app opens for it
                if (notification.has("uri") && notification.has("url")) {
                    JsonObject url = new JsonObject();
                    url.add("url", notification.get("url"));
                    urls.add(notification.get("uri").getAsString(), url);
                }
            }
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.add("urls", urls);
        page.addProperty("more", false);
        page.addProperty("newCount", unread);
        return server.json(page);
    }

    private MockResponse markAllRead(ApiServer.Call call) {
        for (JsonObject notification : server.table("notifications").values()) {
            if (notification.get("user").equals(call.user.get("id"))) {
                notification.addProperty("read", true);
            }
        }
        return server.noContent();
    }

    private MockResponse markRead(ApiServer.Call call) {
        JsonObject notification = server.table("notifications").get(call.id("notificationId"));
        if (notification == null || !notification.get("user").equals(call.user.get("id"))) {
            return server.notFound();
        }
        notification.addProperty("read", true);
        return server.noContent();
    }

    private JsonArray properties(JsonObject user) {
        if (!user.has("properties")) {
            user.add("properties", new JsonArray());
        }
        return user.getAsJsonArray("properties");
    }

    /** Sets one property of the user, replacing an earlier value of the same name. */
    private MockResponse setProperty(ApiServer.Call call) {
        JsonObject property = call.body();
        JsonArray properties = properties(call.user);
        for (int i = properties.size() - 1; i >= 0; i--) {
            if (properties.get(i).getAsJsonObject().get("name").equals(property.get("name"))) {
                properties.remove(i);
            }
        }
        properties.add(property);
        return server.noContent();
    }
}
