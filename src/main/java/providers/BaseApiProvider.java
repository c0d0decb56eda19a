/*
 * Holds the request maker and API config that its subclasses share. Both are final and set once in
 * the constructor, so a provider never changes its config after creation.
 */
package providers;

import app.api.ApiConfig;
import app.api.ApiRequest2;

/**
 * The base of the four API providers: each makes clients on the request maker and the config it
 * is given.
 */
public abstract class BaseApiProvider {
    public final ApiRequest2 apiRequest;
    public final ApiConfig apiConfig;

    public BaseApiProvider(ApiRequest2 apiRequest, ApiConfig apiConfig) {
        this.apiRequest = apiRequest;
        this.apiConfig = apiConfig;
    }
}
