/*
 * Produces a configuration request provider for a given correlation id. It combines the inherited
 * request client and config with a URL factory built from the same config.
 */
package app.remote;

import app.api.ApiConfig;
import app.api.ApiRequest2;

import providers.BaseApiProvider;

import com.brabelia.horizonapp.generated.urls.ConfigUrlFactory;

import app.sync.ConfigReqApi;
import services.DeviceService;

public final class ConfigApiProvider extends BaseApiProvider implements DeviceService {
    @Override
    public ConfigReqApi withCorrelationId(String correlationId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        // Each call builds fresh objects, so providers for different correlation ids share only
        // the inherited client and config.
        return new ConfigReqProvider(this.apiRequest, this.apiConfig, correlationId, new ConfigUrlFactory(this.apiConfig));
    }

    public ConfigApiProvider(ApiRequest2 apiRequest, ApiConfig apiConfig) {
        super(apiRequest, apiConfig);
    }
}
