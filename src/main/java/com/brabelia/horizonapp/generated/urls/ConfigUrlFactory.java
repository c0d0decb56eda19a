/*
 * Builds URLs for the "/configs/me" and "/configs/setup" calls and for device registration and
 * unregistration. Each one appends a fixed path to getApi() and passes an empty map to
 * appendQueryString.
 */
package com.brabelia.horizonapp.generated.urls;

import app.api.ApiConfig;
import app.api.ApiUrls;

import kotlin.collections.MapsKt;

public final class ConfigUrlFactory extends ApiUrls {
    public final String me() {
        return this.appendQueryString(this.getApi() + "/configs/me", MapsKt.emptyMap());
    }

    public final String setup() {
        return this.appendQueryString(this.getApi() + "/configs/setup", MapsKt.emptyMap());
    }

    public final String registerDevice() {
        return this.appendQueryString(this.getApi() + "/devices/register", MapsKt.emptyMap());
    }

    public final String unregisterDevice() {
        return this.appendQueryString(this.getApi() + "/devices/unregister", MapsKt.emptyMap());
    }

    public ConfigUrlFactory(ApiConfig apiConfig) {
        super(apiConfig);
    }
}
