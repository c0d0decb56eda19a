package api.client;

import app.api.ApiConfig;
import app.api.ApiRequest2;
import app.api.ApiUrls;

import app.sync.providers.CorrelatedReqProviderFactory;
import app.sync.providers.ReqProvider;
import app.sync.providers.ReqProviderFactory;

public final class CorrelatedRequestFactory extends ReqProviderFactory implements CorrelatedReqProviderFactory {
    public CorrelatedRequestFactory(ApiRequest2 apiRequest, ApiConfig config) {
        super(apiRequest, config);
    }

    /**
     * Each call builds a new provider bound to the given correlation id, with fresh ApiUrls from
     * the same config.
     */
    @Override
    public ReqProvider create(String correlationId) {
        return new EventLogReqProvider(this.apiRequest, this.config, correlationId, new ApiUrls(this.config));
    }
}
