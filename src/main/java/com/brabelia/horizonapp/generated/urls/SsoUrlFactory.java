/*
 * Builds the one SSO URL in this factory, with domain and portalId as map entries. Unlike the
 * other factories, it starts from getRoot() instead of getApi().
 */
package com.brabelia.horizonapp.generated.urls;

import app.api.ApiConfig;
import app.api.ApiUrls;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SsoUrlFactory extends ApiUrls {
    public final String appdirect(String domain, String portalId) {
        String baseUrl = this.getRoot() + "/sso/appdirect";
        return this.appendQueryString(baseUrl, MapsKt.mapOf(new Pair[]{TuplesKt.to("domain", domain), TuplesKt.to("portalId", portalId)}));
    }

    public SsoUrlFactory(ApiConfig apiConfig) {
        super(apiConfig);
    }
}
