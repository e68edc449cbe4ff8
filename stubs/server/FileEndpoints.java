// Stands in for the backend's group files endpoints (DalvivelApiService "Group FILES"): folder
// listings, creating, renaming and deleting files and folders, whole and chunked uploads, downloads
// and share tokens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * A file row names its "group" and, inside a folder, its "parent" by id; a folder has the content
 * type "@folder". The bytes of each file (a seed row may give them as text in "content") are kept
 * apart from its row and counted as its size.
 */
final class FileEndpoints {
    private static final String FILES = "v2/accounts/{accountId}/groups/{groupId}/files";
    private final ApiServer server;
    private final Map<Integer, byte[]> contents = new HashMap<>();
    /** Chunked uploads in progress, by group and file name. */
    private final Map<String, Buffer> uploads = new HashMap<>();

    private FileEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        FileEndpoints files = new FileEndpoints(server);
        for (JsonObject row : server.table("files").values()) {
            if (row.has("content")) {
                files.store(row, row.remove("content").getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        server.renderers.put("files", files::render);
        server.route("POST", FILES + "/upload/data", files::uploadChunk);
        server.route("POST", FILES + "/upload/complete", files::finishUpload);
        server.route("GET", FILES, files::list);
        server.route("GET", FILES + "/{fileId}/children", files::list);
        server.route("GET", FILES + "/{fileId}", call -> files.respond(call, files.file(call)));
        server.route("POST", FILES, files::save);
        server.route("POST", FILES + "/{fileId}", files::save);
        server.route("DELETE", FILES + "/{fileId}", files::delete);
        server.route("POST", FILES + "/{fileId}/data", files::upload);
        // DownloadManager and the image loader send the token in the query
        server.openRoute("GET", FILES + "/{fileId}/download", files::download);
        server.route("POST", FILES + "/{fileId}/shares", files::share);
    }

    /** The file of the path in the path's group, or null. */
    private JsonObject file(ApiServer.Call call) {
        JsonObject file = server.table("files").get(call.id("fileId"));
        return file != null && file.get("group").getAsInt() == call.id("groupId") ? file : null;
    }

    private MockResponse respond(ApiServer.Call call, JsonObject file) {
        return file == null ? server.notFound() : server.json(render(file));
    }

    /** A file as the API sends it: with its group and account, its parent and its uploader. */
    private JsonObject render(JsonObject row) {
        JsonObject file = row.deepCopy();
        JsonObject group = server.table("groups").get(row.get("group").getAsInt()).deepCopy();
        group.add("account", server.table("accounts").get(group.get("account").getAsInt()));
        group.addProperty("members", group.getAsJsonArray("members").size());
        file.add("group", group);
        if (row.has("parent")) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", row.get("parent").getAsString());
            parent.addProperty("type", "file");
            file.add("parent", parent);
        } else {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", row.get("group").getAsString());
            parent.addProperty("type", "group");
            file.add("parent", parent);
        }
        if (row.has("uploader")) {
            JsonObject uploaded = new JsonObject();
            JsonObject user = server.table("users").get(row.get("uploader").getAsInt()).deepCopy();
            user.remove("password");
            uploaded.add("user", user);
            file.add("uploaded", uploaded);
            file.remove("uploader");
        }
        return file;
    }

    /**
     * One page of a folder (the group root without a fileId), 50 to a page unless "pageSize" says
     * otherwise, filtered by "condition.name" and sorted by whichever "order.*" is given.
     */
    private MockResponse list(ApiServer.Call call) {
        Integer parent = call.path.containsKey("fileId") ? call.id("fileId") : null;
        String condition = call.query("condition.name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.table("files").values()) {
            boolean inFolder = parent == null ? !row.has("parent") : row.has("parent") && row.get("parent").getAsInt() == parent;
            if (row.get("group").getAsInt() == call.id("groupId") && inFolder && (condition == null
                    || row.get("friendlyName").getAsString().toLowerCase(Locale.ROOT).contains(condition.toLowerCase(Locale.ROOT)))) {
                rows.add(row);
            }
        }
        for (String key : new String[]{"name", "lastModified", "size"}) {
            String direction = call.query("order." + key);
            if (direction != null) {
                String field = key.equals("name") ? "friendlyName" : key;
                Comparator<JsonObject> order = field.equals("friendlyName")
                        ? Comparator.comparing(row -> row.get(field).getAsString().toLowerCase(Locale.ROOT))
                        : Comparator.comparingLong(row -> row.has(field) ? row.get(field).getAsLong() : 0);
                rows.sort("DESC".equals(direction) ? order.reversed() : order);
            }
        }
        int pageSize = call.query("pageSize") != null ? Integer.parseInt(call.query("pageSize")) : 50;
        int page = call.query("page") != null ? Integer.parseInt(call.query("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) {
            items.add(render(rows.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.addProperty("more", rows.size() > page * pageSize);
        return server.json(body);
    }

    /**
     * Stores the posted file: one that carries the id of a stored file replaces its name and
     * sharing and moves it into the path's folder; any other is created there.
     */
    private MockResponse save(ApiServer.Call call) {
        JsonObject body = call.body();
        if (call.path.containsKey("fileId") && file(call) == null) {
            return server.notFound();
        }
        JsonObject row = body.has("id") ? server.table("files").get(body.get("id").getAsInt()) : null;
        if (row == null) {
            row = new JsonObject();
            row.addProperty("contentType", body.get("contentType").getAsString());
            row.addProperty("size", body.has("size") ? body.get("size").getAsLong() : 0);
            row.addProperty("versions", 1);
            row.addProperty("group", call.id("groupId"));
            row.add("uploader", call.user.get("id"));
            server.insert("files", row);
        }
        // the app sends names URL-encoded (FileDTO.Builder)
        row.addProperty("friendlyName", URLDecoder.decode(body.get("friendlyName").getAsString(), StandardCharsets.UTF_8));
        row.addProperty("lastModified", System.currentTimeMillis());
        row.remove("parent");
        if (call.path.containsKey("fileId")) {
            row.addProperty("parent", call.id("fileId"));
        }
        return server.json(render(row));
    }

    /** Deletes a file; a folder only once it is empty. */
    private MockResponse delete(ApiServer.Call call) {
        JsonObject file = file(call);
        if (file == null) {
            return server.notFound();
        }
        for (JsonObject row : server.table("files").values()) {
            if (row.has("parent") && row.get("parent").equals(file.get("id"))) {
                return server.error(409, "folder_not_empty");
            }
        }
        server.table("files").remove(call.id("fileId"));
        contents.remove(call.id("fileId"));
        return server.noContent();
    }

    /** The bytes of the one part of a multipart body become the file's content. */
    private MockResponse upload(ApiServer.Call call) {
        JsonObject file = file(call);
        if (file == null) {
            return server.notFound();
        }
        byte[] body = call.request.getBody().readByteArray();
        String boundary = "--" + call.request.getHeader("Content-Type").replaceFirst(".*boundary=", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        store(file, java.util.Arrays.copyOfRange(body, start, end));
        return server.noContent();
    }

    private void store(JsonObject file, byte[] bytes) {
        contents.put(file.get("id").getAsInt(), bytes);
        file.addProperty("size", bytes.length);
        file.addProperty("lastModified", System.currentTimeMillis());
    }

    /** Appends a chunk; it must start where the chunks before it ended. */
    private MockResponse uploadChunk(ApiServer.Call call) {
        String key = call.id("groupId") + "/" + call.request.getHeader("X-File-Name");
        long start = Long.parseLong(call.request.getHeader("X-File-Start"));
        Buffer buffer = "0".equals(call.request.getHeader("X-File-Chunk")) ? new Buffer() : uploads.get(key);
        if (buffer == null || buffer.size() != start) {
            return server.error(400, "chunk_out_of_order");
        }
        buffer.write(call.request.getBody(), call.request.getBodySize());
        uploads.put(key, buffer);
        return server.noContent();
    }

    /**
     * Makes the chunks sent so far a file in the folder that "forwardContext" names (the group root
     * when it names no file).
     */
    private MockResponse finishUpload(ApiServer.Call call) {
        Buffer buffer = uploads.remove(call.id("groupId") + "/" + call.request.getHeader("X-File-Name"));
        if (buffer == null || !Boolean.parseBoolean(call.query("success"))) {
            return server.error(400, "no_upload");
        }
        JsonObject body = call.body();
        JsonObject row = new JsonObject();
        row.add("friendlyName", body.get("friendlyName"));
        row.add("contentType", body.get("contentType"));
        row.addProperty("versions", 1);
        row.addProperty("group", call.id("groupId"));
        row.add("uploader", call.user.get("id"));
        String context = call.query("forwardContext");
        String folder = context.substring(context.lastIndexOf('/') + 1);
        if (!folder.equals("files")) {
            row.addProperty("parent", Integer.parseInt(folder));
        }
        store(server.insert("files", row), buffer.readByteArray());
        return server.json(render(row));
    }

    private MockResponse download(ApiServer.Call call) {
        String token = call.query("access_token") != null ? call.query("access_token")
                : ApiServer.bearer(call.request.getHeader("Authorization"));
        if (!server.accessTokens.containsKey(token)) {
            return server.error(401, "invalid_token");
        }
        JsonObject file = file(call);
        if (file == null || !contents.containsKey(file.get("id").getAsInt())) {
            return server.notFound();
        }
        return new MockResponse().setHeader("Content-Type", file.get("contentType").getAsString())
                .setBody(new Buffer().write(contents.get(file.get("id").getAsInt())));
    }

    /** A share token for the file, kept with what the share allows. */
    private MockResponse share(ApiServer.Call call) {
        JsonObject file = file(call);
        if (file == null) {
            return server.notFound();
        }
        JsonObject share = call.body();
        share.addProperty("file", file.get("id").getAsInt());
        share.addProperty("tokenKey", server.newToken());
        share.addProperty("passwordEnabled", share.has("password"));
        share.addProperty("dateCreated", System.currentTimeMillis());
        server.insert("shares", share);
        return server.json(share);
    }
}
