/*
 * A stand-in of the app's backend (the real one can't be had here): one program in its own JVM,
 * not part of the app's build. It serves HTTPS on 127.0.0.1:443 with a key pair and certificate that
 * it makes at start with keytool, valid for every host in stubs/backend/hosts, and writes the trust
 * store that the app's run is given. It answers from the data files in stubs/backend/data and keeps
 * what it receives under its state directory (BACKEND_DIR, default <project root>/target/backend).
 * Usage: java -cp ... backend.Backend <stubs/backend folder>
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    /** The password of the key store and of the trust store that the app's run is given. */
    public static final String STORE_PASSWORD = "changeit";
    /** Access tokens that auth/code and auth/refresh issued, with the user each belongs to. */
    static final Map<String, String> ACCESS_TOKENS = new ConcurrentHashMap<>();

    private Backend() {
    }

    public static void main(String[] args) throws Exception {
        Path home = Path.of(args.length > 0 ? args[0] : "stubs/backend").toAbsolutePath().normalize();
        String env = System.getenv("BACKEND_DIR");
        Path state = (env != null && !env.isEmpty() ? Path.of(env) : home.resolve("../../target/backend"))
                .toAbsolutePath().normalize();
        Files.createDirectories(state);
        Path data = home.resolve("data");
        SSLContext tls = makeCertificate(readHosts(home.resolve("hosts")), state);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        mount(server, data, state);
        server.start();
        Files.writeString(state.resolve("backend.pid"), Long.toString(ProcessHandle.current().pid()));
        System.out.println("backend: serving https://127.0.0.1:443, trust store " + state.resolve("truststore.p12"));
    }

    /** Mounts the handlers; HttpServer picks the context with the longest matching path. */
    static void mount(HttpServer server, Path data, Path state) {
        Dashboards dashboards = new Dashboards(data);
        for (String path : new String[]{"/mobilestudio/api/dashboards", "/mobilestudio/api/dalteNia", "/mobilestudio/api/hubs"}) {
            server.createContext(path, dashboards);
        }
        server.createContext("/", exchange -> send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Checks the request's bearer token against those that auth/code and auth/refresh issued.
     * Answers 401 itself and returns false when it is missing or unknown.
     */
    public static boolean authorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ") && ACCESS_TOKENS.containsKey(header.substring(7).trim())) {
            return true;
        }
        send(exchange, 401, "application/json", "{\"message\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8));
        return false;
    }

    /** Sends a whole answer and closes the exchange. */
    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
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
