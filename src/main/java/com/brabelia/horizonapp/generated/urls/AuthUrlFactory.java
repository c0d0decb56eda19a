/*
 * Builds authentication endpoint URLs. Each one appends a fixed path to the inherited getApi() and
 * passes the result through appendQueryString with an empty parameter map.
 */
package com.brabelia.horizonapp.generated.urls;

import app.api.ApiConfig;
import app.api.ApiUrls;

import kotlin.collections.MapsKt;

public final class AuthUrlFactory extends ApiUrls {
    public final String login() {
        String baseUrl = this.getApi() + "/auth/login";
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    public final String exchangeCode() {
        String baseUrl = this.getApi() + "/auth/code";
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    public final String refreshToken() {
        String baseUrl = this.getApi() + "/auth/refresh";
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    /**
     * Unlike the other three methods, this one carries its parameters inside the base string and
     * leaves the map empty.
     */
    public final String loginWeb(String dashboardPath, String params) {
        // The query string is built inline before appendQueryString. For dashboardPath "d/1" and
        // params "x" the base is api + "/auth/loginweb?dashboardPath=d/1&params=x".
        String baseUrl = this.getApi() + "/auth/loginweb?dashboardPath=" + dashboardPath + "&params=" + params;
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    /**
     * apiConfig goes to ApiUrls, from which getApi() and appendQueryString are inherited.
     */
    public AuthUrlFactory(ApiConfig apiConfig) {
        super(apiConfig);
    }
}
