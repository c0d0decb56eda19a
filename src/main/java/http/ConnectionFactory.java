/*
 * Opens one URLConnection per request URL and copies every header onto it. It returns the
 * connection before it connects, so the caller can still set the method and body.
 */
package http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Opens the SDK's HTTP connections: one per request URL, with the request's headers set on it.
 */
public final class ConnectionFactory {
    public ConnectionFactory(int kind) {
    }

    public URLConnection openConnection(String url, Map<String, String> headers) throws IOException {
        // A malformed URL throws MalformedURLException, which is an IOException, out of this
        // method.
        URLConnection connection = new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // setRequestProperty replaces any earlier value under the same key, so the map's value
            // is the one sent.
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }
}
