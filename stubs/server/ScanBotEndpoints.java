// Stands in for the backend's document scan endpoints (DalvivelApiService "scanbot"): the names a
// group's documents can be filed under, and the multipart upload of scanned documents.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Documents are filed under the friendly name of one of the user's groups. Each uploaded file is
 * kept as a "scanbot" row: the group's name, the document type, its file name, content type and
 * bytes (base64 in "content").
 */
final class ScanBotEndpoints {
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
    private final ApiServer server;

    private ScanBotEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        ScanBotEndpoints scanBot = new ScanBotEndpoints(server);
        server.route("GET", "scanbot/related", call -> server.json(scanBot.related(call, call.query("name"))));
        server.route("POST", "scanbot", scanBot::upload);
    }

    /** The friendly names of the user's groups that contain the given name, ignoring case. */
    private List<String> related(ApiServer.Call call, String name) {
        List<String> names = new ArrayList<>();
        for (JsonObject group : server.table("groups").values()) {
            String friendlyName = group.get("friendlyName").getAsString();
            if (group.getAsJsonArray("members").contains(call.user.get("id"))
                    && friendlyName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                names.add(friendlyName);
            }
        }
        return names;
    }

    /**
     * Reads the "name" and "documentType" fields and the "files" parts. Refused: a name that is not
     * one of the user's groups (404), no file (400), a file that is neither an image nor a PDF (415).
     */
    private MockResponse upload(ApiServer.Call call) {
        byte[] body = call.request.getBody().readByteArray();
        String boundary = "\r\n--" + call.request.getHeader("Content-Type").replaceFirst(".*boundary=", "");
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        List<JsonObject> files = new ArrayList<>();
        for (int at = text.indexOf(boundary); !text.startsWith("--", at + boundary.length()); ) {
            int start = text.indexOf("\r\n\r\n", at) + 4;
            int end = text.indexOf(boundary, start);
            String headers = text.substring(at + boundary.length(), start);
            Matcher m = DISPOSITION.matcher(headers);
            m.find();
            if (m.group(2) == null) {
                fields.addProperty(m.group(1), text.substring(start, end));
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("friendlyName", m.group(2));
                file.addProperty("contentType", headers.replaceFirst("(?s).*Content-Type: ([^\r]*).*", "$1"));
                file.addProperty("content", Base64.getEncoder().encodeToString(text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1)));
                files.add(file);
            }
            at = end;
        }
        String name = fields.get("name").getAsString();
        if (!related(call, name).contains(name)) {
            return server.notFound();
        }
        if (files.isEmpty()) {
            return server.error(400, "no_files");
        }
        for (JsonObject file : files) {
            String type = file.get("contentType").getAsString();
            if (!type.startsWith("image/") && !type.equals("application/pdf")) {
                return server.error(415, "unsupported_type");
            }
        }
        for (JsonObject file : files) {
            file.addProperty("name", name);
            file.addProperty("documentType", fields.get("documentType").getAsString());
            server.insert("scanbot", file);
        }
        return server.noContent();
    }
}
