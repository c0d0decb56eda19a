/*
 * Every provider method follows the same sequence: check the connection, build the URL from
 * urlFactory, get the authorization for a tag, call one method on the shared service, and wrap the
 * result in ResponseWrapper. Most calls use the constructor's tag. getDataBatch and getDashboard
 * instead use a caller-supplied disconnectionTag for both authorization and the service call. Only
 * the export and data-batch bodies pass through toJsonBody; the other bodies go to the service
 * unchanged.
 */
package app.remote

import api.client.ApiClient
import app.api.ApiConfig
import app.api.ApiRequest2
import app.api.ApiResponse2
import app.response.ApiResponse2 as ResponseWrapper
import app.sync.DashboardProvider
import com.brabelia.horizonapp.generated.sync.DashboardDataBatchReqBody
import com.brabelia.horizonapp.generated.sync.DashboardExportExcelReqBody
import com.brabelia.horizonapp.generated.sync.DalteNiaReqBody
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody
import com.brabelia.horizonapp.generated.urls.DashboardUrlFactory

class DashboardRequestProvider(
    apiRequest : ApiRequest2,
    apiConfig: ApiConfig,
    tag : String?,
    val urlFactory : DashboardUrlFactory
) : ApiClient<DashboardUrlFactory>(apiRequest, apiConfig, tag, urlFactory), DashboardProvider {

    /**
     * The service is created once per provider, from HierarchyApi and the configured API version,
     * and every method below shares it.
     */
    private val service = ServiceBuilder(HierarchyApi::class.java, apiConfig.apiVersion).create()

    override suspend fun getVariableSchema(
        id: Long,
        name: String,
        type: String,
        variableValue: String
    ): ApiResponse2 {
        checkConnection("getVariableSchemaAsync")
        val url = urlFactory.getHubVariable(id, name, type, variableValue, "true")
        val authorization = getAuthorization(tag)
        // The service method names do not match the provider method names, so this call uses the
        // service's getHierarchyFilters.
        return ResponseWrapper(service.getHierarchyFilters(url, authorization, tag))
    }

    override suspend fun downloadExcel(id: Long, body: DashboardExportExcelReqBody): ApiResponse2 {
        checkConnection("downloadExcel")
        val url = urlFactory.downloadExcel(id)
        val authorization = getAuthorization(tag)
        // The export body is serialized to JSON here before posting, unlike the body in
        // getHierarchyFilters.
        val requestBody = toJsonBody(body)
        return ResponseWrapper(service.postHierarchyQuery(url, authorization, tag, requestBody))
    }

    override suspend fun getHierarchyFilters(
        id: Long,
        body: DalteNiaReqBody
    ): ApiResponse2 {
        checkConnection("getHierarchyFilters")
        val url = urlFactory.getHierarchyFilters(id)
        val authorization = getAuthorization(tag)
        // This typed body is handed to the service without toJsonBody.
        return ResponseWrapper(service.postDalteNia(url, authorization, tag, body))
    }

    override suspend fun getDataBatch(
        id: Long,
        body: DashboardDataBatchReqBody,
        disconnectionTag : String
    ): ApiResponse2 {
        checkConnection("getDataBatch")
        val url = urlFactory.getDataBatch(id)
        // Authorization and the service call both use disconnectionTag rather than the class tag,
        // so this request is keyed to the caller's tag.
        val authorization = getAuthorization(disconnectionTag)
        val requestBody = toJsonBody(body)
        return ResponseWrapper(
            service.postHierarchyUpdate(url, authorization, disconnectionTag, requestBody)
        )
    }

    override suspend fun getSearchHierarchyFilters(
        id: Long,
        body: HierarchySearchFilterReqBody
    ): ApiResponse2 {
        checkConnection("getSearchHierarchyFilters")
        val url = urlFactory.getSearchHierarchyFilters(id)
        val authorization = getAuthorization(tag)
        return ResponseWrapper(service.postHierarchySearch(url, authorization, tag, body))
    }

    override suspend fun getDashboards(filterName: String, type: Int): ApiResponse2 {
        checkConnection("getDashboardsAsync")
        // The URL factory takes type first and filterName second, which is the reverse of this
        // method's parameter order.
        val url = urlFactory.getDashboards(type, filterName)
        val authorization = getAuthorization(tag)
        return ResponseWrapper(service.getHierarchyTree(url, authorization, tag))
    }

    override suspend fun getDashboard(
        id: Long,
        userVersionNumber: Int,
        module: String,
        viewAsEnumerator: Boolean,
        disconnectionTag : String
    ): ApiResponse2 {
        checkConnection("getDashboardAsync")
        val url = urlFactory.getDashboard(id, userVersionNumber, module, viewAsEnumerator)
        // As in getDataBatch, the caller's disconnectionTag replaces the class tag for this
        // request.
        val authorization = getAuthorization(disconnectionTag)
        return ResponseWrapper(service.getHierarchy(url, authorization, disconnectionTag))
    }
}
