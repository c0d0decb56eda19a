/*
 * Renders a dashboard chart widget: it inflates the chart layout, binds a selector dropdown and a
 * GraphLayout, and shows the graph, a no-data message or a not-supported message. populateContent
 * builds the binding and renders once, and onBound renders again later, with graphConfigured
 * keeping the renderer setup to a single run. Picking a dropdown item updates the first selector
 * state in a runtime set, stashes a ChartSelectorRequest and enqueues a ChartSelectorOperation
 * work request. onResult restores widget state from the result, then on the UI scope resets the
 * renderer selection, reverts the dropdown if restoring failed and toggles its progress.
 */
package app.widget.chart

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.banner.BannerMessage
import app.dashboard.widget.BaseWidgetComponent
import app.ui.dropdown.DropdownItem
import app.error.AppError
import app.event.TextInfoFragment
import app.graphs2.GraphDataKt.getSeriesList
import app.ui.fragments.MultiStateHolder
import app.ui.views.CalendarHeaderBinding
import app.ui.views.WidgetHost
import app.widgets.load.ChartSelectorRequest
import app.widgets.load.WidgetLoadResult
import app.work2.WorkStash
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.charts.ChartRuntimeCdl
import com.brabelia.horizonapp.generated.charts.ChartRuntimeSelectorStateCdl
import com.brabelia.horizonapp.generated.charts.ChartWidgetCdl
import com.brabelia.horizonapp.generated.charts.ChartWidgetData
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel
import com.brabelia.horizonapp.generated.graphs.GraphType
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout
import com.brabelia.horizonapp.reporting.widgets.chart.operations.ChartSelectorOperation
import com.facebook.shimmer.ShimmerFrameLayout
import com.fenlanor.platform.ui.dropdown.LoadingDropdownView
import kotlinx.coroutines.launch
import net.brimeza.ServiceRegistry
import util.findChildViewById
import util.DpUtils
import util.SdkUtils.copyCdl
import util.ChartUtilsKt
import java.util.concurrent.CancellationException

/** The chart widget with its GraphLayout and selector dropdown */
class ChartWidget(host: WidgetHost) :
    BaseWidgetComponent<ChartWidgetCdl, ChartWidgetController>(host),
    GraphLayout.LayoutListener,
    // when chart spinner selection changed
    LoadingDropdownView.LoadingDropdownListener,
    // operation result callback
    ChartSelectorOperation.ResultCallback {

    /**
     * Set in populateContent, so every method that touches binding (onBound, onResult, onAction,
     * the show helpers) throws if it runs before populateContent.
     */
    internal lateinit var binding: CalendarHeaderBinding
    /**
     * Shared by populateContent and onBound so that setConfigResult and layGraph.setup run at most
     * once for this instance.
     */
    private var graphConfigured: Boolean = false
    private lateinit var lblPlaceholder: TextView

    override fun populateContent(container: FrameLayout) {
        // Inflated with attachToRoot false and then added by hand, so the inflated root view
        // itself is the one wrapped in the binding below.
        val view = LayoutInflater.from(itemContext).inflate(R.layout.model_chart, container, false)
        container.addView(view)

        val drpChartSelector = view.requireChildView<LoadingDropdownView>(R.id.drpChartSelector)
        val layGraph = view.requireChildView<GraphLayout>(R.id.layGraph)
        val layNoData = view.requireChildView<View>(R.id.layNoData)
        val lblSuppress = view.requireChildView<TextView>(R.id.lblSuppress)

        // The cast requires the root of model_chart to be a FrameLayout; any other root type
        // throws here.
        binding = CalendarHeaderBinding(
            view as FrameLayout,
            drpChartSelector,
            layGraph,
            MultiStateHolder.bindNoDataView(layNoData),
            lblSuppress
        )
        // Registers this widget for the GraphLayout callbacks onAction, onLayoutChanged,
        // onGraphError and getFragmentManager.
        layGraph.setListener(this)

        lblPlaceholder = binding.root.findViewById(R.id.lblNoData)

        // With no data yet, the views are bound but nothing is shown; onBound renders once data
        // exists.
        val data = widgetState.data as ChartWidgetData? ?: return
        when {
            // The unsupported check wins over the data check, so a config whose series are all
            // UNKNOWN never reaches the graph, even with data.
            isUnsupported() -> {
                showNotSupported()
            }

            else -> {
                val hasData = data.dataSet.renderModels.hasData()
                // Runs whenever the chart is supported, so the selector appears even when the
                // no-data message is shown.
                setupSelector()

                when {
                    hasData -> {
                        widgetState.chartRenderer.setConfigResult(data.dataSet.configResult)
                        binding.layGraph.setup(widgetState.chartRenderer)
                        graphConfigured = true
                        // Passes false as isLeaderPage here, while onBound passes true.
                        updateSuppressLabel(data, false)
                    }

                    else -> {
                        showNoData()
                    }
                }
            }
        }
    }

    /** Finds a required child view, failing with the missing view's resource name */
    private fun <T : View> View.requireChildView(id: Int): T =
        findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /** Returns whether graph should be replaced with text label */
    private fun isUnsupported(): Boolean {
        // all on an empty map returns true, so a config with no series counts as unsupported.
        return definition.config.seriesConfigs.all { it.value.type == GraphType.UNKNOWN }
    }

    /** Sets up the chart selector with options from config */
    private fun setupSelector() {
        val selectorConfig = widgetState.chartRenderer.config.selectorConfig
        // Only the first selector config is used; any later entries are ignored, matching
        // onItemSelected, which edits only selector state 0.
        if (selectorConfig.isNotEmpty()) {
            with(binding.chartSelector) {
                // Item ids are option positions, e.g. options A, B, C become ids 0, 1, 2, so the
                // id passed to onItemSelected is an index into these options.
                val items = selectorConfig.first().options
                    .mapIndexed { index, label -> DropdownItem(index, label) }
                val selectedIndex = widgetState.selectedIndex
                this.items = items.toList()
                selectedId = selectedIndex
                updateSelection(selectedIndex)

                showPlaceholder = showPlaceholder
                // Swaps the text: when the placeholder is shown, the saved text comes back;
                // otherwise the current text is saved and cleared.
                placeholderText = if (showPlaceholder) savedPlaceholder else {
                    savedPlaceholder = placeholderText
                    ""
                }
            }
            binding.chartSelector.listener = this
            binding.chartSelector.placeholderText = selectorConfig.first().label
            binding.chartSelector.visibility = View.VISIBLE
        }
    }

    /** Hands the measured graph layout and its size to the renderer */
    override fun onAction() {
        widgetState.chartRenderer.attachLayout(binding.layGraph)
        widgetState.chartRenderer.updateContainerSize(widgetWidth, binding.layGraph.measuredHeight)
        detachListener()
    }

    /**
     * Dropdown selection changed, stores the selection and schedules loading of its data
     */
    override fun onItemSelected(newId: Int) {
        val controller = widgetState
        val requestInstanceId = runtimeSetId
        val stateManager = dashboardState
        val runtimeSet: RuntimeSetCdl = copyCdl(stateManager.runtimeSet)
        // Throws if this widget's entry in the runtime set is missing or is not a ChartRuntimeCdl.
        val chartRuntime = runtimeSet.widgets[controller.entityId] as ChartRuntimeCdl
        val selectorStates = chartRuntime.selectorStates
        // An empty list gets a state for selector 0 with the new index; otherwise only the first
        // state's index is overwritten.
        if (selectorStates.isEmpty()) {
            selectorStates.add(ChartRuntimeSelectorStateCdl(0, newId))
        } else {
            selectorStates[0].selectedOptionIndex = newId
        }
        // The request carries just this widget's own request together with the edited runtime set.
        val widgetRequests = mutableListOf(controller.createRequest())
        val request = ChartSelectorRequest(this, requestInstanceId, newId, widgetRequests, runtimeSet)
        // The work input holds only the value returned by WorkStash.stash, under "parameterKey",
        // not the request itself.
        val parameter = WorkStash.stash(request)
        val workRequest = OneTimeWorkRequest.Builder(ChartSelectorOperation::class.java)
            .setInputData(workDataOf("parameterKey" to parameter))
            .build()
        WorkStash.enqueueWork("WIDGET", workRequest)
    }

    /** Handles the result of the chart selector operation */
    override fun onResult(result: WidgetLoadResult) {
        // Stays false when restoreState throws, which makes the UI block revert the dropdown to
        // previousId.
        var restored = false
        try {
            restored = widgetState.restoreState(result, dashboardState)
        } catch (ce: CancellationException) {
            // ignore ?!
        } catch (e: Exception) {
            ServiceRegistry.accountService.show(BannerMessage.fromException(e, null, null))
        }
        // The cleanup is launched whether restoring succeeded, failed or was cancelled, so
        // toggleProgress is reached every time.
        ServiceRegistry.uiService.scope.launch {
            widgetState.chartRenderer.selectIndex(-1)
            with(binding.chartSelector) {
                if (!restored) {
                    updateSelection(previousId)
                }
                toggleProgress()
            }
            detachListener()
        }
    }

    /** Renders the current widget data */
    override fun onBound() {
        // Same branching as populateContent, but it also sets visibility, because an earlier
        // showNoData may have hidden the graph.
        val data = widgetState.data as ChartWidgetData? ?: return
        when {
            isUnsupported() -> {
                showNotSupported()
            }

            else -> {
                when {
                    data.dataSet.renderModels.hasData() -> {
                        binding.layNoData.linearLayout.visibility = View.GONE
                        binding.layGraph.visibility = View.VISIBLE
                        // Covers the case where populateContent found no data, so the renderer is
                        // configured the first time data shows up here.
                        if (!graphConfigured) {
                            widgetState.chartRenderer.setConfigResult(data.dataSet.configResult)
                            binding.layGraph.setup(widgetState.chartRenderer)
                            graphConfigured = true
                        }
                        updateSuppressLabel(data, true)
                    }

                    else -> {
                        showNoData()
                    }
                }
            }
        }
    }

    /** Hands the data set to the renderer and shows or hides the suppression label */
    private fun updateSuppressLabel(data: ChartWidgetData, isLeaderPage: Boolean) {
        // Prefers the data cached for the selected index and falls back to the widget's own data
        // set when that index has no entry.
        val series = widgetState.dataByIndex[widgetState.selectedIndex]?.dataSet ?: data.dataSet
        widgetState.chartRenderer.enqueueDataSet(series, isLeaderPage)
        // The label appears if any series in any render model of data.dataSet has valuesSuppressed
        // set.
        val hasSuppressedValues = data.dataSet.renderModels.any {
            getSeriesList(it).any { series ->
                series.valuesSuppressed
            }
        }
        if (hasSuppressedValues) {
            binding.lblSuppress.text = definition.suppressLabel
            binding.lblSuppress.visibility = View.VISIBLE
        } else {
            binding.lblSuppress.visibility = View.GONE
        }
    }

    /** Shows the given message in an info dialog */
    override fun onGraphError(message: String) {
        // Shows no dialog when there is no main fragment.
        mainFragment?.childFragmentManager?.let {
            val textInfoFragment = TextInfoFragment("", message)
            textInfoFragment.showDialog(it)
        }

    }

    /**
     * Returns null when there is no main fragment.
     */
    override fun getFragmentManager(): FragmentManager? =
        mainFragment?.childFragmentManager

    override fun onLayoutChanged() {
        detachListener()
    }

    /** Show chart placeholder skeleton */
    override fun showSkeleton(container: ShimmerFrameLayout) {
        MultiStateHolder.inflateSkeletonChart(
            LayoutInflater.from(itemContext),
            container,
            true
        )
    }

    /**
     * showNoData and showNotSupported share the no-data container and differ only in the string
     * they put into lblPlaceholder.
     */
    private fun showNoData() {
        binding.layGraph.visibility = View.GONE
        binding.layNoData.linearLayout.visibility = View.VISIBLE
        lblPlaceholder.text = ChartUtilsKt.wrapIndex(R.string.widget_nodata_found).getString2()
    }

    private fun showNotSupported() {
        binding.layGraph.visibility = View.GONE
        binding.layNoData.linearLayout.visibility = View.VISIBLE
        lblPlaceholder.text =
            ChartUtilsKt.wrapIndex(R.string.widget_chart_not_supported).getString2()
    }

    @Suppress("MagicNumber")
    private fun List<GraphRenderModel>.hasData(): Boolean {
        // A registered widget error makes the result false whatever the models hold, so callers
        // show the no-data message.
        if (DpUtils.getWidgetError(AppError.Companion).isRegistered) return false
        // True if at least one model has values; an empty list gives false.
        return any { renderModel -> !renderModel.hasEmptyValues }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
