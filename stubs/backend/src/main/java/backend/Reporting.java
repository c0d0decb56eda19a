/*
 * A stand-in of the app's backend (see Backend.java): the reporting API's account, device, inbox
 * and event log endpoints under /mobilestudio/api, and the icons under /mobilestudio/static/svgs.
 * Answers from data/users.json, data/inbox.json, data/app.json and data/svgs; keeps the devices,
 * the inbox's read and deleted flags, the users' secure tokens and the event logs it receives in
 * BACKEND_DIR (devices.json, inbox.json, secure-tokens.json, eventlogs.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes each API request by its sub-path, from handle to the inbox, device and event log
 * handlers, and sends 404 for any other path. The setup, me, inbox and batch routes first need a
 * signed-in user and work on a deep copy of that user's account, with isSso also set for a session
 * that began at single sign-on. The inbox list comes from inbox(), which merges data/inbox.json
 * with the user's read and deleted flags; info, message and batch all reuse it. Each method that
 * saves a file is static synchronized, so these methods share one lock on the class. The device
 * and event log endpoints check the body's secureToken against a key in data/app.json instead of a
 * signed-in user.
 */
final class Reporting {
    private Reporting() {
    }

    /** /mobilestudio/api/...: configs/setup, configs/me, configs/eventlogs, devices/..., inbox/.... */
    static void handle(HttpExchange exchange) throws IOException {
        String path = Backend.subPath(exchange);
        switch (path) {
            case "configs/eventlogs" -> eventLogs(exchange);
            case "devices/register" -> register(exchange);
            case "devices/unregister" -> unregister(exchange);
            case "configs/setup", "configs/me", "inbox", "inbox/batch" -> {
                String user = Backend.user(exchange);
                if (user != null) {
                    signedIn(exchange, path, Auth.user(user));
                }
            }
            default -> {
                if (path.startsWith("inbox/") && path.indexOf('/', 6) < 0) {
                    String user = Backend.user(exchange);
                    if (user != null && Backend.method(exchange, "GET")) {
                        message(exchange, user, path.substring(6));
                    }
                } else {
                    Backend.send(exchange, 404, "text/plain", Backend.bytes("no such path"));
                }
            }
        }
    }

    private static void signedIn(HttpExchange exchange, String path, JsonObject account) throws IOException {
        // The user as this session sees it: an SSO one when the login began at the site's single sign-on.
        account = account.deepCopy();
        account.getAsJsonObject("user").addProperty("isSso", account.getAsJsonObject("user").get("isSso").getAsBoolean() || Auth.sso(Backend.bearer(exchange)));
        String user = account.getAsJsonObject("user").get("userName").getAsString();
        switch (path) {
            case "configs/setup" -> {
                if (Backend.method(exchange, "GET")) {
                    JsonObject setup = new JsonObject();
                    setup.add("user", account.get("user"));
                    setup.addProperty("secureToken", secureToken(user));
                    setup.add("supportedFeatures", account.get("supportedFeatures"));
                    setup.add("studioHost", account.get("studioHost"));
                    JsonArray messages = new JsonArray();
                    inbox(user, account).stream().limit(30).forEach(messages::add);
                    setup.add("messages", messages);
                    setup.add("inboxInfo", info(user, account));
                    Backend.json(exchange, 200, setup);
                }
            }
            case "configs/me" -> {
                if (Backend.method(exchange, "POST")) {
                    me(exchange, account);
                }
            }
            case "inbox" -> {
                if (Backend.method(exchange, "GET")) {
                    Map<String, String> query = Backend.query(exchange);
                    int skip = Integer.parseInt(query.getOrDefault("skip", "0"));
                    int take = Integer.parseInt(query.getOrDefault("take", "30"));
                    JsonArray messages = new JsonArray();
                    inbox(user, account).stream().skip(skip).limit(take).forEach(messages::add);
                    JsonObject page = new JsonObject();
                    page.add("messages", messages);
                    page.add("info", info(user, account));
                    Backend.json(exchange, 200, page);
                }
            }
            default -> {
                if (Backend.method(exchange, "POST")) {
                    batch(exchange, user, account);
                }
            }
        }
    }

    /** The user's 64 random bytes in Base64, made on the first setup and kept. */
    private static synchronized String secureToken(String user) throws IOException {
        JsonObject tokens = Backend.load("secure-tokens.json", new JsonObject()).getAsJsonObject();
        if (!tokens.has(user)) {
            byte[] key = new byte[64];
            new SecureRandom().nextBytes(key);
            tokens.addProperty(user, Base64.getEncoder().encodeToString(key));
            Backend.save("secure-tokens.json", tokens);
        }
        return tokens.get(user).getAsString();
    }

    /** configs/me: the user, the system settings, and the names of the asked dashboards that exist. */
    private static void me(HttpExchange exchange, JsonObject account) throws IOException {
        JsonElement body = Backend.jsonBody(exchange);
        JsonArray dashboards = new JsonArray();
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("dashboardIds")) {
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("dashboardIds")) {
                Path file = Backend.data.resolve("dashboards").resolve(Long.toString(id.getAsLong())).resolve("dashboard.json");
                if (Files.exists(file)) {
                    JsonObject dashboard = new JsonObject();
                    dashboard.addProperty("dashboardId", id.getAsLong());
                    dashboard.add("name", Backend.data("dashboards/" + id.getAsLong() + "/dashboard.json").getAsJsonObject().get("name"));
                    dashboards.add(dashboard);
                }
            }
        }
        JsonObject system = new JsonObject();
        system.add("supportedFeatures", account.get("supportedFeatures"));
        system.add("studioHost", account.get("studioHost"));
        JsonObject me = new JsonObject();
        me.add("user", account.get("user"));
        me.add("system", system);
        me.add("dashboards", dashboards);
        Backend.json(exchange, 200, me);
    }

    /** The flags kept for the user's inbox: {"read": [...], "deleted": [...]}. */
    private static JsonObject flags(String user) throws IOException {
        JsonObject all = Backend.load("inbox.json", new JsonObject()).getAsJsonObject();
        JsonObject flags = all.has(user) ? all.getAsJsonObject(user) : new JsonObject();
        for (String name : new String[]{"read", "deleted"}) {
            if (!flags.has(name)) {
                flags.add(name, new JsonArray());
            }
        }
        return flags;
    }

    /** The user's messages of data/inbox.json, newest first, less those deleted, with their read state. */
    private static List<JsonObject> inbox(String user, JsonObject account) throws IOException {
        List<JsonObject> messages = new ArrayList<>();
        if (!account.get("inboxEnabled").getAsBoolean()) {
            return messages;
        }
        JsonObject flags = flags(user);
        for (JsonElement entry : Backend.data("inbox.json").getAsJsonArray()) {
            JsonObject message = entry.getAsJsonObject().deepCopy();
            String id = message.get("id").getAsString();
            if (message.remove("userName").getAsString().equalsIgnoreCase(user) && !flags.getAsJsonArray("deleted").contains(new JsonPrimitive(id))) {
                message.addProperty("state", flags.getAsJsonArray("read").contains(new JsonPrimitive(id)) ? 1 : 0);
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparing((JsonObject m) -> Instant.parse(m.get("created").getAsString())).reversed());
        return messages;
    }

    private static JsonObject info(String user, JsonObject account) throws IOException {
        List<JsonObject> messages = inbox(user, account);
        JsonObject info = new JsonObject();
        info.addProperty("enabled", account.get("inboxEnabled").getAsBoolean());
        info.addProperty("total", messages.size());
        info.addProperty("unread", messages.stream().filter(m -> m.get("state").getAsInt() == 0).count());
        return info;
    }

    /** inbox/{id}: the user's message, or 404 for one that is unknown or deleted. */
    private static void message(HttpExchange exchange, String user, String id) throws IOException {
        for (JsonObject message : inbox(user, Auth.user(user))) {
            if (message.get("id").getAsString().equals(id)) {
                JsonObject answer = new JsonObject();
                answer.add("message", message);
                Backend.json(exchange, 200, answer);
                return;
            }
        }
        Backend.json(exchange, 404, Map.of("message", "no such message"));
    }

    /** inbox/batch: keeps the read and deleted flags of the user's messages named in readIds and deleteIds. */
    private static synchronized void batch(HttpExchange exchange, String user, JsonObject account) throws IOException {
        JsonElement body = Backend.jsonBody(exchange);
        if (body == null || !body.isJsonObject()) {
            Backend.json(exchange, 400, Map.of("message", "a JSON body is needed"));
            return;
        }
        List<String> known = new ArrayList<>();
        for (JsonObject message : inbox(user, account)) {
            known.add(message.get("id").getAsString());
        }
        JsonObject flags = flags(user);
        for (String[] pair : new String[][]{{"readIds", "read"}, {"deleteIds", "deleted"}}) {
            JsonArray ids = body.getAsJsonObject().has(pair[0]) ? body.getAsJsonObject().getAsJsonArray(pair[0]) : new JsonArray();
            for (JsonElement id : ids) {
                if (known.contains(id.getAsString()) && !flags.getAsJsonArray(pair[1]).contains(id)) {
                    flags.getAsJsonArray(pair[1]).add(id);
                }
            }
        }
        JsonObject all = Backend.load("inbox.json", new JsonObject()).getAsJsonObject();
        all.add(user, flags);
        Backend.save("inbox.json", all);
        Backend.json(exchange, 200, info(user, account));
    }

    /** Whether the body's secureToken is the given key of data/app.json; answers 401 when not. */
    private static boolean key(HttpExchange exchange, JsonObject body, String name) throws IOException {
        String key = Backend.data("app.json").getAsJsonObject().get(name).getAsString();
        if (body != null && body.has("secureToken") && key.equals(body.get("secureToken").getAsString())) {
            return true;
        }
        Backend.json(exchange, 401, Map.of("message", "unknown key"));
        return false;
    }

    private static JsonObject object(HttpExchange exchange) throws IOException {
        JsonElement body = Backend.jsonBody(exchange);
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
    }

    /** devices/register: adds the device to the table, or updates the one of its deviceToken; answers its token. */
    private static synchronized void register(HttpExchange exchange) throws IOException {
        JsonObject body = Backend.method(exchange, "POST") ? object(exchange) : null;
        if (body == null || !key(exchange, body, "appKey")) {
            return;
        }
        JsonObject devices = Backend.load("devices.json", new JsonObject()).getAsJsonObject();
        String token = body.has("deviceToken") ? body.get("deviceToken").getAsString() : "";
        if (!devices.has(token)) {
            token = UUID.randomUUID().toString();
        }
        JsonObject device = body.deepCopy();
        device.remove("secureToken");
        device.addProperty("deviceToken", token);
        device.addProperty("registered", Instant.now().toString());
        devices.add(token, device);
        Backend.save("devices.json", devices);
        Backend.json(exchange, 200, Map.of("deviceToken", token));
    }

    /** devices/unregister: removes the device of the deviceToken (or of the userInstallId); 404 for none. */
    private static synchronized void unregister(HttpExchange exchange) throws IOException {
        JsonObject body = Backend.method(exchange, "POST") ? object(exchange) : null;
        if (body == null || !key(exchange, body, "appKey")) {
            return;
        }
        JsonObject devices = Backend.load("devices.json", new JsonObject()).getAsJsonObject();
        String token = body.has("deviceToken") ? body.get("deviceToken").getAsString() : "";
        long install = body.has("userInstallId") ? body.get("userInstallId").getAsLong() : 0;
        String found = null;
        for (Map.Entry<String, JsonElement> device : devices.entrySet()) {
            JsonObject value = device.getValue().getAsJsonObject();
            if (device.getKey().equals(token) || install > 0 && value.has("userInstallId") && value.get("userInstallId").getAsLong() == install) {
                found = device.getKey();
            }
        }
        if (found == null) {
            Backend.json(exchange, 404, Map.of("message", "no such device"));
            return;
        }
        devices.remove(found);
        Backend.save("devices.json", devices);
        Backend.json(exchange, 200, Map.of("deviceToken", found));
    }

    /** configs/eventlogs: keeps each entry of eventLogs with the time it came; the key is data/app.json's eventLogKey. */
    private static synchronized void eventLogs(HttpExchange exchange) throws IOException {
        JsonObject body = Backend.method(exchange, "POST") ? object(exchange) : null;
        if (body == null || !key(exchange, body, "eventLogKey")) {
            return;
        }
        JsonArray kept = Backend.load("eventlogs.json", new JsonArray()).getAsJsonArray();
        JsonArray entries = body.has("eventLogs") ? body.getAsJsonArray("eventLogs") : new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject copy = entry.getAsJsonObject().deepCopy();
            copy.addProperty("received", Instant.now().toString());
            kept.add(copy);
        }
        Backend.save("eventlogs.json", kept);
        Backend.json(exchange, 200, Map.of("received", entries.size()));
    }

    /** /mobilestudio/static/svgs/{icon}.svg: the icon of data/svgs. */
    static void svg(HttpExchange exchange) throws IOException {
        String name = Backend.subPath(exchange);
        Path file = Backend.data.resolve("svgs").resolve(name).normalize();
        if (!name.endsWith(".svg") || !file.getParent().equals(Backend.data.resolve("svgs")) || !Files.isRegularFile(file)) {
            Backend.send(exchange, 404, "text/plain", Backend.bytes("no such icon"));
            return;
        }
        Backend.send(exchange, 200, "image/svg+xml", Files.readAllBytes(file));
    }
}
