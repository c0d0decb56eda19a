/*
 * A stand-in of the app's backend (the real one can't be had here): one program in its own JVM,
 * not part of the app's build. It serves HTTPS on 127.0.0.1:443 with a key pair and certificate that
 * it makes at start with keytool, valid for every host in stubs/backend/hosts, and writes the trust
 * store that the app's run is given. It answers from the data files in stubs/backend/data and keeps
 * what it receives under its state directory (BACKEND_DIR, default <project root>/target/backend).
 * Usage: java -cp ... backend.Backend <stubs/backend folder>
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    /** The password of the key store and of the trust store that the app's run is given. */
    public static final String STORE_PASSWORD = "changeit";
    /** How long an access token is good for, in seconds (the answers' expiresIn). */
    static final int EXPIRES_IN = 3600;
    /** Access tokens that auth/code and auth/refresh issued, to a user name. */
    static final Map<String, Grant> ACCESS_TOKENS = new ConcurrentHashMap<>();
    /** Access tokens that the SDK's auth/code issued, to a client id. */
    static final Map<String, Grant> CLIENT_TOKENS = new ConcurrentHashMap<>();
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The data files (stubs/backend/data) and the state folder (BACKEND_DIR). */
    static Path data;
    static Path state;

    private Backend() {
    }

    /** A token that the stand-in issued: to whom, and until when it is good. */
    record Grant(String owner, long expiresAt) {
        boolean valid() {
            return System.currentTimeMillis() < expiresAt;
        }
    }

    /** Issues a new access token to the owner in the given table. */
    static String issue(Map<String, Grant> tokens, String owner) {
        String token = token(32);
        tokens.put(token, new Grant(owner, System.currentTimeMillis() + EXPIRES_IN * 1000L));
        return token;
    }

    public static void main(String[] args) throws Exception {
        Path home = Path.of(args.length > 0 ? args[0] : "stubs/backend").toAbsolutePath().normalize();
        String env = System.getenv("BACKEND_DIR");
        Path state = (env != null && !env.isEmpty() ? Path.of(env) : home.resolve("../../target/backend"))
                .toAbsolutePath().normalize();
        Files.createDirectories(state);
        Backend.state = state;
        Backend.data = home.resolve("data");
        SSLContext tls = makeCertificate(readHosts(home.resolve("hosts")), state);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        mount(server, data);
        server.start();
        Files.writeString(state.resolve("backend.pid"), Long.toString(ProcessHandle.current().pid()));
        System.out.println("backend: serving https://127.0.0.1:443, trust store " + state.resolve("truststore.p12"));
    }

    /** Mounts the handlers; HttpServer picks the context with the longest matching path. */
    static void mount(HttpServer server, Path data) {
        Dashboards dashboards = new Dashboards(data);
        for (String path : new String[]{"/mobilestudio/api/dashboards", "/mobilestudio/api/dalteNia", "/mobilestudio/api/hubs"}) {
            server.createContext(path, dashboards);
        }
        server.createContext("/mobilestudio/api/auth", Auth::api);
        server.createContext("/mobilestudio/auth", Auth::page);
        server.createContext("/mobilestudio/sso/appdirect", Auth::appDirect);
        server.createContext("/mobilestudio/api", Reporting::handle);
        server.createContext("/mobilestudio/static/svgs", Reporting::svg);
        server.createContext("/mobilesurveysdk/api", Sdk::handle);
        server.createContext("/", exchange -> send(exchange, 404, "text/plain", bytes("no such path")));
    }

    /**
     * Checks the request's bearer token against those that auth/code and auth/refresh issued.
     * Answers 401 itself and returns false when it is missing or unknown.
     */
    public static boolean authorized(HttpExchange exchange) throws IOException {
        return user(exchange) != null;
    }

    /** The user name of the request's bearer token; null, with 401 answered, when there is none. */
    static String user(HttpExchange exchange) throws IOException {
        Grant grant = ACCESS_TOKENS.get(bearer(exchange));
        if (grant == null || !grant.valid()) {
            send(exchange, 401, "application/json", bytes("{\"message\":\"unauthorized\"}"));
            return null;
        }
        return grant.owner();
    }

    static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
    }

    /** A new random token: the given number of random bytes in URL-safe Base64. */
    static String token(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(random);
    }

    static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The path of the request below its context, without the leading slash ("" for the context itself). */
    static String subPath(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** The decoded query parameters of the request, or of a form body. */
    static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static Map<String, String> query(HttpExchange exchange) {
        return params(exchange.getRequestURI().getRawQuery());
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request's JSON body; null when it is not JSON. */
    static JsonElement jsonBody(HttpExchange exchange) throws IOException {
        try {
            return JsonParser.parseString(body(exchange));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static void json(HttpExchange exchange, int status, Object value) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", bytes(GSON.toJson(value)));
    }

    /** Answers a method other than the one the path takes with 405; returns whether it was that one. */
    static boolean method(HttpExchange exchange, String method) throws IOException {
        if (exchange.getRequestMethod().equals(method)) {
            return true;
        }
        send(exchange, 405, "text/plain", bytes(method + " only"));
        return false;
    }

    /** A data file, parsed as JSON. */
    static JsonElement data(String path) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(path)));
    }

    /** A state file, parsed as JSON; the given empty value when it was never written. */
    static synchronized JsonElement load(String name, JsonElement empty) throws IOException {
        Path file = state.resolve(name);
        return Files.exists(file) ? JsonParser.parseString(Files.readString(file)) : empty;
    }

    /** Writes a state file whole (under another name first, so that a reader never sees half of it). */
    static synchronized void save(String name, JsonElement value) throws IOException {
        Path fresh = state.resolve(name + ".new");
        Files.writeString(fresh, GSON.toJson(value));
        Files.move(fresh, state.resolve(name), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** The host that the request named (without a port), for the URLs that the answer gives. */
    static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "localhost" : host.replaceAll(":\\d+$", "");
    }

    /** Sends a whole answer and closes the exchange. */
    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        System.out.println(java.time.Instant.now() + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        boolean empty = body == null || body.length == 0 || status == 304;
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The host names of the hosts file: every word after an address. */
    static List<String> readHosts(Path hostsFile) throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(hostsFile)) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < words.length; i++) {
                names.add(words[i]);
            }
        }
        return names;
    }

    /**
     * Makes a new key pair and certificate for the given hosts with keytool, and a trust store that
     * holds the certificate alone; returns the TLS context that serves with the key.
     */
    static SSLContext makeCertificate(List<String> hosts, Path state) throws Exception {
        Path keys = state.resolve("server.p12"), cert = state.resolve("server.crt"), trust = state.resolve("truststore.p12");
        Files.deleteIfExists(keys);
        Files.deleteIfExists(cert);
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=localhost", "-ext", san.toString(), "-keystore", keys.toString(),
                "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
        keytool("-exportcert", "-alias", "backend", "-keystore", keys.toString(), "-storepass", STORE_PASSWORD,
                "-rfc", "-file", cert.toString());
        // written under another name, then moved, so that a reader never sees half a trust store
        Path fresh = state.resolve("truststore.p12.new");
        Files.deleteIfExists(fresh);
        keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.toString(), "-keystore", fresh.toString(),
                "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
        Files.move(fresh, trust, java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys.toFile())) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        return tls;
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool " + args[0] + " failed: " + output);
        }
    }
}
