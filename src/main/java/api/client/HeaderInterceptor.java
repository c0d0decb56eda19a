/*
 * Adds the service's API version and the session's device name as headers to every outgoing
 * request, then turns I/O failures into app exceptions. When the call throws IOException, the
 * settings' host check picks the exception: an invalid host raises InvalidHostException, otherwise
 * ConnectionUnavailableException is thrown.
 */
package api.client;

import java.io.IOException;

import net.brimeza.ConnectionUnavailableException;
import net.brimeza.InvalidHostException;
import net.brimeza.ServiceRegistry;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;


public final class HeaderInterceptor implements Interceptor {
    public final ApiClient.ServiceBuilder serviceBuilder;

    public HeaderInterceptor(ApiClient.ServiceBuilder serviceBuilder) {
        this.serviceBuilder = serviceBuilder;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("X-Brabelia-MobileApiVersion", String.valueOf(this.serviceBuilder.apiVersion));
        builder.addHeader("X-Brabelia-MobileDevice", ServiceRegistry.instance.getSessionService().deviceName);
        Request newRequest = builder.build();
        try {
            return chain.proceed(newRequest);
        } catch (IOException e) {
            if (!ServiceRegistry.instance.getSettingsService().hostCheck.isValid()) {
                InvalidHostException invalidHostException = new InvalidHostException();
                throw invalidHostException;
            }
            // When the IOException has no message, the request URL is used instead, so the error
            // still shows which call failed.
            ConnectionUnavailableException connectionUnavailableException = new ConnectionUnavailableException(e.getMessage() != null ? e.getMessage() : newRequest.url().toString());
            throw connectionUnavailableException;
        }
    }
}
