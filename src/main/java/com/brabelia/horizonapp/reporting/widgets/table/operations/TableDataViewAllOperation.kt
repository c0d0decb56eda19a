/*
 * Runs as a background work job that looks up a stashed table model by key, downloads its table
 * data through the model's sync manager, and posts the outcome as a SheetViewModel on one of two
 * "download finished" message events. Exceptions are turned into a status that travels with the
 * posted sheet, so the job returns Success on every path, whether or not the download worked.
 */
package com.brabelia.horizonapp.reporting.widgets.table.operations

import android.content.Context
import androidx.work.WorkerParameters
import app.error.AppError
import com.brabelia.horizonapp.generated.sheets.SheetData
import com.fenlanor.platform.framework.operations.BaseOperation
import net.brimeza.ApiException
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import extensions.evaluateTriggers
import util.ViewUtil
import messaging.MessageEvent
import sheet.table.SheetViewModel
import sheet.table.TableWidgetModel
import app.work2.WorkStash
import app.status.ErrorStatus
import app.status.Status2

class TableDataViewAllOperation(appContext: Context, workerParams: WorkerParameters) : BaseOperation(appContext, workerParams) {
    override suspend fun doWork(): Result {
        var data: SheetData? = null
        var status: Status2 = Status2.none
        var isInitialDownload = true
        try {
            listOf(AppError.ofDescription("Comment View All Download Error"),
                    AppError.ofDescription("Table View All Download Error")).evaluateTriggers(false)
            val key = inputData.getString("parameterKey")
                    ?: throw ApiException("Table data view all down missing key parameter")

            // When the job has been stopped this early, it returns before the stash is read, and
            // nothing is posted.
            if (isStopped) return Result.Success()

            val stashed = WorkStash.takeStashed(key)
            // A null or non-TableWidgetModel value for the key falls through to the general catch
            // below and is posted as an ErrorStatus.
            if (stashed !is TableWidgetModel) throw ApiException("Table data view all missing parameters")
            val request = stashed.request
            val runtimeSet = stashed.runtimeSet
            val tableSyncManager = stashed.syncManager
            // This flag picks which event is posted below; if anything throws before this line, it
            // keeps its default of true, so early failures go to the initial-download event.
            isInitialDownload = stashed.editable
            // Without a sync manager, data stays null and status stays none, so an empty sheet
            // with no error is posted.
            if (tableSyncManager != null) {
                val runtimeSet2 = tableSyncManager.applyPaging(runtimeSet)
                data = tableSyncManager.downloadData(runtimeSet2, request, correlationId)
            }
        } catch (e: ConnectionUnavailableException) {
            status = Status2.noConnection
        } catch (e: InvalidHostException) {
            status = Status2.noConnection
        } catch (e: Exception) {
            status = ErrorStatus(e, correlationId)
        }

        // A stopped job posts nothing, even if data was downloaded.
        if (isStopped) return Result.Success()

        val sheet = SheetViewModel(data, status)
        if (isInitialDownload) ViewUtil.getTableInitialDownloadDataFinished(MessageEvent.Companion).post("", sheet)
        else ViewUtil.getTableDownloadDataFinished(MessageEvent.Companion).post("", sheet)
        return Result.Success()
    }
}
