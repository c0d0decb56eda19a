/*
 * Checks that `HttpApiRequest.execute` throws `CompositeException` when a 200 response's body is
 * cut off. A one-shot loopback server thread sends a chunked response that ends early, and the
 * test waits for that thread before the server socket closes.
 */
package app.network;

import static org.junit.Assert.assertThrows;

import errors.CompositeException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpApiRequestTest {

    /** A 200 whose connection drops partway through the body is a failed fetch, not an empty success. */
    @Test
    public void aSuccessWhoseBodyIsCutOffFails() throws Exception {
        // Port 0 takes any free port, the backlog of 1 is enough for the single connection, and
        // binding to loopback keeps the server off outside interfaces.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Reads the request header lines up to the blank line that ends them, so the
                    // reply is written only after the whole GET has arrived.
                    while (!request.readLine().isEmpty()) { }
                    OutputStream out = socket.getOutputStream();
                    // The chunk header declares 0x64 (100) bytes, but only the 10 bytes of
                    // `{"items":[` follow. The socket then closes, so the body stops partway
                    // through a chunk.
                    out.write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nTransfer-Encoding: chunked\r\n\r\n64\r\n{\"items\":[".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception ignored) { }
            });
            serving.start();

            String url = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/surveys";
            assertThrows(CompositeException.class,
                    () -> new HttpApiRequest().execute(HttpApiRequest.HttpMethod.GET, url, Collections.emptyMap(), null));
            // Waits for the serving thread so its socket is closed before the try block closes the
            // server.
            serving.join();
        }
    }
}
