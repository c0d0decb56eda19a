/*
 * Checks that HeaderInterceptor adds the API version and the device name to outgoing requests, and
 * that it turns a transport failure into a typed exception chosen by the server selector's host
 * check. Each call gets a new OkHttp client in which the interceptor runs ahead of a stub that
 * records the request it receives and then either answers 200 or throws IOException. Reading that
 * recorded request shows the headers the interceptor added. The test registers the DeviceInfo and
 * ServerSelector it later reads or changes before the first call is made.
 */
package api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import app.platform.DeviceInfo;
import app.platform.ServerSelector;
import app.remote.PostRequestApi;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import net.brimeza.ConnectionUnavailableException;
import net.brimeza.InvalidHostException;
import net.brimeza.ServiceRegistry;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderInterceptorTest {

    /**
     * Builds a new client for each call. OkHttp runs application interceptors in the order they
     * were added, so sent captures the request after HeaderInterceptor has changed it. When fail
     * is true, the stub throws IOException instead of returning a response.
     */
    private OkHttpClient client(AtomicReference<Request> sent, boolean fail) {
        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(new ApiClient.ServiceBuilder<>(PostRequestApi.class, 4)))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    if (fail) {
                        throw new IOException("unreachable");
                    }
                    // A hand-built Response needs a request, protocol, code and message. The empty
                    // body gives the close() in the test something to close.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
                })
                .build();
    }

    @Test
    public void signsRequestsWithTheApiVersionAndDeviceAndNamesWhyOneFailed() throws Exception {
        DeviceInfo device = new DeviceInfo(RuntimeEnvironment.getApplication(), "HorizonsApp");
        ServerSelector selector = new ServerSelector();
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, device);
        ServiceRegistry.INSTANCE.register(ServerSelector.class, selector);
        AtomicReference<Request> sent = new AtomicReference<>();
        Request request = new Request.Builder().url("https://localhost/api").build();

        client(sent, false).newCall(request).execute().close();
        assertEquals("4", sent.get().header("X-Brabelia-MobileApiVersion"));
        assertEquals(device.deviceName, sent.get().header("X-Brabelia-MobileDevice"));

        // With the selector as first constructed, the stub's IOException reaches the caller as
        // ConnectionUnavailableException.
        assertThrows(ConnectionUnavailableException.class, () -> client(sent, true).newCall(request).execute());
        // The same failure now surfaces as InvalidHostException. The exception type therefore
        // depends on the selector's host check at the moment of failure, not when the client was
        // built.
        selector.hostCheck = new ServerSelector.HostCheck(false);
        assertThrows(InvalidHostException.class, () -> client(sent, true).newCall(request).execute());
    }
}
