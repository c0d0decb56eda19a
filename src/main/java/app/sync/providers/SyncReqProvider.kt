/*
 * One suspending call that sends an event log request body and returns the API's response.
 */
package app.sync.providers

import app.api.ApiResponse2
import com.fenlanor.platform.generated.sync.EventLogReqBody

/** The event log upload of the API; EventLogReqProvider makes it. */
interface SyncReqProvider {
    suspend fun uploadEventLogs(request: EventLogReqBody): ApiResponse2
}
