/*
 * Three suspending calls that return ApiResponse2: one posts a batch body, one fetches a message
 * by id, and one takes an offset and a limit.
 */
package app.sync

import app.api.ApiResponse2
import com.brabelia.horizonapp.generated.sync.InboxBatchReqBody

/** The inbox calls of the API; RfInboxReqProvider makes them. */
interface InboxProvider {
    suspend fun postInboxBatch(body: InboxBatchReqBody): ApiResponse2

    suspend fun getInboxMessage(messageId: String): ApiResponse2

    suspend fun getInboxMessages(offset: Int, limit: Int): ApiResponse2
}
