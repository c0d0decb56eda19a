package api.client;

import qh.c0_2;

import ui.z_2;

import xi.o_2;
import xi.y_2;

/**
 * Proxied by ApiClient.ServiceBuilder.create, which rejects interfaces with type parameters.
 */
public interface ApiService {
    @o_2
    Object postRequest(@y_2 String url, @xi.a_2 c0_2 requestBody, tg.d_2<? super z_2<String>> continuation);
}
