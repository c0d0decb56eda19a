/*
 * Produces a dashboard request provider tied to one correlation id. It passes along the inherited
 * request client and config together with a dashboard URL factory created from that config.
 */
package app.remote;

import app.api.ApiConfig;
import app.api.ApiRequest2;

import providers.BaseApiProvider;

import com.brabelia.horizonapp.generated.urls.DashboardUrlFactory;

import app.sync.DashboardProvider;
import services.DisplayService;

public final class DashboardApiProvider extends BaseApiProvider implements DisplayService {
    @Override
    public DashboardProvider forCorrelationId(String correlationId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        // This provider is reached through forCorrelationId rather than withCorrelationId, and a
        // new instance is returned per call.
        return new DashboardRequestProvider(this.apiRequest, this.apiConfig, correlationId, new DashboardUrlFactory(this.apiConfig));
    }

    public DashboardApiProvider(ApiRequest2 apiRequest, ApiConfig apiConfig) {
        super(apiRequest, apiConfig);
    }
}
