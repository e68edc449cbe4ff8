// Stands in for the backend's task endpoints: a group's tasks sorted into categories, creating,
// editing and deleting tasks and categories, and the assignee requests of a task.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Seed rows: a task names its "group", its "author" (user id) and optionally its "categoryId"; a
 * task category names its "group"; a task request names its "task", "source" and "target" (user
 * ids). Reads render these as the API sends them: embedded users, group and category.
 */
final class TaskEndpoints {
    private final ApiServer server;

    private TaskEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        TaskEndpoints tasks = new TaskEndpoints(server);
        server.renderers.put("tasks", tasks::task);
        server.route("GET", "groups/@{groupId}/tasks/categorised", tasks::categorised);
        server.route("GET", "groups/@{groupId}/tasks/categories/{categoryId}/tasks", tasks::categoryTasks);
        server.route("POST", "groups/@{groupId}/tasks/categories", tasks::createCategory);
        server.route("DELETE", "groups/@{groupId}/tasks/categories/{categoryId}", tasks::deleteCategory);
        server.route("POST", "groups/@{groupId}/tasks", tasks::create);
        server.route("GET", "groups/@{groupId}/tasks/@{taskId}", tasks::get);
        server.route("PUT", "groups/@{groupId}/tasks/@{taskId}", tasks::save);
        server.route("DELETE", "groups/@{groupId}/tasks/@{taskId}", call -> server.table("tasks").remove(call.id("taskId")) == null ? server.notFound() : server.noContent());
        server.route("GET", "groups/@{groupId}/tasks/@{taskId}/requests", tasks::requests);
        server.route("POST", "groups/@{groupId}/tasks/@{taskId}/requests", tasks::createRequest);
        server.route("PUT", "groups/@{groupId}/tasks/@{taskId}/requests/{requestId}", tasks::saveRequest);
        server.route("DELETE", "groups/@{groupId}/tasks/@{taskId}/requests/{requestId}", call -> server.table("taskRequests").remove(call.id("requestId")) == null ? server.notFound() : server.noContent());
    }

    private JsonObject user(JsonElement id) {
        JsonObject user = server.table("users").get(id.getAsInt()).deepCopy();
        user.remove("password");
        user.remove("properties");
        return user;
    }

    private JsonObject task(JsonObject row) {
        JsonObject task = row.deepCopy();
        JsonObject group = server.table("groups").get(row.get("group").getAsInt()).deepCopy();
        group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
        group.addProperty("members", group.getAsJsonArray("members").size());
        task.add("group", group);
        task.add("author", user(row.get("author")));
        task.addProperty("completed", row.get("status").getAsString().equals("COMPLETED"));
        for (String date : new String[]{"dateCreated", "lastModified"}) {
            if (!row.has(date)) {
                task.addProperty(date, 0L);
            }
        }
        if (row.has("categoryId") && !row.get("categoryId").isJsonNull()) {
            task.add("category", server.table("taskCategories").get(row.get("categoryId").getAsInt()));
        }
        return task;
    }

    private boolean inGroup(JsonObject row, ApiServer.Call call) {
        return row.get("group").getAsInt() == call.id("groupId");
    }

    /** Open tasks, or all with showCompleted=true: one list per category, then the rest. */
    private MockResponse categorised(ApiServer.Call call) {
        boolean showCompleted = Boolean.parseBoolean(call.query("showCompleted"));
        JsonArray categories = new JsonArray();
        JsonArray categorised = new JsonArray();
        for (JsonObject category : server.table("taskCategories").values()) {
            if (inGroup(category, call)) {
                categories.add(category);
                categorised.add(new JsonArray());
            }
        }
        JsonArray uncategorised = new JsonArray();
        for (JsonObject row : server.table("tasks").values()) {
            if (!inGroup(row, call) || (!showCompleted && row.get("status").getAsString().equals("COMPLETED"))) {
                continue;
            }
            JsonArray list = uncategorised;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getAsJsonObject().get("id").equals(row.get("categoryId"))) {
                    list = categorised.get(i).getAsJsonArray();
                }
            }
            list.add(task(row));
        }
        JsonObject body = new JsonObject();
        body.add("categories", categories);
        body.add("categorisedTasks", categorised);
        body.add("uncategorisedTasks", uncategorised);
        return server.json(body);
    }

    /** The tasks of one of the group's categories, completed ones too. */
    private MockResponse categoryTasks(ApiServer.Call call) {
        JsonObject category = server.table("taskCategories").get(call.id("categoryId"));
        if (category == null || !inGroup(category, call)) {
            return server.notFound();
        }
        JsonArray tasks = new JsonArray();
        for (JsonObject row : server.table("tasks").values()) {
            if (inGroup(row, call) && category.get("id").equals(row.get("categoryId"))) {
                tasks.add(task(row));
            }
        }
        return server.json(tasks);
    }

    private MockResponse createCategory(ApiServer.Call call) {
        JsonObject category = call.body();
        category.addProperty("group", call.id("groupId"));
        return server.json(server.insert("taskCategories", category));
    }

    /** The category's tasks stay, uncategorised. */
    private MockResponse deleteCategory(ApiServer.Call call) {
        JsonObject category = server.table("taskCategories").remove(call.id("categoryId"));
        if (category == null) {
            return server.notFound();
        }
        for (JsonObject task : server.table("tasks").values()) {
            if (category.get("id").equals(task.get("categoryId"))) {
                task.remove("categoryId");
            }
        }
        return server.noContent();
    }

    /** A task needs a title; the signed-in user is its author. */
    private MockResponse create(ApiServer.Call call) {
        JsonObject task = call.body();
        if (!task.has("friendlyName") || task.get("friendlyName").getAsString().trim().isEmpty()) {
            return server.error(400, "friendlyName_required");
        }
        task.addProperty("group", call.id("groupId"));
        task.add("author", call.user.get("id"));
        task.addProperty("dateCreated", System.currentTimeMillis());
        task.addProperty("lastModified", System.currentTimeMillis());
        return server.json(task(server.insert("tasks", task)));
    }

    private MockResponse get(ApiServer.Call call) {
        JsonObject task = server.table("tasks").get(call.id("taskId"));
        return task == null || !inGroup(task, call) ? server.notFound() : server.json(task(task));
    }

    /** Takes every field sent; the category is kept. */
    private MockResponse save(ApiServer.Call call) {
        JsonObject task = server.table("tasks").get(call.id("taskId"));
        if (task == null || !inGroup(task, call)) {
            return server.notFound();
        }
        JsonObject body = call.body();
        for (String field : body.keySet()) {
            task.add(field, body.get(field));
        }
        task.addProperty("lastModified", System.currentTimeMillis());
        return server.json(task(task));
    }

    private MockResponse requests(ApiServer.Call call) {
        JsonArray requests = new JsonArray();
        for (JsonObject row : server.table("taskRequests").values()) {
            if (row.get("task").getAsInt() == call.id("taskId")) {
                JsonObject request = row.deepCopy();
                request.add("source", user(row.get("source")));
                request.add("target", user(row.get("target")));
                requests.add(request);
            }
        }
        return server.json(requests);
    }

    private MockResponse createRequest(ApiServer.Call call) {
        JsonObject body = call.body();
        JsonObject request = new JsonObject();
        request.addProperty("task", call.id("taskId"));
        request.add("source", body.getAsJsonObject("source").get("id"));
        request.add("target", body.getAsJsonObject("target").get("id"));
        request.add("status", body.get("status"));
        server.insert("taskRequests", request);
        return server.noContent();
    }

    private MockResponse saveRequest(ApiServer.Call call) {
        JsonObject request = server.table("taskRequests").get(call.id("requestId"));
        if (request == null) {
            return server.notFound();
        }
        request.add("status", call.body().get("status"));
        return server.noContent();
    }
}
