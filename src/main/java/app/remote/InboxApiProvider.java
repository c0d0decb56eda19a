/*
 * Produces an inbox request provider for one correlation id. It wraps the inherited request client
 * and config with an inbox URL factory built from that config.
 */
package app.remote;

import app.api.ApiConfig;
import app.api.ApiRequest2;

import providers.BaseApiProvider;

import com.brabelia.horizonapp.generated.urls.InboxUrlFactory;

import app.sync.InboxProvider;
import services.NetworkService;
import com.brabelia.horizonapp.sync.retrofit.RfInboxReqProvider;

public final class InboxApiProvider extends BaseApiProvider implements NetworkService {
    @Override
    public InboxProvider forCorrelationId(String correlationId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        // The concrete provider comes from the Retrofit sync package, and a new one is created for
        // each correlation id.
        return new RfInboxReqProvider(this.apiRequest, this.apiConfig, correlationId, new InboxUrlFactory(this.apiConfig));
    }

    public InboxApiProvider(ApiRequest2 apiRequest, ApiConfig apiConfig) {
        super(apiRequest, apiConfig);
    }
}
