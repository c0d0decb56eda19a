/*
 * Base RecyclerView holder for dashboard widgets: it inflates a card frame into its own
 * FrameLayout item, styles the card by device type, and shows the skeleton, content or placeholder
 * container according to the visibilities in the widget state's stateHolder. Subclasses supply
 * showSkeleton and populateContent, and renderState decides when each one runs, with
 * isSkeletonShown and isContentShown stopping repeat builds. Header action icons are added in init
 * from the definition and config flags, and onAction matches the tapped view's tag against the
 * same drawable ids. Fragment, manager and state all come from the host at construction, and bind
 * wires the header listener.
 */
package app.dashboard.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerMessage
import app.dashboard.tasks.DashboardMainViewModel
import app.export.dialog.InfoboxDialog
import app.export.dialog.WidgetExportDownloadDialog
import app.logging.Logging
import app.platform.DeviceType
import app.reporting.keydrivers.KeyDriversWidgetRenderer
import app.scatterchart.widget.ScatterChartWidgetView2
import app.ui.fragments.MultiStateWidgetParts
import app.ui.views.WidgetHost
import app.widget.chart.ChartWidgetView
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.databinding.WidgetBaseBinding
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl
import com.brabelia.horizonapp.generated.widgets.WidgetCdl
import com.brabelia.horizonapp.generated.widgets.WidgetType
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout
import com.facebook.shimmer.ShimmerFrameLayout
import dashboard.DashboardMainFragment
import dashboard.ViewRunnable
import delegates.DelegateHolder
import kpi.widget.KpiWidgetBuilder
import net.brimeza.ServiceRegistry
import sizing.WidgetWidthCalculator
import util.SdkUtils.copyCdl
import util.ChartUtilsKt
import util.toFloatDp
import util.toIntDp

/**
 * M is the widget definition type and S the widget state type; the item view is a new FrameLayout
 * that is full width and as tall as its content.
 */
internal abstract class WidgetViewHolder2<M : WidgetCdl, S : BaseWidgetState>(
    @JvmField protected val host: WidgetHost,
) : RecyclerView.ViewHolder(
    FrameLayout(host.context).apply {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    },
), WidgetHeaderLayout.ActionListener, BaseWidgetView.ActionListener {

    // Called from the no-argument detachListener when a listener is set.
    interface WidgetListener {
        fun onWidgetDetached()
    }

    // Only ever set to true here, so showSkeleton runs at most once per holder; later skeleton
    // states only change its visibility.
    private var isSkeletonShown = false
    // Set by renderContent and cleared when the state falls back to the skeleton; while it is
    // true, renderState does not rebuild the content.
    @JvmField var isContentShown = false

    // Set only in init from the host; when it is null, sharing, download and infobox do nothing
    // and runtimeSetId returns 0.
    var mainFragment: DashboardMainFragment? by DelegateHolder<DashboardMainFragment?>(null)
        private set
    private var listener: WidgetListener? by DelegateHolder<WidgetListener?>(null)

    /** The listener told when the widget lets go of its page (the page's adapter). */
    var value: WidgetListener?
        get() = listener
        set(value) { listener = value }

    @JvmField var baseBinding: WidgetBaseBinding
    // Supplies the formatters used when sharing and the runtimeSet used for download.
    @JvmField protected var dashboardState: DashboardWidgetManager
    @JvmField protected val widgetDefinition: M
    @JvmField val widgetState: S
    // The state's entityId, used only to tag log lines.
    protected val widgetKey: String

    // The same model and state under the other names the Java widget views read them by.
    @JvmField protected val definition: M
    @JvmField protected val cdl: M
    @JvmField protected val state: S
    @JvmField protected val controller: S
    @JvmField protected val viewModel: S
    @JvmField protected val model: S

    init {
        // Inflated into the item FrameLayout built in the superclass constructor call, so the card
        // becomes the item's content.
        baseBinding = WidgetBaseBinding.inflate(LayoutInflater.from(host.context), itemView as FrameLayout)

        val padding = getPadding()
        val lp = baseBinding.layCardContainer.layoutParams as FrameLayout.LayoutParams
        val deviceType = ServiceRegistry.uiService.deviceType
        // Tablet: 8dp margins on all sides, no elevation, a 16dp rounded outline and a 1dp border.
        // Phone: 1dp margins at top and bottom only.
        if (deviceType == DeviceType.TABLET) {
            lp.marginStart = padding
            lp.topMargin = padding
            lp.marginEnd = padding
            lp.bottomMargin = padding
            baseBinding.layCardContainer.elevation = ChartUtilsKt.wrapIndex(R.dimen.ev_none).getDimension2()
            baseBinding.layCardMidContainer.background = GradientDrawable().apply {
                cornerRadius = 16.toFloatDp()
                setStroke(0, ChartUtilsKt.wrapIndex(R.color.ds_altSecondary).getColor())
            }
            // Children are clipped to the rounded background. The border is set as the foreground
            // so it is drawn over the content rather than hidden under it.
            baseBinding.layCardMidContainer.clipToOutline = true
            baseBinding.layCardMidContainer.foreground = GradientDrawable().apply {
                cornerRadius = 16.toFloatDp()
                setStroke(1.toIntDp(), ChartUtilsKt.wrapIndex(R.color.ds_altSecondary).getColor())
            }
        } else {
            lp.topMargin = padding
            lp.bottomMargin = padding
        }
        // The params are assigned again so the changed margins take effect.
        baseBinding.layCardContainer.layoutParams = lp

        val dashboard = host.dashboard
        val widgetPage = host.page
        mainFragment = host.mainFragment
        dashboardState = host.manager
        widgetState = host.widgetState as S
        // The definition is read from the state, so the two always describe the same widget.
        widgetDefinition = widgetState.model as M
        widgetKey = widgetState.entityId
        definition = widgetDefinition
        cdl = widgetDefinition
        state = widgetState
        controller = widgetState
        viewModel = widgetState
        model = widgetState

        with(baseBinding.widgetHeader) {
            // The menu stays hidden until renderState sees content as visible. Icons are added in
            // this order: share, info, download. For example, exportable with shareable and
            // downloadable set and a non-empty infobox gives all three icons, while a
            // non-exportable widget can get only the info icon.
            setMenuVisibility(false)
            setTitle(widgetDefinition.label)
            if (widgetDefinition.exportable && widgetState.config.shareable) {
                addActionItem(R.drawable.ic_share_black_24dp)
            }
            val infobox = widgetDefinition.infobox
            if (infobox != null && infobox.info.isNotEmpty()) {
                addActionItem(R.drawable.ic_info_outline_black_24dp)
            }
            if (widgetDefinition.exportable && widgetState.config.downloadable) {
                addActionItem(R.drawable.ic_get_app_24)
            }
        }

        // Builds the content straight away instead of waiting for the state to mark it visible.
        if (widgetState.config.showContentImmediately) {
            baseBinding.layWidgetContentContainer.visibility = View.VISIBLE
            renderContent()
        } else {
            renderState(widgetState)
        }
    }

    // Receives the emptied skeleton container.
    abstract fun showSkeleton(container: ShimmerFrameLayout)

    // Receives the emptied content container. It may run again after a reset to the skeleton.
    abstract fun populateContent(container: FrameLayout)

    val itemContext: Context
        get() = itemView.context

    fun itemContext(): Context = itemView.context

    // The item's context and the host fragment under the names the Java widget views call.
    fun getContext(): Context = itemView.context

    fun getWidgetContext(): Context = itemView.context

    fun getHostContext(): Context = itemView.context

    fun getHostFragment(): DashboardMainFragment? = mainFragment

    // Passed as the last argument of the export download dialog. Null unless a subclass overrides
    // it.
    open fun getExportParameters(): Map<String, String>? {
        return null
    }

    open fun onBound() {
        // no op
    }

    override fun onAction() {
        // no op
    }

    // Worked out on each read from the current screen width, device type and orientation, so it
    // follows rotation.
    val widgetWidth: Int
        get() {
            val uiService = ServiceRegistry.uiService
            val rootWidth = uiService.getScreenSize().width
            val deviceType = uiService.deviceType
            val orientation = uiService.getOrientation()
            val widgetType = widgetDefinition
            return WidgetWidthCalculator.calculate(widgetType, rootWidth, deviceType, orientation)
        }

    // 0 without a main fragment. Otherwise it is the userId of the main fragment's view model,
    // used as the export dialog's first argument.
    val runtimeSetId: Long
        get() {
            val fragment = mainFragment ?: return 0L
            val viewModel: DashboardMainViewModel = fragment.viewModel
            return viewModel.userId
        }

    fun showInfobox(infobox: InfoboxCdl, isDataSource: Boolean) {
        val fragment = mainFragment
        // The dialog is shown on the fragment's child fragment manager; without a fragment,
        // nothing is shown.
        val manager = fragment?.childFragmentManager ?: return
        InfoboxDialog(infobox, isDataSource).showDialog(manager)
    }

    // Visibilities are always taken from this holder's own widget state.
    open fun renderState(widgetState: BaseWidgetState) {
        val stateHolder = this.widgetState.stateHolder
        val skeletonVisibility = stateHolder.skeletonVisibility
        // Example: skeleton VISIBLE with content GONE builds the skeleton once. Content VISIBLE
        // then calls renderContent and shows the menu, and a repeat of that state rebuilds
        // nothing.
        if (skeletonVisibility == View.VISIBLE && !isSkeletonShown) {
            Logging.instance.log("Widget render skeleton: $widgetKey")
            baseBinding.layWidgetSkeletonContainer.removeAllViews()
            showSkeleton(baseBinding.layWidgetSkeletonContainer)
            isSkeletonShown = true
        }
        // Visibility is applied on every call, even when nothing was rebuilt.
        baseBinding.layWidgetSkeletonContainer.visibility = skeletonVisibility
        val contentVisibility = stateHolder.contentVisibility
        if (contentVisibility == View.VISIBLE) {
            // Content is populated once per load; later visible states only toggle visibility. Calling
            // renderContent directly rebuilds it.
            if (!isContentShown) {
                renderContent()
            }
            baseBinding.widgetHeader.setMenuVisibility(true)
        } else if (skeletonVisibility == View.VISIBLE) {
            // Reset to the skeleton (an applied filter): the data that comes next is built anew.
            isContentShown = false
        }
        baseBinding.layWidgetContentContainer.visibility = contentVisibility
        val placeholderVisibility = stateHolder.placeholderVisibility
        if (placeholderVisibility == View.VISIBLE) {
            val status = this.widgetState.stateHolder.placeholderItem
            var text = status.text
            // Suppressed widgets show the definition's suppressLabel, or the widget_suppressed
            // string when that label is null or empty. Other types keep the status text.
            if (status.type == "WIDGET_SUPPRESSED") {
                text = widgetDefinition.suppressLabel
                if (text.isNullOrEmpty()) {
                    text = ChartUtilsKt.wrapIndex(R.string.widget_suppressed).getString2()
                }
            }
            baseBinding.layPlaceholder.setItem(status.withText(text))
            Logging.instance.log("Widget render placeholder: $widgetKey / ${status.type}")
        }
        baseBinding.layPlaceholder.visibility = placeholderVisibility
    }

    override fun onAction(view: View) {
        when (view.tag) {
            // Builds a separate widget view from the current state for KPI, CHART, SCATTER_CHART
            // and KEY_DRIVERS. Any other type throws, and the exception is shown as a "Failed to
            // share screen" banner.
            R.drawable.ic_share_black_24dp -> {
                val fragment = mainFragment ?: return
                val activity = fragment.requireActivity()
                val multiStateHolder = MultiStateWidgetParts(activity, widgetState, dashboardState.formatters)
                try {
                    val builder: BaseWidgetView = when (multiStateHolder.value.widgetType) {
                        WidgetType.KPI -> KpiWidgetBuilder(multiStateHolder)
                        WidgetType.CHART -> ChartWidgetView(multiStateHolder)
                        WidgetType.SCATTER_CHART -> ScatterChartWidgetView2(multiStateHolder)
                        WidgetType.KEY_DRIVERS -> KeyDriversWidgetRenderer(multiStateHolder)
                        else -> throw Exception("Sharing not supported for ${multiStateHolder.value.widgetType.toText()}")
                    }
                    // The listener, content view and refresh are all set up before the builder is
                    // passed to ViewRunnable on the UI handler, 500 ms later.
                    builder.listener = this
                    builder.contentView = builder.createContentView()
                    builder.refresh()

                    ServiceRegistry.uiService.handler.postDelayed(ViewRunnable(builder), 500L)
                } catch (error: Exception) {
                    ServiceRegistry.accountService
                        .show(BannerMessage.fromException(error, "Failed to share screen", null))
                }
            }

            R.drawable.ic_info_outline_black_24dp -> {
                val infobox = widgetDefinition.infobox ?: return
                showInfobox(infobox, false)
            }

            R.drawable.ic_get_app_24 -> {
                val fragment = mainFragment ?: return
                // The dialog is shown before scheduleExport. A failure in either step is reported
                // as a banner with no title.
                try {
                    val runtimeSet = copyCdl(dashboardState.runtimeSet)
                    val dialog = WidgetExportDownloadDialog(
                        runtimeSetId,
                        widgetDefinition.selector,
                        runtimeSet,
                        getExportParameters(),
                    )
                    dialog.showDialog(fragment.childFragmentManager)
                    dialog.scheduleExport()
                } catch (error: Exception) {
                    ServiceRegistry.accountService.show(BannerMessage.fromException(error, null, null))
                }
            }
        }
    }

    // Clearing the container first keeps repeat calls from stacking views. The flag then stops
    // renderState from building the content again.
    fun renderContent() {
        Logging.instance.log("Widget render content: $widgetKey")
        baseBinding.layWidgetContentContainer.removeAllViews()
        populateContent(baseBinding.layWidgetContentContainer)
        isContentShown = true
    }

    fun bind() {
        // Taps on the header icons reach onAction only after this listener is set.
        baseBinding.widgetHeader.listener = this
        renderState(widgetState)
        widgetState.bindTween(this)
    }

    fun removeListener(widgetListener: WidgetListener?) {
        listener = null
    }

    fun detachListener(widgetListener: WidgetListener?) = removeListener(widgetListener)

    val header: WidgetHeaderLayout
        get() = baseBinding.widgetHeader

    // Notifies the listener but leaves it set.
    fun detachListener() {
        listener?.onWidgetDetached()
    }

    companion object {
        private val PHONE_PADDING: Int = 1.toIntDp()
        private val TABLET_PADDING: Int = 8.toIntDp()

        /**
         * Read from the UI service on every call: 8dp on tablets, 1dp otherwise.
         */
        fun getPadding(): Int {
            return if (ServiceRegistry.uiService.deviceType == DeviceType.TABLET) TABLET_PADDING else PHONE_PADDING
        }
    }
}
