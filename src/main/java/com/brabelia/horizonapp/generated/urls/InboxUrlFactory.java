/*
 * Builds inbox URLs from getApi(): a listing with skip and take as map entries, one message by id
 * appended to the path, and a batch endpoint. All of them route through appendQueryString.
 */
package com.brabelia.horizonapp.generated.urls;

import app.api.ApiConfig;
import app.api.ApiUrls;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class InboxUrlFactory extends ApiUrls {
    public final String getInboxMessages(int skip, int take) {
        String baseUrl = this.getApi() + "/inbox";
        return this.appendQueryString(baseUrl, MapsKt.mapOf(new Pair[]{TuplesKt.to("skip", skip), TuplesKt.to("take", take)}));
    }

    /**
     * messageId is appended after "/inbox/" as given, so "42" yields api + "/inbox/42".
     */
    public final String getInboxMessage(String messageId) {
        String baseUrl = this.getApi() + "/inbox/" + messageId;
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    public final String postInboxBatch() {
        return this.appendQueryString(this.getApi() + "/inbox/batch", MapsKt.emptyMap());
    }

    public InboxUrlFactory(ApiConfig apiConfig) {
        super(apiConfig);
    }
}
