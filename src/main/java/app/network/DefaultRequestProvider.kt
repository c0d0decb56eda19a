/*
 * Builds the URLs for the SDK's server API and sends requests through a shared HttpApiRequest.
 * Every request method except getAuthHeader first calls requireConnection, which throws
 * CompositeException when the device is offline. Counters, auth-token and respondent URLs are
 * built from the stored server host, with https added when the host has no scheme. The other URLs
 * come from ServerUrls. Only downloadPackage and uploadRespondent add the header from
 * getAuthHeader. downloadPackage bypasses the client's request helpers and streams the response
 * body into a new temporary file, which it returns inside the response.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import api.model.ClientCredentials
import api.model.ResponseData
import app.db.DbContext
import app.sync3.SyncSource
import app.services.ServiceHub
import app.sync2.ServerUrls
import app.sync2.getAuthorization
import app.util.getPathOrEmpty
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.TriggerSDK
import sync.module.SyncEngine
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.ApiResponse
import errors.CompositeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.util.UUID

internal class DefaultRequestProvider : ApiRequestProvider {
    /**
     * The client serves the get and execute calls. Its connectionFactory is also used directly by
     * downloadPackage.
     */
    val httpClient = HttpApiRequest()
    
    override suspend fun getCounters(serverId: String, programKey: String): ApiResponse {
        // The connection check throws before any database lookup.
        requireConnection("getCounters")
        
        val server = (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
            .server.getServer(serverId)!!
        val host = server.host
        val scheme = if (!host.startsWith("http://") && !host.startsWith("https://")) "https://" else ""
        val url = "${scheme}${host}/mobilesurveysdk/api/programs/${programKey}${"/counters"}"
        
        // The counters request carries no Authorization header.
        val headers = emptyMap<String, String>()
        
        return httpClient.get(url, headers)
    }
    
    override suspend fun getAuthToken(serverId: String, credentials: ClientCredentials): ApiResponse {
        // The string passed to requireConnection only appears in the exception message.
        requireConnection("getAuthTokenAsync")
        
        val server = (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
            .server.getServer(serverId)!!
        val host = server.host
        val scheme = if (!host.startsWith("http://") && !host.startsWith("https://")) "https://" else ""
        val url = "${scheme}${host}/mobilesurveysdk/api/auth/code"
        val headers = emptyMap<String, String>()
        
        // The credentials object is sent as the POST body, with no headers.
        return httpClient.execute(HttpApiRequest.HttpMethod.POST, url, headers, credentials)
    }
    
    /**
     * The token from BrabeliaSDK.accessTokenProvider takes precedence. The auth service is asked
     * only when the provider is unset or returns null.
     */
    override suspend fun getAuthHeader(serverId: String): Map<String, String> {
        val provider = BrabeliaSDK.INSTANCE.`getAccessTokenProvider$mobilesdk_release`()
        var token = provider?.getAccessToken(serverId)
        if (token == null) {
            val context = SyncEngine.instance
                          ?: throw Exception("☠️ CoreContext is not configured. Please configure.")
            val authService = context.eventTracker
            // The fallback needs SyncEngine.instance and throws if it is null. When the provider
            // supplies a token, SyncEngine is never consulted.
            token = withContext(Dispatchers.IO) {
                authService.getAuthorization(serverId)
            }
        }
        // The token is used as the header value exactly as returned, without any added prefix.
        return mapOf("Authorization" to token)
    }
    
    override suspend fun checkCfr(serverId: String, programKey: String, surveyId: String, contactId: String): ApiResponse {
        requireConnection("checkCfr")
        
        // surveyId is sent under the query name projectId, next to contactId.
        val url = ServerUrls.appendQuery("${ServerUrls.buildApiUrl(serverId)}/programs/${programKey}/cfr",
            mapOf(
                "projectId" to surveyId,
                "contactId" to contactId
            )
        )
        
        return httpClient.get(url, emptyMap())
    }
    
    override suspend fun downloadPackage(serverId: String, surveyId: String, clientVersion: Int): ApiResponse {
        requireConnection("downloadPackageAsync")
        
        // clientVersion becomes a query parameter on the package URL.
        val url = ServerUrls.appendQuery("${ServerUrls.buildApiUrl(serverId)}/packages/${surveyId}",
                mapOf("clientVersion" to clientVersion)
            )
        // The auth header is resolved before the temporary file is created, so a failure here
        // leaves no file behind.
        val headers = getAuthHeader(serverId)

        val fileManager = (ServiceHub.instance
                           ?: throw Exception("☠️ CoreContext is not configured. Please configure.")).file()
        val tempDirectory = (ServiceHub.instance
                             ?: throw Exception("☠️ CoreContext is not configured. Please configure.")).path().tempUri
        val filename = UUID.randomUUID().toString()
        // Creates an empty file with a random name in the temporary directory
        val tempFile = synchronized(fileManager) {
            val fileUri = tempDirectory.buildUpon().appendPath(filename).build()
            // The UUID name makes a clash unlikely. createNewFile's boolean result is ignored.
            File(getPathOrEmpty(fileUri)).also { it.createNewFile() }
        }

        // A raw connection is opened here, rather than using get, so the body can be copied to
        // disk as it arrives.
        val connection = httpClient.connectionFactory.openConnection(url, headers) as HttpURLConnection
        return try {
            connection.doInput = true
            connection.connect()
            // Only status 200 copies the body. For any other status the empty temp file is still
            // wrapped and returned with that status code.
            if (connection.responseCode == 200) {
                val stream = FileOutputStream(tempFile)
                try {
                    val buffer = ByteArray(1024)
                    var read: Int
                    // read returns -1 at end of stream, which the > 0 test treats as the end.
                    while (connection.inputStream.read(buffer).also { read = it } > 0) {
                        stream.write(buffer, 0, read)
                    }
                } finally {
                    stream.flush()
                    stream.close()
                    connection.inputStream.close()
                }
            }
            val contentDisposition = connection.getHeaderField("Content-Disposition")
            // substringAfter returns the text after filename= verbatim, including any quotes. A
            // header without filename= yields the whole header value, and a missing header yields
            // "".
            val packageName = contentDisposition?.substringAfter("filename=") ?: ""
            val file = SyncSource(Uri.fromFile(tempFile), packageName)
            HttpResponse(connection.responseCode, null, file)
        } catch (e: Exception) {
            // Any failure, including ones from the copy loop, is rethrown wrapped with the URL.
            throw CompositeException("Failed to download from $url", e)
        }
    }
    
    override suspend fun uploadRespondent(serverId: String, surveyId: String, data: ResponseData): ApiResponse {
        requireConnection("downloadPackageAsync")
        
        val server = (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
            .server.getServer(serverId)!!
        val host = server.host
        val scheme = if (!host.startsWith("http://") && !host.startsWith("https://")) "https://" else ""
        // The respondent POST URL uses the same host and scheme rule as getCounters.
        val url = "${scheme}${host}/mobilesurveysdk/api/respondents/${surveyId}"
        val headers = getAuthHeader(serverId)
        
        // data is sent as the POST body, together with the Authorization header.
        return httpClient.execute(HttpApiRequest.HttpMethod.POST, url, headers, data)
    }
    
    override suspend fun getProgram(serverId: String, programKey: String, publishedVersion: Long): ApiResponse {
        requireConnection("getProgram")
        
        // In test mode the request goes to the /test path, and publishedVersion is not sent.
        val url = if (TriggerSDK.testMode)  {
            "${ServerUrls.buildApiUrl(serverId)}/programs/${programKey}${"/test"}"
        }
        else {
            ServerUrls.appendQuery("${ServerUrls.buildApiUrl(serverId)}/programs/${programKey}",
                    mapOf("publishedVersion" to publishedVersion)
                )
        }
        
        // The program request carries no Authorization header.
        val headers = emptyMap<String, String>()
        
        return httpClient.get(url, headers)
    }
    
    /**
     * requireConnection is public, so other code can run the same offline check. It throws instead
     * of returning a flag.
     */
    fun requireConnection(message: String) {
        val context = BrabeliaSDK.INSTANCE.getAndroidContext()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            throw CompositeException("Request[${message}] is skipped. Connection is not available")
        }
    }
}
