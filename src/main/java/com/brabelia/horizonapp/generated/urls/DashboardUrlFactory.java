/*
 * Builds dashboard-related URLs from getApi(): the dashboard list, a single dashboard page, batch
 * data tables, hierarchy filters, hub variables and Excel export. Ids and names are concatenated
 * into the path. Named values are handed to appendQueryString as a Kotlin map.
 */
package com.brabelia.horizonapp.generated.urls;

import app.api.ApiConfig;
import app.api.ApiUrls;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DashboardUrlFactory extends ApiUrls {
    /**
     * Both take and searchText go into the map, in that order, since mapOf over pairs keeps entry
     * order.
     */
    public final String getDashboards(int take, String searchText) {
        String baseUrl = this.getApi() + "/dashboards";
        return this.appendQueryString(baseUrl, MapsKt.mapOf(new Pair[]{TuplesKt.to("take", take), TuplesKt.to("searchText", searchText)}));
    }

    /**
     * pageNumber is sent under the key "number", not "pageNumber". The map keeps the order number,
     * renderModelVersion, force.
     */
    public final String getDashboard(long id, int pageNumber, String renderModelVersion, boolean force) {
        String baseUrl = this.getApi() + "/dashboards/" + id;
        return this.appendQueryString(baseUrl, MapsKt.mapOf(new Pair[]{TuplesKt.to("number", pageNumber), TuplesKt.to("renderModelVersion", renderModelVersion), TuplesKt.to("force", force)}));
    }

    public final String getDataBatch(long id) {
        String baseUrl = this.getApi() + "/dashboards/" + id + "/datatables/batch";
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    /**
     * The path segment is the singular "dalteNia". The search variant only adds "/search".
     */
    public final String getSearchHierarchyFilters(long filterId) {
        String baseUrl = this.getApi() + "/dalteNia/" + filterId + "/search";
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    public final String getHierarchyFilters(long filterId) {
        String baseUrl = this.getApi() + "/dalteNia/" + filterId;
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    /**
     * Appends the four path values in a fixed order. With hubId 7, datasetId "ds", tableName "t"
     * and variableName "v", the path is api + "/hubs/7/datasets/ds/tables/t/variables/v".
     * includeOptions is the only map entry.
     */
    public final String getHubVariable(long hubId, String datasetId, String tableName, String variableName, String includeOptions) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getApi());
        builder.append("/hubs/");
        builder.append(hubId);
        builder.append("/datasets/");
        builder.append(datasetId);
        builder.append("/tables/");
        builder.append(tableName);
        builder.append("/variables/");
        builder.append(variableName);
        return this.appendQueryString(builder.toString(), MapsKt.mapOf(TuplesKt.to("includeOptions", includeOptions)));
    }

    public final String downloadExcel(long dashboardId) {
        String baseUrl = this.getApi() + "/dashboards/" + dashboardId + "/export/excel";
        return this.appendQueryString(baseUrl, MapsKt.emptyMap());
    }

    public DashboardUrlFactory(ApiConfig apiConfig) {
        super(apiConfig);
    }
}
