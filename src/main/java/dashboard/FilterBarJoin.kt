/*
 * Drives the filter bar for the dashboard host. showFilters builds the shown page's chips once and
 * caches them by page id. A chip tap goes through openFilter to a picker that reports back to the
 * host, and a result or the undo chip marks the chip busy in pageIds, resets the shown widgets to
 * skeletons and sends a FILTER_UPDATE request. The bar's filterKey, its cached chips and the view
 * model's pageIds are the state these functions share.
 */
package dashboard

import android.view.View
import app.daltenia.DalteNiaCdlState
import app.daltenia.DalteNiaDialog
import app.dashboard.tasks.LoadTrigger
import app.datefilter.DateFilterFragment
import app.datefilter.DateFilterItem
import app.filter.options.FilterItemRow
import app.filter.options.FilterOptionsFragment
import app.ui.widgets.ChoiceItem
import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView

/**
 * The host's side of the filter bar: one chip per filter of the shown page (built from the view
 * model's filter states, kept per page in the bar's filtersByKey) and the undo slot after them; a
 * chip tap opens the picker of the filter's type, and a picker's result asks for the dashboard
 * again with the filter's runtime.
 */
fun DashboardMainFragment.showFilters(pageId: String) {
    // Does nothing without a view.
    val bar = binding?.pagesToolbar ?: return
    // revertFilters reads this key to find which page's filters the bar holds.
    bar.filterKey = pageId
    // Built only on the first visit to a page; later label and count changes are made on these
    // same ChoiceItem objects.
    bar.chips = bar.filtersByKey.getOrPut(pageId) {
        // A chip is busy (checked) while its filter's update is still being requested.
        val chips = viewModel.dashboardState.getFiltersForPage(pageId).map {
            // The selected count becomes the chip's index. For example, a filter with 2 options
            // selected shows 2, and revertFilters later overwrites it.
            ChoiceItem(it.filterId, "", "", it.buildLabel(), it.selectedCount, viewModel.pageIds.contains(it.filterId), false, null)
        }
        // A page without filters shows no undo button either.
        if (chips.isEmpty()) chips else chips + ChoiceItem(REVERT_CHIP_ID, "", "", "", 0, viewModel.pageIds.contains(REVERT_CHIP_ID), false, null)
    }
    // A page with no filters hides the bar entirely.
    bar.visibility = if (bar.chips.isEmpty()) View.GONE else View.VISIBLE
    // A new adapter on each call binds the chips of the page now shown.
    bar.recyclerView.adapter = DashboardFilterBarView.ChipAdapter(bar, bar.chips)
}

/** Opens the picker of the tapped chip's filter on the host's child fragment manager. */
fun DashboardMainFragment.openFilter(filterId: String) {
    val dashboard = viewModel.dashboard ?: return
    // An id missing from the dashboard's filters opens nothing; otherwise the existing filter
    // state is reused or created.
    val filter = viewModel.dashboardState.getOrCreateFilter(filterId, dashboard.filters[filterId] ?: return)
    // The picker is chosen by the state's runtime type; a type with no picker opens nothing.
    val picker = when (filter) {
        is FilterItemRow -> FilterOptionsFragment(dashboard, filter)
        is DateFilterItem -> DateFilterFragment(dashboard, filter)
        is DalteNiaCdlState -> DalteNiaDialog(dashboard, filter)
        else -> return
    }
    // Results come back to the host's onFilterApplied, which calls requestFilterUpdate.
    picker.listener = this
    picker.showDialog(childFragmentManager)
}

/**
 * A picker wrote a new selection (or the undo loaded the dashboard's defaults): the chip shows
 * progress until the FILTER_UPDATE request for the shown page ends (DashboardRequestOperation
 * drops the id from pageIds, onDashboardSetupCompleted ends the chip's progress).
 */
fun DashboardMainFragment.requestFilterUpdate(filterId: String) {
    // While the id is in pageIds, showFilters and updateFilterState show the chip as busy.
    viewModel.pageIds.add(filterId)
    binding?.pagesToolbar?.updateFilterState(filterId, viewModel.dashboardState)
    // The widgets are reset before the request, so none shows old data under the new selection.
    resetShownWidgets()
    requestDashboard(LoadTrigger.FILTER_UPDATE, filterId)
}

/** The undo button: every filter goes back to the dashboard's default runtime. */
fun DashboardMainFragment.revertFilters() {
    val dashboard = viewModel.dashboard ?: return
    val bar = binding?.pagesToolbar ?: return
    // The defaults are written into the runtime before any chip is relabelled, so buildLabel and
    // selectedCount read them.
    viewModel.widgetStateManager.loadRuntimeFilters(dashboard.defaultRuntimeSet.filters)
    viewModel.pageIds.add(REVERT_CHIP_ID)
    // Every chip's label and count go back to the defaults', on the chips the bar holds (it looks the tapped one up
    // in them); the undo chip shows progress until the request ends.
    val filters = viewModel.dashboardState.getFiltersForPage(bar.filterKey)
    // Chips are matched by filter id; a chip without a filter state, such as the undo chip, keeps
    // its values.
    bar.chips.forEach { chip -> filters.find { it.filterId == chip.id }?.let { chip.title = it.buildLabel(); chip.index = it.selectedCount } }
    bar.updateFilterState(REVERT_CHIP_ID, viewModel.dashboardState)
    resetShownWidgets()
    requestDashboard(LoadTrigger.FILTER_UPDATE, REVERT_CHIP_ID)
}

/** The shown page's widgets, whose data the FILTER_UPDATE request loads again, show their skeleton until it comes. */
private fun DashboardMainFragment.resetShownWidgets() =
    viewModel.widgetStateManager.getPageWidgets(viewModel.loadedPageName).forEach { it.resetToSkeleton() }

/**
 * Shares pageIds with real filter ids, so no filter may use this id.
 */
private const val REVERT_CHIP_ID = "REVERT_CHIP_ID"
