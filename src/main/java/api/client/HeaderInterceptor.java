package api.client;

import java.io.IOException;

import net.brimeza.ConnectionUnavailableException;
import net.brimeza.InvalidHostException;
import net.brimeza.ServiceRegistry;

import qh.d0_2;
import qh.t_2;
import qh.z_2;

import uh.f_2;

public final class HeaderInterceptor implements t_2 {
    public final ApiClient.ServiceBuilder serviceBuilder;

    public HeaderInterceptor(ApiClient.ServiceBuilder serviceBuilder) {
        this.serviceBuilder = serviceBuilder;
    }

    /**
     * Copies the request with the version and device headers added and proceeds with the copy. On
     * IOException, InvalidHostException is thrown if host validation already marked the host
     * invalid. Otherwise ConnectionUnavailableException is thrown with the IO message, or a
     * request value when that message is null.
     */
    @Override
    public final d0_2 a(t_2.a_2 chain) throws InvalidHostException, ConnectionUnavailableException {
        z_2 request = ((f_2) chain).e;
        z_2.a_2 builder = new z_2.a_2(request);
        // The same version goes out on every request from one ServiceBuilder, because it comes
        // from the builder that created this interceptor.
        builder.c.a("X-Brabelia-MobileApiVersion", String.valueOf(this.serviceBuilder.apiVersion));
        builder.c.a("X-Brabelia-MobileDevice", ServiceRegistry.instance.getDeviceInfo().deviceName);
        z_2 newRequest = builder.a();
        try {
            f_2 realChain = (f_2) chain;
            return realChain.b(newRequest, realChain.b_4, realChain.c);
        } catch (IOException e) {
            if (ServiceRegistry.instance.getHostSettings().validation.hostInvalid) {
                InvalidHostException invalidHostException = new InvalidHostException();
                throw invalidHostException;
            }
            ConnectionUnavailableException connectionUnavailableException = new ConnectionUnavailableException(e.getMessage() != null ? e.getMessage() : newRequest.a.i);
            throw connectionUnavailableException;
        }
    }
}
