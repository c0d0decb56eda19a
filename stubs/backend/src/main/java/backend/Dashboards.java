/*
 * A stand-in of the app's backend (see Backend.java): the dashboards, hierarchy (dalteNia) and hub
 * variable endpoints, answered from stubs/backend/data/dashboards.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.file.Path;

public final class Dashboards implements HttpHandler {
    private final Path dataDir;

    public Dashboards(Path dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Backend.send(exchange, 404, "text/plain", new byte[0]);
    }
}
