/*
 * A worker reads a drill-down state stashed under the key given in its input. It asks the state's
 * sync manager to prepare a runtime bundle for the source row, then downloads sheet data for it
 * and passes data, bundle, row and status to the stashed listener. Exceptions are turned into a
 * status instead of a failed work result, and every path returns success. Stopping the worker
 * skips the listener call.
 */
package com.brabelia.horizonapp.reporting.widgets.datagrid.operations

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.brabelia.horizonapp.generated.sheets.DataGridRowData
import com.brabelia.horizonapp.generated.sheets.SheetData
import com.fenlanor.platform.framework.operations.BaseOperation
import app.dashboard.state.RuntimeBundle
import app.datagrid2.DataGridRowContext as DrillDownResult
import app.datagrid2.DrillDownState
import app.error.AppError
import net.brimeza.ApiException
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import app.status.ErrorStatus
import app.status.Status2
import util.ViewListUtils
import app.work2.WorkStash

class DataGridDrillDownOperation(appContext: Context, workerParams: WorkerParameters) : BaseOperation(appContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        var listener: DrillDownResultListener? = null

        var runtimeBundle: RuntimeBundle? = null
        var data: SheetData? = null
        var sourceRowData: DataGridRowData? = null
        // Stays Status2.none when the download succeeds, and also when the state has no sync
        // manager.
        var status: Status2 = Status2.none

        try {
            val workKey = inputData.getString("parameterKey")
                    ?: throw ApiException("Data grid drill down missing key parameter")

            // Returning here leaves the stashed state untaken.
            if (isStopped) return Result.success()

            // A missing entry, or one that is not a DrillDownState, throws. No listener has been
            // read at that point, so nobody is notified.
            val state = WorkStash.takeStashed(workKey) as? DrillDownState
                    ?: throw ApiException("Data grid drill down missing parameters")

            val rowData = state.rowData
            sourceRowData = rowData
            listener = state.listener

            val request = state.request
            val runtimeSet = state.runtimeSet
            val syncManager = state.syncManager

            ViewListUtils.evaluateTriggers(ViewListUtils.singletonListOf(AppError.ofDescription(
                    "Data Grid View All Download Error"
            )), true)

            if (syncManager != null) {
                val bundle = syncManager.prepareDrillDown(runtimeSet, rowData)
                runtimeBundle = bundle

                // A result that is not SheetData fails the cast, and the general catch below turns
                // that into an ErrorStatus.
                data = syncManager.downloadData(bundle.runtimeSet, request, correlationId) as SheetData
            }
        } catch (e: ConnectionUnavailableException) {
            // Connection and host failures both map to noConnection; any other exception is
            // wrapped with the correlation id.
            status = Status2.noConnection
        } catch (e: InvalidHostException) {
            status = Status2.noConnection
        } catch (e: Exception) {
            status = ErrorStatus(e, correlationId)
        }

        if (isStopped) return Result.success()

        // Data and bundle are null when there was no sync manager or when a step failed before
        // they were set.
        listener?.onDrillDownResult(DrillDownResult(data, runtimeBundle, sourceRowData, status))

        return Result.success()
    }

    interface DrillDownResultListener {
        fun onDrillDownResult(result: DrillDownResult)
    }
}
