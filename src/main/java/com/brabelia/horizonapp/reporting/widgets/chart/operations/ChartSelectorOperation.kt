package com.brabelia.horizonapp.reporting.widgets.chart.operations

import android.content.Context
import androidx.work.WorkerParameters
import net.brimeza.ApiException
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl
import com.fenlanor.platform.framework.operations.BaseOperation
import app.dashboard2.DashboardManager
import app.widgets.load.ChartSelectorRequest
import app.widgets.load.WidgetLoadResult
import app.work2.WorkStash

class ChartSelectorOperation(appContext: Context,
                             workerParams: WorkerParameters)
  :BaseOperation(appContext, workerParams) {

  fun interface ResultCallback {
    fun onResult(result: WidgetLoadResult)
  }

  override suspend fun doWork(): Result {

    // parts already known when a failure is reported
    var index = 0
    // These are declared outside the try so the catch can report them. A failure before they are
    // read leaves index 0 and callback null.
    var runtimeSet: RuntimeSetCdl? = null
    var callback: ResultCallback? = null

    val result = try {
      val key = inputData.getString("parameterKey")
                ?: throw ApiException("Chart selector missing key parameter")

      val resource = WorkStash.takeStashed(key)

      // return error if we couldn't recover the selector parameters
      when (resource) {
        is ChartSelectorRequest -> { /* do nothing */ }
        else -> throw ApiException("Chart selector missing parameters")
      }

      // extract selector parameter parts that we need
      val requestId = resource.requestId
      val widgets = resource.widgets
      runtimeSet = resource.runtimeSet
      index = resource.index
      callback = resource.listener

      // get chart data
      val response = DashboardManager().downloadWidgetData(
        requestId, widgets, runtimeSet, correlationId)

      // return results to callback for final processing
      WidgetLoadResult(index, response, runtimeSet, null)
    }
    catch (e: Exception) {
      WidgetLoadResult(index, null, runtimeSet, e)
    }

    // With a null callback, the result, including any error, is dropped.
    callback?.onResult(result)

    // This always returns success. Errors reach the caller only through the callback.
    return Result.Success()
  }
}
