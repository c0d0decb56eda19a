/*
 * Wraps one HttpURLConnection to report failed requests and to release it. getErrorMessage returns
 * null for a 2xx status. Otherwise it returns a text with the URL, the status and the server's
 * error body, which readErrorStream reads. close disconnects the connection.
 */
package app.sync;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpConnectionReader implements Closeable {

    public final HttpURLConnection connection;

    public HttpConnectionReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public String getErrorMessage() {
        boolean success;
        try {
            success = connection.getResponseCode() / 100 == 2; // 200-299
        } catch (IOException ex) {
            // If the status cannot be read, the request counts as failed. If the second
            // getResponseCode call below then throws as well, the exception's message is returned
            // instead.
            success = false;
        }
        try {
            return success ? null :
                    "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
        } catch (IOException ex) {
            com.airbnb.lottie.utils.Logger.warning("get error failed ", ex);
            return ex.getMessage();
        }
    }

    public final String readErrorStream(HttpURLConnection connection) throws IOException {
        BufferedReader reader = null;
        try {
            InputStream errorStream = connection.getErrorStream();
            // With no error body the result is an empty string, so the message ends right after
            // the status line.
            if (errorStream == null) return "";
            reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder buff = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, gets a trailing newline.
                buff.append(line).append('\n');
            }
            return buff.toString();
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception e) {
                // do nothing, probably error is already thrown
            }
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
