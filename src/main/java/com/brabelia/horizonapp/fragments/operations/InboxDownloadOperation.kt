/*
 * Runs inbox work in the background. enqueue packs an InboxAction name, a message id and a
 * load-more flag into the work input, and doWork dispatches on that action to one of four
 * routines. Each routine calls the inbox network service under the operation's correlation id and
 * updates InboxRepository or the shared inbox info. Results are reported by posting events, not
 * through the work Result. downloadInbox calls batchInboxUpdate first, so pending local read and
 * archive flags are sent before a page is fetched.
 */
package com.brabelia.horizonapp.fragments.operations

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import app.persistence.InboxRepository
import app.persistence.MarkInboxMessageReadAction
import app.persistence.PendingInboxQuery
import app.persistence.SaveWidgetTransaction

import com.brabelia.horizonapp.generated.sync.InboxBatchReqBody
import com.brabelia.horizonapp.generated.sync.InboxMessageResBody
import com.brabelia.horizonapp.generated.sync.InboxResBody
import com.fenlanor.platform.framework.operations.BaseOperation
import com.fenlanor.platform.generated.core.ApiStatusCode

import extensions.businessUnitLoaded
import extensions.dashboardSyncFinished
import extensions.emptyInbox
import extensions.evaluateTriggers
import extensions.getNetworkService
import extensions.inboxCountReady
import extensions.inboxDownloadFinished
import extensions.messageUnavailable
import extensions.parseDate
import extensions.sessionStarted
import extensions.settingsSyncFinished
import extensions.tableInitialDownloadDataFinished
import extensions.wrap

import net.brimeza.ConnectionUnavailableException as NetworkUnavailableException
import net.brimeza.AppContextHolder as PlatformLog
import net.brimeza.InvalidHostException as RequestTimeoutException
import net.brimeza.RefreshTokenExpiredException as ServerException

import dashboard.state.InboxAction
import app.api.RequestLambda.instance as ApiClient
import api.checkStatusCode
import app.sync.model.InboxMessage
import app.dashboard4.InboxMessageUnavailableError
import messaging.MessageEvent as AppEvents
import app.platform.PlatformStores
import app.logging.Logging.instance as AppLogger
import app.inbox.MessageListState
import app.util.getInboxInfo
import app.work2.WorkStash
import app.status.ErrorStatus
import app.status.Status2 as Status
import app.error.AppError.Companion as Trigger

class InboxDownloadOperation(appContext: Context, workerParams: WorkerParameters) : BaseOperation(appContext, workerParams) {
    companion object {
        /**
         * By default messageId is empty and loadMore is off, for actions that don't read them. The
         * three keys written here are the ones doWork, downloadInbox and downloadInboxMessage read
         * back.
         */
        fun enqueue(type: InboxAction, messageId: String = "", loadMore: Boolean = false) {
            val data = workDataOf(
                "type" to type.name,
                "messageId" to messageId,
                "loadMore" to loadMore
            )
            val work = OneTimeWorkRequestBuilder<InboxDownloadOperation>()
                    .setInputData(data)
                    .build()
            WorkStash.enqueueWork("INBOX", work)
        }
    }
    override suspend fun doWork(): Result {
        // A stopped worker returns success without doing anything.
        if (isStopped) return Result.success()
        val typeString = inputData.getString("type")
        // This is the only path that returns failure, since without a type there is nothing to
        // dispatch. The error is logged only when PlatformLog reports it is initialized.
        if (typeString == null) {
            if (PlatformLog.initialized) {
                Log.e("PlatformLib", "\u203c\ufe0f Inbox operation missing type parameter", null)
            }
            return Result.failure()
        }
        AppLogger.info("[Drawer] request: $typeString")
        // valueOf matches the exact enum name stored by enqueue. Actions other than these four
        // fall to the empty branch and still succeed.
        when (InboxAction.valueOf(typeString)) {
            InboxAction.LOAD_INBOX -> downloadInbox()
            InboxAction.LOAD_INBOX_MESSAGE -> downloadInboxMessage(inputData.getString("messageId") ?: "")
            InboxAction.BATCH_INBOX -> batchInboxUpdate()
            InboxAction.LOAD_COUNT -> downloadCount()
            else -> {}
        }
        // Success is returned whatever the routine produced, because outcomes are delivered
        // through posted events.
        return Result.success()
    }


    /**
     * Sends the keys of pending messages flagged read or archived in one batch request, then
     * updates the matching local records. It does nothing when the inbox info is absent or marks
     * the inbox disabled.
     */
    suspend fun batchInboxUpdate() {
        try {
            if (!isInboxEnabled()) {
                return
            }

            val readKeys = mutableListOf<String>()
            val archivedKeys = mutableListOf<String>()

            val repository = InboxRepository()
            val undeliveredRequests = repository.findAll(InboxMessage::class.java, PendingInboxQuery.INSTANCE)
            // A message that is both read and archived lands in both lists and gets both
            // transactions below.
            undeliveredRequests.forEach { msg ->
                if (msg.isRead)
                    readKeys.add(msg.messageKey)

                if (msg.isArchived)
                    archivedKeys.add(msg.messageKey)
            }

            // The request is skipped when no pending message carries either flag.
            if (readKeys.size != 0 || archivedKeys.size != 0) {
                val response = ApiClient.getNetworkService().forCorrelationId(correlationId).postInboxBatch(InboxBatchReqBody(readKeys, archivedKeys))
                // The local transactions run only after the status check passes. If the post or
                // the check throws, the catch below logs it and no local record is changed.
                response.checkStatusCode()

                undeliveredRequests.forEach { msg ->
                    if (msg.isRead)
                        repository.executeTransaction(MarkInboxMessageReadAction(repository, false, msg.messageKey))

                    if (msg.isArchived)
                        repository.executeTransaction(SaveWidgetTransaction(repository, false, msg.messageKey))
                }
            }

        } catch (ex: Exception) {
            logError("Failed to remove inbox message", ex)
        }
    }

     /**
      * Fetches a one-message page from offset zero only to read the inbox info. It stores that
      * info where isInboxEnabled reads it.
      */
     suspend fun downloadCount() {
         try {
             val networkService = ApiClient.getNetworkService().forCorrelationId(correlationId)
             val response = networkService.getInboxMessages(0, 1)
             response.checkStatusCode()
             val inbox = InboxResBody.fromJson(response.toText(false))
             getInboxInfo(PlatformStores.instance).value = inbox.info
             if (isStopped) return
         } catch (e: Exception) {
             logError("Failed to download count", e)
         }
         // This is reached after a logged failure too; only the stopped check above skips the
         // post.
         AppEvents.inboxCountUpdated.post("", null)
    }

     /**
      * Loads a page of up to 30 messages, either from the start or, with loadMore, after those
      * already stored. It posts the result as INBOX_UPDATED.
      */
     suspend fun downloadInbox() {
        var status: Status = Status.none
        var messages: List<InboxMessage> = emptyList()
        val repository = InboxRepository()
        val loadMore = inputData.getBoolean("loadMore", false)
        try {
            listOf(
                Trigger.sessionStarted,
                Trigger.settingsSyncFinished,
                Trigger.businessUnitLoaded
            ).evaluateTriggers()

            batchInboxUpdate()
            if (isStopped) return

            // The local active count is used as the paging offset. For example, 30 stored active
            // messages give skip 30, and the request asks for the next 30. A fresh load uses 0,
            // and saveMessages receives true only in that case.
            val skip = if (loadMore) repository.countActive() else 0
            val networkService = ApiClient.getNetworkService().forCorrelationId(correlationId)
            val response = networkService.getInboxMessages(skip, 30)
            response.checkStatusCode()
            messages = repository.saveMessages(InboxResBody.fromJson(response.toText(false)).messages, skip == 0)
        } catch (e: NetworkUnavailableException) {
            status = Status.noConnection
        } catch (e: RequestTimeoutException) {
            status = Status.noConnection
        } catch (e: ServerException) {
            status = Status.loggedOff
        } catch (e: Exception) {
            status = ErrorStatus(e, correlationId)
        }
        if (isStopped) return

        val count = repository.countActive()
        // Without an error and without stored messages the inbox is reported as empty
        val resultStatus = if (status.type == "NONE" && count == 0) Status.factory.emptyInbox() else status
        // The last flag is true for a fresh load and false when appending.
        val model = MessageListState(resultStatus, messages, !loadMore)
        AppEvents.of("INBOX_UPDATED").post("", model)
    }

    /**
     * Missing inbox info counts as disabled.
     */
    fun isInboxEnabled(): Boolean {
        val selected = getInboxInfo(PlatformStores.instance).value
        var isInboxEnabled = false
        if (selected != null) {
            isInboxEnabled = selected.enabled
        }
        return isInboxEnabled
    }

    /**
     * Fetches one message by id, builds an InboxMessage from it without saving it, and posts it as
     * INBOX_MESSAGE_UPDATED.
     */
    suspend fun downloadInboxMessage(messageId: String) {
        var status: Status = Status.none
        val messages = mutableListOf<InboxMessage>()
        try {
            listOf(
                Trigger.dashboardSyncFinished,
                Trigger.inboxCountReady,
                Trigger.tableInitialDownloadDataFinished,
                Trigger.inboxDownloadFinished
            ).evaluateTriggers()

            // A disabled inbox returns here before the post, so no event is sent.
            if (!isInboxEnabled()) {
                return
            }

            val networkService = ApiClient.getNetworkService().forCorrelationId(correlationId)
            val response = networkService.getInboxMessage(messageId)
            // NOT_FOUND is handed to the status check and then tested on the next line. It is
            // turned into InboxMessageUnavailableError, which the catch below maps to the
            // messageUnavailable status.
            response.checkStatusCode(ApiStatusCode.NOT_FOUND)
            if (response.statusCode == ApiStatusCode.NOT_FOUND) {
                throw InboxMessageUnavailableError()
            }

            val msg = InboxMessageResBody.fromJson(response.toText(false)).message

            // Local flags start cleared, and receivedAt converts the created date string to epoch
            // milliseconds.
            val message = InboxMessage().apply {
                messageKey = msg.id
                subject = msg.message
                messageState = msg.state
                isRead = false
                isArchived = false
                isPinned = false
                receivedAt = msg.created.parseDate().toZonedDateTime().wrap().toEpochMillis()
                isValid = msg.isValid
            }
            messages.add(message)

        } catch (ex: NetworkUnavailableException) {
            status = Status.noConnection
        } catch (ex: RequestTimeoutException) {
            status = Status.noConnection
        } catch (ex: ServerException) {
            status = Status.loggedOff
        } catch (ex: InboxMessageUnavailableError) {
            status = Status.factory.messageUnavailable()
        } catch (ex: Exception) {
            status = ErrorStatus(ex, correlationId)
        }
        if (isStopped) return

        // After any caught error the list is empty and the status carries the reason.
        val model = MessageListState(status, messages, false)
        AppEvents.of("INBOX_MESSAGE_UPDATED").post("", model)
    }
}
