/*
 * A stand-in of the app's backend (see Backend.java): the sign-in. auth/login gives a login page
 * with a state; the page's form, given a user and password of data/users.json, redirects to the
 * redirect URI with a one-time code; auth/code exchanges the code, checking its state, for access
 * and refresh tokens; auth/refresh takes each refresh token once. Also auth/loginweb (the web
 * dashboard for a bearer) and sso/appdirect (a site's single sign-on entry to the login page,
 * whose form redirects to the app's login link, as the app's manifest declares it; the tokens of
 * such a login make an SSO session, which configs/setup and me answer with isSso).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Auth {
    /** A login that auth/login or sso/appdirect (sso) began: where its code goes. */
    private record Login(String redirectUri, long started, boolean sso) {
    }

    /** A one-time code that the login form gave: for whom, for which login state, and where it was sent. */
    private record Code(String user, String state, String redirectUri, boolean sso) {
    }

    /** How long a login page and a code stay good, in milliseconds. */
    private static final long LOGIN_TIME = 30 * 60 * 1000L;
    private static final Map<String, Login> LOGINS = new ConcurrentHashMap<>();
    private static final Map<String, Code> CODES = new ConcurrentHashMap<>();
    /** Refresh tokens not yet used, to the user name each belongs to. */
    private static final Map<String, String> REFRESH_TOKENS = new ConcurrentHashMap<>();
    /** The access and refresh tokens of logins that a site's single sign-on began. */
    private static final Set<String> SSO_TOKENS = ConcurrentHashMap.newKeySet();

    private Auth() {
    }

    /** The user of data/users.json with this user name (case-insensitive); null for none. */
    static JsonObject user(String userName) throws IOException {
        for (JsonElement entry : Backend.data("users.json").getAsJsonArray()) {
            JsonObject user = entry.getAsJsonObject();
            if (user.getAsJsonObject("user").get("userName").getAsString().equalsIgnoreCase(userName)) {
                return user;
            }
        }
        return null;
    }

    /** Whether the body carries the app key of data/app.json as authToken; answers 401 when not. */
    private static boolean appKey(HttpExchange exchange, JsonObject body) throws IOException {
        String key = Backend.data("app.json").getAsJsonObject().get("appKey").getAsString();
        if (body != null && body.has("authToken") && key.equals(body.get("authToken").getAsString())) {
            return true;
        }
        Backend.json(exchange, 401, Map.of("message", "unknown app key"));
        return false;
    }

    /** /mobilestudio/api/auth/...: login, code, refresh, loginweb. */
    static void api(HttpExchange exchange) throws IOException {
        String path = Backend.subPath(exchange);
        if (path.equals("loginweb")) {
            loginWeb(exchange);
            return;
        }
        if (!Backend.method(exchange, "POST")) {
            return;
        }
        JsonElement parsed = Backend.jsonBody(exchange);
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        if (!path.equals("login") && !path.equals("code") && !path.equals("refresh")) {
            Backend.send(exchange, 404, "text/plain", Backend.bytes("no such path"));
        } else if (appKey(exchange, body)) {
            switch (path) {
                case "login" -> {
                    String host = Backend.host(exchange);
                    String redirectUri = "https://" + host + "/mobilestudio/auth/callback";
                    String state = begin(redirectUri, false);
                    Backend.json(exchange, 200, Map.of("loginUrl", "https://" + host + "/mobilestudio/auth/page?state=" + state,
                            "redirectUri", redirectUri, "state", state));
                }
                case "code" -> exchange(exchange, body);
                default -> refresh(exchange, body);
            }
        }
    }

    private static String begin(String redirectUri, boolean sso) {
        String state = Backend.token(16);
        LOGINS.put(state, new Login(redirectUri, System.currentTimeMillis(), sso));
        return state;
    }

    /** Whether the access token is of a login that a site's single sign-on began. */
    static boolean sso(String accessToken) {
        return SSO_TOKENS.contains(accessToken);
    }

    /** The app's login link, <scheme>://login, as the app's manifest lets such a link open it. */
    private static String appLink() throws IOException {
        String manifest = Files.readString(Backend.data.resolve("../../../src/main/AndroidManifest.xml").normalize());
        Matcher data = Pattern.compile("<data[^>]*android:host=\"login\"[^>]*>").matcher(manifest);
        Matcher scheme = Pattern.compile("android:scheme=\"([^\"]+)\"").matcher(data.find() ? data.group() : "");
        if (!scheme.find()) {
            throw new IOException("the app's manifest declares no login link");
        }
        return scheme.group(1) + "://login";
    }

    /** auth/code: the redirect URL's code, once, for the state that its login began with. */
    private static void exchange(HttpExchange exchange, JsonObject body) throws IOException {
        String url = body.has("redirectUri") ? body.get("redirectUri").getAsString() : "";
        String state = body.has("state") ? body.get("state").getAsString() : "";
        URI uri = URI.create(url);
        Map<String, String> params = Backend.params(uri.getRawFragment() != null ? uri.getRawFragment() : uri.getRawQuery());
        Code code = params.containsKey("code") ? CODES.remove(params.get("code")) : null;
        if (code == null || !code.state().equals(state) || !state.equals(params.get("state")) || !url.startsWith(code.redirectUri())) {
            Backend.json(exchange, 400, Map.of("message", "invalid code or state"));
            return;
        }
        Backend.json(exchange, 200, tokens(code.user(), code.sso()));
    }

    /** auth/refresh: new tokens for a refresh token that was issued and not yet used; 401 otherwise. */
    private static void refresh(HttpExchange exchange, JsonObject body) throws IOException {
        String token = body.has("refreshToken") ? body.get("refreshToken").getAsString() : "";
        String user = REFRESH_TOKENS.remove(token);
        if (user == null) {
            Backend.json(exchange, 401, Map.of("message", "unknown or used refresh token"));
            return;
        }
        Backend.json(exchange, 200, tokens(user, SSO_TOKENS.remove(token)));
    }

    private static Map<String, Object> tokens(String user, boolean sso) {
        String refresh = Backend.token(32);
        REFRESH_TOKENS.put(refresh, user);
        String access = Backend.issue(Backend.ACCESS_TOKENS, user);
        if (sso) {
            SSO_TOKENS.add(access);
            SSO_TOKENS.add(refresh);
        }
        return Map.of("accessToken", access, "expiresIn", Backend.EXPIRES_IN,
                "tokenType", "Bearer", "refreshToken", refresh);
    }

    /**
     * /mobilestudio/auth/page: the login form of a login state (GET), and its post (POST), which
     * redirects to the login's redirect URI with a one-time code and the state in the fragment.
     * /mobilestudio/auth/callback is where that redirect lands when nothing catches it.
     */
    static void page(HttpExchange exchange) throws IOException {
        String path = Backend.subPath(exchange);
        if (path.equals("callback")) {
            Backend.send(exchange, 200, "text/html; charset=utf-8", Backend.bytes("<html><body>Signed in. Go back to the app.</body></html>"));
            return;
        }
        if (!path.equals("page")) {
            Backend.send(exchange, 404, "text/plain", Backend.bytes("no such path"));
            return;
        }
        boolean post = exchange.getRequestMethod().equals("POST");
        Map<String, String> form = post ? Backend.params(Backend.body(exchange)) : Backend.query(exchange);
        String state = form.getOrDefault("state", "");
        Login login = LOGINS.get(state);
        if (login == null || System.currentTimeMillis() - login.started() > LOGIN_TIME) {
            Backend.send(exchange, 400, "text/html; charset=utf-8", Backend.bytes("<html><body>This login has expired. Start again from the app.</body></html>"));
            return;
        }
        if (post) {
            JsonObject user = user(form.getOrDefault("username", ""));
            if (user != null && user.get("password").getAsString().equals(form.get("password"))) {
                LOGINS.remove(state);
                String code = Backend.token(24);
                CODES.put(code, new Code(user.getAsJsonObject("user").get("userName").getAsString(), state, login.redirectUri(), login.sso()));
                exchange.getResponseHeaders().set("Location", login.redirectUri() + "#code=" + code + "&state=" + state);
                Backend.send(exchange, 302, null, null);
                return;
            }
        }
        String error = post ? "<p class=\"error\">Wrong user name or password.</p>" : "";
        Backend.send(exchange, post ? 401 : 200, "text/html; charset=utf-8", Backend.bytes("<html><head><title>Sign in</title></head><body>"
                + "<h1>Sign in</h1>" + error + "<form method=\"post\" action=\"/mobilestudio/auth/page\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + state + "\">"
                + "<label>User name <input name=\"username\"></label><label>Password <input type=\"password\" name=\"password\"></label>"
                + "<button type=\"submit\">Sign in</button></form></body></html>"));
    }

    /**
     * auth/loginweb?dashboardPath=&params=: the web dashboard, for a bearer token; without a good
     * one, the redirect to the sign-in page that the app's web view watches for.
     */
    private static void loginWeb(HttpExchange exchange) throws IOException {
        Backend.Grant grant = Backend.ACCESS_TOKENS.get(Backend.bearer(exchange));
        Map<String, String> query = Backend.query(exchange);
        if (grant == null || !grant.valid()) {
            exchange.getResponseHeaders().set("Location", "/identity/login?signin=" + Backend.token(8));
            Backend.send(exchange, 302, null, null);
            return;
        }
        String path = query.getOrDefault("dashboardPath", "");
        String[] parts = path.split("/", 2);
        String id = parts[0].replaceAll("[^0-9]", "");
        String name = "Dashboard " + id;
        java.nio.file.Path dashboard = Backend.data.resolve("dashboards").resolve(id.isEmpty() ? "-" : id).resolve("dashboard.json");
        if (java.nio.file.Files.exists(dashboard)) {
            name = Backend.data("dashboards/" + id + "/dashboard.json").getAsJsonObject().get("name").getAsString();
        }
        Backend.send(exchange, 200, "text/html; charset=utf-8", Backend.bytes("<html><head><title>" + name + "</title></head><body>"
                + "<h1>" + name + "</h1><p>Signed in as " + grant.owner() + "</p>"
                + (parts.length > 1 ? "<p>Session " + parts[1] + "</p>" : "")
                + "<p>Parameters: " + query.getOrDefault("params", "") + "</p></body></html>"));
    }

    /**
     * /mobilestudio/sso/appdirect?domain=&portalId=: a site's single sign-on entry. A domain that
     * is some user's ssoDomain (and, when given, a portal that is that user's endUserListId) is sent
     * on to the login page, whose code goes to the app's login link; any other is answered 404.
     */
    static void appDirect(HttpExchange exchange) throws IOException {
        Map<String, String> query = Backend.query(exchange);
        String domain = query.getOrDefault("domain", "");
        String portal = query.getOrDefault("portalId", "");
        for (JsonElement entry : Backend.data("users.json").getAsJsonArray()) {
            JsonObject user = entry.getAsJsonObject().getAsJsonObject("user");
            if (!domain.isEmpty() && user.get("ssoDomain").getAsString().equalsIgnoreCase(domain)
                    && (portal.isEmpty() || portal.equals(user.get("endUserListId").getAsString()))) {
                String host = Backend.host(exchange);
                String state = begin(appLink(), true);
                exchange.getResponseHeaders().set("Location", "https://" + host + "/mobilestudio/auth/page?state=" + state);
                Backend.send(exchange, 302, null, null);
                return;
            }
        }
        Backend.send(exchange, 404, "text/html; charset=utf-8", Backend.bytes("<html><body>No single sign-on for this site.</body></html>"));
    }
}
