/*
 * Creates a new sync request provider for each correlation id, passing on this factory's request
 * and config plus a fresh ApiUrls built from that config.
 */
package api.client;

import app.api.ApiConfig;
import app.api.ApiRequest2;
import app.api.ApiUrls;

import app.sync.providers.CorrelationKey;
import app.sync.providers.SyncReqProvider;

import providers.BaseApiProvider;

public final class CorrelatedRequestFactory extends BaseApiProvider implements CorrelationKey {
    public CorrelatedRequestFactory(ApiRequest2 apiRequest, ApiConfig config) {
        super(apiRequest, config);
    }

    @Override
    public SyncReqProvider create(String correlationId) {
        return new EventLogReqProvider(this.apiRequest, this.apiConfig, correlationId, new ApiUrls(this.apiConfig));
    }
}
