/*
 * Finishes showing a loaded dashboard. For a new dashboard it resets the filter toolbar, consumes
 * any pending deep-link page and sets up the page bar, then shows either the content or a status
 * view for the placeholder item. Afterwards it unchecks filter chips that no longer apply, hides
 * the loading animation, schedules a page dialog and, when the dashboard has an SDK program key,
 * registers that program again with the current callback.
 */
package dashboard

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import androidx.lifecycle.lifecycleScope
import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView
import com.brabelia.mobilesdk.TriggerSDK
import app.platform.DevicePrefs
import dialogs.PageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.getDeepLinkShareDashboard
import app.util.getDeepLinkSharePage
import app.sdk.content.SdkContext
import app.dashboard.tasks.DashboardRequestResult

suspend fun DashboardMainFragment.onDashboardSetupCompleted(requestResult: DashboardRequestResult) {
    val model = viewModel
    // Must be called while the view binding exists, since !! throws otherwise.
    val ui = binding!!
    if (requestResult.isNewDashboard) {
        val dashboard = model.dashboard!!
        ui.pagesToolbar.filtersByKey.clear()
        ui.pagesToolbar.selectedCount = 0
        val pageBar = ui.pageBar
        val prefs = DevicePrefs.instance
        val pendingId = getDeepLinkShareDashboard(prefs).get()
        val pendingName = getDeepLinkSharePage(prefs).get()
        // The pending page is consumed once, so reset it before opening the dashboard
        getDeepLinkShareDashboard(prefs).set(-1L)
        getDeepLinkSharePage(prefs).set("")
        // Example: a pendingId of -1 gives page 0 without any lookup, and a pendingId of 7 whose
        // name is not found also gives 0.
        val pageIndex = (if (pendingId >= 0L) model.findPageIndexByName(pendingName) else null) ?: 0
        pageBar.setup(dashboard, pageIndex)
        widgetRuntimeState.pageFragments.clear()
    }
    val item = requestResult.placeholderItem
    if (item.type == "NONE") {
        // The toolbar is shown only when it has chips.
        ui.pagesToolbar.visibility = if (ui.pagesToolbar.chips.isEmpty()) View.GONE else View.VISIBLE
        ui.contentFrame.visibility = View.VISIBLE
        ui.statusView.visibility = View.GONE
    } else {
        ui.pagesToolbar.visibility = View.GONE
        ui.contentFrame.visibility = View.GONE
        ui.statusView.visibility = View.VISIBLE
        ui.statusView.setItem(item)
        ui.pageBar.setupInvalidState(model.dashboardEntity?.name ?: "")
    }
    val toolbar: DashboardFilterBarView = ui.pagesToolbar
    val pageIds = viewModel.pageIds
    val dashboardState = viewModel.dashboardState
    val filters = dashboardState.getFiltersForPage(toolbar.filterKey)

    // Deselect every chip whose filter no longer belongs to the dashboard
    for (spec in toolbar.chips) {
        if (!pageIds.contains(spec.id) && spec.checked) {
            if (spec.id == "REVERT_CHIP_ID") {
                spec.index = 0
            }
            spec.checked = false
            val filter = filters.find { it.filterId == spec.id }
            if (filter != null) {
                // The chip's title is rebuilt from the filter before the filter is cleared.
                spec.title = filter.buildLabel()
                filter.clear()
            }
        }
    }
    // The whole chip range is refreshed because any chip may have changed in the loop.
    toolbar.recyclerView.adapter?.notifyItemRangeChanged(0, toolbar.chips.size)
    val loadingLayout = layLoading
    loadingLayout.visibility = View.GONE
    (loadingLayout.binding.fourth as LottieAnimationView).cancelAnimation()
    // Launched separately, so setup returns without waiting out the one-second delay.
    lifecycleScope.launch {
        delay(1000L)
        PageDialog(0).show(childFragmentManager)
    }
    val viewModel = this.viewModel
    val handler = sdkProgramCallback
    val programKey = viewModel.dashboard?.config?.programKeySdk ?: ""
    if (programKey.length > 0) {
        val prefs = DevicePrefs.instance
        val baseUrl = DevicePrefs.serverUrl.get()
        // Any callback already held for this server and key is removed before the program is
        // initialized with the current handler.
        TriggerSDK.removeCallback(baseUrl, programKey)
        SdkContext.initializeProgram(DevicePrefs.serverUrl.get(), programKey, handler)
    }
}
