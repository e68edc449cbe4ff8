// Stands in for the backend's sign-in endpoints (AuthenticationService): password and client
// credential tokens, a second factor for users seeded with one, and registered applications.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * A seeded user signs in with "username" and "password"; one seeded with "tfa" (the expected code)
 * must also send that code, and "tfaSms": true says it comes by SMS. The password token only
 * registers an application; the application's client id and secret then get the access token.
 */
final class AuthEndpoints {
    private final ApiServer server;
    /** Password tokens, to the user they were issued to. */
    private final Map<String, JsonObject> passwordTokens = new HashMap<>();
    /** Registered applications by client id. */
    private final Map<String, JsonObject> applications = new HashMap<>();

    private AuthEndpoints(ApiServer server) {
        this.server = server;
    }

    static void install(ApiServer server) {
        AuthEndpoints auth = new AuthEndpoints(server);
        server.openRoute("POST", "oauth/token", auth::token);
        server.openRoute("POST", "applications", auth::register);
        server.openRoute("POST", "signup", auth::signUp);
        server.route("PUT", "applications/{applicationId}", auth::update);
        server.route("DELETE", "applications/{applicationId}", auth::delete);
    }

    private MockResponse token(ApiServer.Call call) {
        Map<String, String> form = call.form();
        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("access_token", server.newToken());
        if ("password".equals(call.query("grant_type"))) {
            JsonObject user = null;
            for (JsonObject candidate : server.table("users").values()) {
                if (candidate.get("username").getAsString().equals(form.get("username"))) {
                    user = candidate;
                }
            }
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                return server.error(400, "invalid_grant");
            }
            if (user.has("tfa") && form.get("code") == null) {
                return server.error(400, user.has("tfaSms") && user.get("tfaSms").getAsBoolean() ? "missing_2fa_sms" : "missing_2fa");
            }
            if (user.has("tfa") && !user.get("tfa").getAsString().equals(form.get("code"))) {
                return server.error(400, "invalid_2fa");
            }
            passwordTokens.put(token.get("access_token").getAsString(), user);
            return server.json(token);
        }
        if ("client_credentials".equals(call.query("grant_type"))) {
            JsonObject application = applications.get(form.get("client_id"));
            if (application == null || !application.get("clientSecret").getAsString().equals(form.get("client_secret"))) {
                return server.error(400, "invalid_client");
            }
            server.accessTokens.put(token.get("access_token").getAsString(), application);
            return server.json(token);
        }
        return server.error(400, "unsupported_grant_type");
    }

    /**
     * Creates an account (organisationName, organisationFriendlyName) and its first user. A refused
     * sign-up answers 400 with a field-to-message map; a null message means the value is taken.
     */
    private MockResponse signUp(ApiServer.Call call) {
        JsonObject form = call.body();
        JsonObject errors = new JsonObject();
        for (String field : new String[]{"name", "username", "email", "password", "organisationFriendlyName", "organisationName"}) {
            if (!form.has(field) || form.get(field).getAsString().trim().isEmpty()) {
                errors.addProperty(field, "required");
            }
        }
        if (form.has("email") && !form.get("email").getAsString().contains("@")) {
            errors.addProperty("email", "invalid");
        }
        for (JsonObject user : server.table("users").values()) {
            for (String field : new String[]{"username", "email"}) {
                if (user.has(field) && user.get(field).equals(form.get(field))) {
                    errors.add(field, JsonNull.INSTANCE);
                }
            }
        }
        for (JsonObject account : server.table("accounts").values()) {
            if (account.get("name").equals(form.get("organisationName"))) {
                errors.add("organisationName", JsonNull.INSTANCE);
            }
        }
        if (errors.size() > 0) {
            return server.json(errors).setResponseCode(400);
        }
        JsonObject account = new JsonObject();
        account.add("name", form.get("organisationName"));
        account.add("friendlyName", form.get("organisationFriendlyName"));
        server.insert("accounts", account);
        JsonObject user = new JsonObject();
        for (String field : new String[]{"name", "username", "email", "password"}) {
            user.add(field, form.get(field));
        }
        user.add("organisation", form.get("organisationName"));
        server.insert("users", user);
        return server.json(account);
    }

    private MockResponse register(ApiServer.Call call) {
        JsonObject user = passwordTokens.get(ApiServer.bearer(call.request.getHeader("Authorization")));
        if (user == null) {
            return server.error(401, "invalid_token");
        }
        JsonObject application = call.body();
        application.addProperty("clientId", server.newToken());
        application.addProperty("clientSecret", server.newToken());
        application.addProperty("user", user.get("id").getAsInt());
        applications.put(application.get("clientId").getAsString(), application);
        return server.json(application);
    }

    private MockResponse update(ApiServer.Call call) {
        JsonObject application = applications.get(call.path.get("applicationId"));
        if (application == null) {
            return server.notFound();
        }
        for (Map.Entry<String, JsonElement> field : call.body().entrySet()) {
            if (!field.getKey().startsWith("client")) {
                application.add(field.getKey(), field.getValue());
            }
        }
        return server.json(application);
    }

    private MockResponse delete(ApiServer.Call call) {
        JsonObject application = applications.remove(call.path.get("applicationId"));
        if (application == null) {
            return server.notFound();
        }
        server.accessTokens.values().removeIf(issuedTo -> issuedTo == application);
        return server.noContent();
    }
}
