/*
 * Shows a filter's choices as chips in a flex layout, under a DatePickerView header with the
 * filter label and selection count, a search field that narrows the chips by title, and a Done
 * footer. Building the content copies the runtime filter's selected keys into selectedKeys and
 * snapshots them in initialSelection. Static options are drawn at once; dynamic lists enqueue a
 * background work request and wait for the FILTER_OPTION_SYNC_FINISHED message, which stores the
 * options in widgetStateManager and redraws on the UI scope. Chip taps edit selectedKeys. Done
 * writes the selection back only when it changed and the network is connected.
 */
package app.filter.options

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.ui.widgets.ChipView
import app.ui.widgets.ChoiceItem
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.filters.FilterDynamicOptionCdl
import com.brabelia.horizonapp.generated.filters.FilterOptionType
import com.brabelia.horizonapp.generated.filters.FilterRuntimeCdl
import com.brabelia.horizonapp.generated.filters.FilterType
import com.brabelia.horizonapp.reporting.filters.filter.operations.SingleMultiOptionsOperation
import com.fenlanor.platform.ui.inputs.SearchFieldView
import com.fenlanor.platform.ui.placeholder.PlaceholderView
import com.google.android.flexbox.FlexboxLayout
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl
import ui.dialog.DialogContainer
import ui.dialog.DialogSize
import ui.dialog.HorizontalAlignment
import ui.dialog.PhoneActionSheet
import ui.dialog.SizedDialogContainer
import app.filter.FilterFragmentBase
import app.ui.dialog.ActionDialogFooter
import ui.header.DatePickerView
import app.util.getSelectedDashboard
import app.util.hideKeyboard
import kotlinx.coroutines.launch
import messaging.MessageEvent
import messaging.MessageHub
import app.persistence.DashboardRepository
import app.placeholder.HubVariablePlaceholder
import app.platform.DeviceType
import app.platform.PlatformStores
import net.brimeza.ServiceRegistry
import app.status.Status2
import util.findChildView
import util.setAnimationColor
import util.ViewListUtils.toIntDp
import util.ChartUtilsKt
import app.views.ViewHolder
import app.work2.WorkStash
import java.util.Locale

class FilterOptionsFragment constructor(dashboard: DashboardCdl, filter: FilterItemRow) : FilterFragmentBase<FilterItemRow>(dashboard, filter),
    ActionDialogFooter.ActionListener,
    DatePickerView.Listener,
    ChipView.ChipListener,
    SearchFieldView.ActionListener {


    //region Notification
    override fun registerObservers(observerSet: MessageHub) {
        super.registerObservers(observerSet)

        // The handler is registered under filterId and only acts on HubVariablePlaceholder
        // payloads.
        observerSet.registerWithKey(
            MessageEvent.of("FILTER_OPTION_SYNC_FINISHED"), filterId
        ) { payload ->

            if (payload is HubVariablePlaceholder) {

                payload.hubVariable?.let {

                    // Only each option's code and text are carried into the ChoiceItem; the other
                    // fields get empty or default values, and dynamic lists key chips by code in
                    // itemKey.
                    val filterOptions = it.options.map { model ->

                        ChoiceItem("", model.code, "", model.text, 0, false, false, null)
                    }

                    // Options go into the shared widgetStateManager under filterId, which is where
                    // populateOptions reads them from.
                    widgetStateManager.filterOptions[filterId] = filterOptions
                }

                // The sync status decides below whether chips are drawn or the placeholder is
                // shown.
                val state = payload.status as Status2

                ServiceRegistry.instance.uiService.scope.launch {

                    // Binding is null after onDestroyView, so a sync result that arrives after the
                    // view is gone is dropped here.
                    val b = binding ?: return@launch

                    b.lotLoading.setVisibility(View.GONE)

                    // Only Status2.none draws the chips; any other status hides the spinner and
                    // shows the placeholder instead.
                    if (state == Status2.none) {
                        populateOptions("", false)
                    } else {
                        b.layPlaceholder.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    //endregion


    //region View bindings and fields
    private lateinit var headerView: DatePickerView

    /**
     * Set in createContentView and cleared in onDestroyView; the methods that use it with !! rely
     * on the view still existing.
     */
    private var binding: ViewHolder? = null

    private lateinit var searchFieldView: SearchFieldView

    /**
     * Holds keys produced by itemKey, not titles; selectItem checks containment, so a key is never
     * added twice.
     */
    private val selectedKeys = ArrayList<String>()

    private val optionSyncer: FilterPanelBase = FilterPanelBase()
    //endregion

    //region UI update + picker creation
    private var initialSelection: ArrayList<String> = arrayListOf()

    /**
     * A vertical stack of the header first and then the search field, which gets 16dp side
     * margins.
     */
    override fun createHeaderView(): ViewGroup {

        val contentView = LinearLayout(requireContext())

        contentView.orientation = LinearLayout.VERTICAL

        headerView = DatePickerView(requireContext())

        headerView.setListener(this)

        contentView.addView(headerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        searchFieldView = SearchFieldView(requireContext(), null)

        searchFieldView.setListener(this)

        searchFieldView.setIndicatorShown(false)

        searchFieldView.setHint(ChartUtilsKt.wrapIndex(R.string.system_search).getString2())

        val searchParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        searchParams.leftMargin = toIntDp(16)

        searchParams.rightMargin = toIntDp(16)

        contentView.addView(searchFieldView, searchParams)

        return contentView
    }

    /**
     * The footer has one action at index 0; onActionSelected does not look at the index.
     */
    override fun createFooterView(): ViewGroup = ActionDialogFooter(requireContext())
        .also {
            it.addAction(0, ChartUtilsKt.wrapIndex(R.string.system_done).getString2(), true)
            it.rebuildButtons()
            it.setListener(this)
        }

    @SuppressLint("SetTextI18n")
    private fun updateTitle() {
        // With label "Region" and three selected keys this shows "Region (3)".
        headerView.setTitle("${filter.filterCdl.label} (${selectedKeys.size})")
    }

    override fun createContentView(): ViewGroup {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_filter_single, null, false)
        val layDialogList = findChildView<FlexboxLayout>(view, R.id.layDialogList)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layDialogList))
        val layPlaceholder = findChildView<PlaceholderView>(view, R.id.layPlaceholder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layPlaceholder))
        val lotLoading = findChildView<LottieAnimationView>(view, R.id.lotLoading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lotLoading))
        // Any of the three child views missing from the layout throws above, before binding is
        // set.
        val b = ViewHolder(view as FrameLayout, layDialogList, layPlaceholder, lotLoading)
        binding = b
        b.lotLoading.setAnimationColor(ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor())
        b.layPlaceholder.setVisibility(View.GONE)

        widgetStateManager.getRuntimeFilter(filterId)?.let {
            if (it is FilterRuntimeCdl) {
                selectedKeys.addAll(it.selected)
            }
        }
        // Snapshot used by onActionSelected to tell whether the user changed anything.
        initialSelection.addAll(selectedKeys)

        updateTitle()

        when(val option = this.filter.filterCdl.option) {
            is FilterDynamicOptionCdl -> {
                b.lotLoading.setVisibility(View.VISIBLE)

                // Dynamic options are not known yet, so the spinner stays up until the sync
                // message arrives.
                val hubVariableDef = option.hubVariableDef

                // Options of a dynamic list are loaded by a background work request
                val dashboard = DashboardRepository().getDashboard(getSelectedDashboard(PlatformStores.instance).value)

                // If no dashboard is found, no work is enqueued and the loading animation stays
                // visible.
                if (dashboard != null) {
                    // The dashboard's modifiedAt value is sent under the "hudId" key together with
                    // filterId and the hub variable definition as JSON.
                    val hubId = dashboard.modifiedAt
                    val hubVariableJson = hubVariableDef.toJson()
                    val request = OneTimeWorkRequest.Builder(SingleMultiOptionsOperation::class.java)
                        .setInputData(
                            workDataOf(
                                "filterId" to filterId,
                                "hudId" to hubId,
                                "hubVariableDef" to hubVariableJson
                            )
                        )
                        .build()
                    // The request is queued under the "FILTERS" name through WorkStash.
                    WorkStash.enqueueWork("FILTERS", request)
                }

            }
            else -> {

                b.lotLoading.setVisibility(View.GONE)

                // Static options are expected to be in widgetStateManager already; initialLoad
                // false skips refreshFilter.
                populateOptions("", false)
            }
        }

        (FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).run {

            leftMargin = toIntDp(16)

            rightMargin = toIntDp(16)

            topMargin = toIntDp(16)

            // The inflated layout is wrapped in a FrameLayout with 16dp left, right and top
            // margins, and this return leaves createContentView from inside run.
            return FrameLayout(requireContext()).apply {

                addView(view, this@run)
            }
        }
    }

    /**
     * Phones get an action sheet, other devices a small centred dialog; both report back to this
     * fragment as listener.
     */
    override fun createBaseDialogContainer(): DialogContainer = when {
        ServiceRegistry.instance.uiService.deviceType == DeviceType.PHONE -> PhoneActionSheet(
            requireContext(),
            true,
            true
        ).also { sheet ->
            sheet.setListener(this)
        }
        else -> SizedDialogContainer(
            requireContext(),
            true,
            true,
            HorizontalAlignment.CENTER,
            DialogSize.SMALL
        ).also { sheet ->
            sheet.setListener(this)
        }
    }

    /**
     * Rebuilds every chip from scratch, so each call also resets chip colours from the current
     * selectedKeys.
     */
    private fun populateOptions(query: String, initialLoad: Boolean) {

        binding!!.layDialogList.removeAllViews()

        // With no options stored for this filter, the list stays empty.
        val options = widgetStateManager.filterOptions[filterId] ?: emptyList()

        // Matching is a case-insensitive substring test on the title in the default locale, so
        // query "NOR" keeps "North" and drops "South".
        options.forEach { item ->

            if(query.isNotEmpty() && !item.title.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()), ignoreCase = false)) {
                return@forEach
            }

            val chipView = ChipView(requireContext())

            ChipView.bind(chipView, item, selectedKeys.contains(itemKey(item)))

            chipView.listener = this

            binding!!.layDialogList.addView(chipView)
        }

        // Only search-driven rebuilds pass true and trigger refreshFilter.
        if (initialLoad) {

            refreshFilter()
        }
    }

    override fun onQueryCleared() {}

    /**
     * Every keystroke rebuilds the chip list with the current query.
     */
    override fun onQueryChanged(query: String) = populateOptions(query, true)
    //endregion

    private fun itemKey(item: ChoiceItem?): String = when {

        item == null -> ""

        // Dynamic lists always key by code; otherwise code wins only when non-empty and different
        // from id, e.g. code "EU" with id "7" gives "EU", while an empty code falls back to
        // selector. A null item yields "".
        filter.filterCdl.option.type == FilterOptionType.DYNAMIC_LIST -> item.code

        else -> if (item.code.isNotEmpty() && item.id != item.code) item.code else item.selector
    }

    /**
     * With useSingleFilter the list is cleared first, so exactly one key remains afterwards.
     */
    private fun selectItem(item: ChoiceItem, useSingleFilter: Boolean = false) {
        hideKeyboard(this)
        if (useSingleFilter) {
            selectedKeys.clear()
        }
        itemKey(item).let {
            if (!selectedKeys.contains(it)) {
                selectedKeys.add(it)
            }
        }
    }

    //region Toolbar button callbacks + listener callbacks

    override fun onActionSelected(actionIndex: Int) {
        // The dialog closes whether or not anything is applied; offline or unchanged selections
        // are simply not written back.
        closeDialog()

        val canApply = ServiceRegistry.instance.storageService.networkState.connected

        // Order is ignored: initial [a, b] and current [b, a] count as unchanged, while [a]
        // against [a, b] counts as changed.
        val hasNewUserSelection = !(selectedKeys.size == initialSelection.size && selectedKeys.containsAll(initialSelection))

        if (hasNewUserSelection && canApply) {

            // Only a FilterRuntimeCdl runtime filter receives the new keys; any other type is left
            // as it was.
            when (val previousSelection = widgetStateManager.getRuntimeFilter(filterId)) {
                is FilterRuntimeCdl -> previousSelection.selected = selectedKeys
            }

            // The listener gets the filter definition after the runtime filter has been updated.
            listener?.onFilterApplied(filter.filterCdl)
        }
    }

    /**
     * Tapping a selected chip removes its key in both modes; tapping an unselected one adds it,
     * and single select drops every other key first.
     */
    override fun onItemSelected(item: ChoiceItem) {
        val key = itemKey(item)
        val isSelected = selectedKeys.contains(key)

        when (this.filter.filterCdl.type) {
            FilterType.MULTISELECT -> {
                if (isSelected) {
                    hideKeyboard(this)
                    selectedKeys.remove(itemKey(item))
                } else {
                    selectItem(item, useSingleFilter = false)
                }
            }
            FilterType.SINGLESELECT -> {
                if (isSelected) {
                    hideKeyboard(this)
                    selectedKeys.remove(itemKey(item))
                } else {
                    selectItem(item, useSingleFilter = true)
                }
            }
            else -> {}
        }

        // Every chip is recoloured, not only the tapped one, because a single-select tap can
        // deselect a different chip.
        binding!!.layDialogList.children.forEach {
            if (it !is ChipView) {
                return@forEach
            }

            val itemValue = it.item

            // A chip without an item is shown as unselected.
            val value = itemValue?.let { chipItem -> selectedKeys.contains(itemKey(chipItem)) } ?: false

            it.updateColors(value)
        }

        updateTitle()
    }
    //endregion

    override fun onDestroyView() {
        // Cleared before super so the sync handler and other late callbacks see null instead of
        // views that are being destroyed.
        binding = null
        super.onDestroyView()
    }
}
