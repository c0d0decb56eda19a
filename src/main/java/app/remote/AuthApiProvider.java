/*
 * Hands out an authentication request provider bound to one correlation id. It is built from the
 * request client and config inherited from BaseApiProvider, plus a URL factory created from that
 * config.
 */
package app.remote;

import app.api.ApiConfig;
import app.api.ApiRequest2;

import providers.BaseApiProvider;

import com.brabelia.horizonapp.generated.urls.AuthUrlFactory;

import services.AppService;
import app.sync.AuthReqApi;

public final class AuthApiProvider extends BaseApiProvider implements AppService {
    @Override
    public AuthReqApi withCorrelationId(String correlationId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        // A new provider and URL factory are created on every call; nothing is cached between ids.
        return new AuthReqProvider(this.apiRequest, this.apiConfig, correlationId, new AuthUrlFactory(this.apiConfig));
    }

    public AuthApiProvider(ApiRequest2 apiRequest, ApiConfig apiConfig) {
        super(apiRequest, apiConfig);
    }
}
