/*
 * Builds the dashboard header: a badge button, either a logo or a title, and a tab bar with one
 * tab per active page, and passes user actions to a DashboardBarListener. setup fills the header
 * from a DashboardCdl, rebuilds the tabs, selects the stored page in a coroutine, marks the page
 * bar as loaded and then applies colours through setTheme. The TabLayout callbacks update
 * selectedPageIndex, restyle tab text when no header theme is set, and forward the events to the
 * listener. setup and these callbacks share the fields hasTheme, selectedPageIndex and pageLoaded.
 */
package com.brabelia.horizonapp.fragments.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.brimeza.ServiceRegistry
import app.ui.views.DashboardBarBinding
import app.device.ContrastUtils.INSTANCE as ContrastUtils
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl
import com.brabelia.horizonapp.generated.dashboards.HeaderBarThemeCdl
import com.fenlanor.platform.ui.button.ImageBadgeButton
import com.fenlanor.platform.ui.button.ImageButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import delegates.DelegateHolder
import kotlinx.coroutines.launch
import util.toIntDp
import util.findChildViewById
import util.ChartUtilsKt
import com.bumptech.glide.Glide
import androidx.core.view.children
import android.content.res.ColorStateList

/**
 * Tab selection events arrive through onTabSelected, onTabUnselected and onTabReselected below; badge button actions arrive through
 * onAction.
 */
class DashboardBarView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), TabLayout.OnTabSelectedListener, ImageButton.ActionListener {

    /**
     * onDrawerClicked is called from onAction for the badge button, onPageSelected from
     * onTabSelected and onPageReselected from onTabReselected.
     */
    interface DashboardBarListener {
        fun onDrawerClicked()
        fun onPageSelected(pageKey: String, dashboardIndex: Int)
        fun onPageReselected(pageKey: String)
    }

    val binding: DashboardBarBinding
    private val listenerDelegate = DelegateHolder<DashboardBarListener?>(null)

    var listener: DashboardBarListener? by listenerDelegate

    /**
     * setTheme writes this field. While it is false, the tab callbacks swap text appearances
     * between DS_Typo_Subtitle1 and DS_Typo_Body2. While it is true, the callbacks leave the
     * themed text alone.
     */
    var hasTheme = false

    /**
     * setup writes this field and each tab selection overwrites it with the tab layout's selected
     * position; onTabSelected passes the value it held before that overwrite to the listener.
     */
    var selectedPageIndex = 0

    /**
     * Stays 0f from construction until the first setup call, even though the tab layout is already
     * inflated; after that it reports the dim_tabBarHeight read in init.
     */
    val pageBarHeight: Float
        get() = if (pageLoaded) tabBarHeight else 0f

    var pageLoaded = false

    var titleBarHeight: Float = 0f
        private set
    private var tabBarHeight: Float = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.dashboard_bar, this)
        // Bind the child views; a missing one fails with its resource name
        binding = run {
            // Before each lookup, missingId is moved to the next view, so the exception names the
            // first view that could not be found. For example, if the logo view is absent, the
            // message names imgDashboardLogo.
            var missingId = R.id.btnDrawer
            val badgeButton = findChildViewById(this, R.id.btnDrawer) as ImageBadgeButton?
            if (badgeButton != null) {
                missingId = R.id.constraintLayout5
                val constraintLayout = findChildViewById(this, R.id.constraintLayout5) as ConstraintLayout?
                if (constraintLayout != null) {
                    missingId = R.id.imgDashboardLogo
                    val logoView = findChildViewById(this, R.id.imgDashboardLogo) as ImageView?
                    if (logoView != null) {
                        missingId = R.id.lay_page_tab
                        val tabLayout = findChildViewById(this, R.id.lay_page_tab) as TabLayout?
                        if (tabLayout != null) {
                            missingId = R.id.lblDashboardTitle
                            val titleView = findChildViewById(this, R.id.lblDashboardTitle) as TextView?
                            if (titleView != null) {
                                return@run DashboardBarBinding(this, badgeButton, constraintLayout, logoView, tabLayout, titleView)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding.badgeButton.listener = this
        // Moves the badge 6 dp in from the end and top edges. Assigning layoutParams back to the
        // view makes the new margins take effect.
        val dp6 = 6.toIntDp()
        val badgeView = binding.badgeButton.badge
        (badgeView.layoutParams as FrameLayout.LayoutParams).apply {
            marginEnd = dp6
            topMargin = dp6
        }.also {
            badgeView.layoutParams = it
        }

        binding.tabLayout.run {
            // addOnTabSelectedListener keeps this view in the list only once, so each tab event
            // reaches it a single time.
            addOnTabSelectedListener(this@DashboardBarView)
        }
        // The background colour and both bar heights are resolved once, here at construction.
        setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor())
        titleBarHeight = ChartUtilsKt.wrapIndex(R.dimen.dim_dashboardBarTitleHeight).getDimension2()
        tabBarHeight = ChartUtilsKt.wrapIndex(R.dimen.dim_tabBarHeight).getDimension2()
    }

    /**
     * setTheme is called only from setup. With a null theme it applies the ds_* resource colours;
     * otherwise it applies colours parsed from the theme, using the Color.BLACK fallback passed
     * into each parse.
     */
    private fun setTheme(hdrBarTheme: HeaderBarThemeCdl?) {
        hasTheme = hdrBarTheme != null

        if (hdrBarTheme == null) {
            val background = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor()
            val defaultColor = ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor()
            // Both tab text states get ds_basePrimary here. The selected tab is then set apart
            // only by the ds_primaryAccent indicator and the text appearance that onTabSelected
            // applies.
            val tabBackground = ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor()
            val activeTab = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor()

            binding.run {
                badgeButton.setIconColor(defaultColor)
                titleView.setTextColor(defaultColor)

                constraintLayout.setBackgroundColor(background)
                tabLayout.setBackgroundColor(background)

                val colorText = tabTextColors(tabBackground, defaultColor)
                tabLayout.setTabTextColors(colorText)
                tabLayout.setSelectedTabIndicatorColor(activeTab)
            }

            return
        }

        val lightTextColor = ChartUtilsKt.wrapIndex(R.color.ds_white).getColor()
        val darkTextColor = ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor()

        // Title bar
        val headerBackGround = ContrastUtils.parseColorOrDefault(hdrBarTheme.headerBackgroundColor, Color.BLACK)
        // Uses dark text if isContrastSufficient accepts it against the header background, and
        // white text otherwise. An unusable header colour falls back to black, so light text is
        // used unless dark text passes that check.
        val headerBackGroundColor = if (ContrastUtils.isContrastSufficient(headerBackGround, darkTextColor)) darkTextColor else lightTextColor

        binding.badgeButton.setIconColor(headerBackGroundColor)
        binding.titleView.setTextColor(headerBackGroundColor)
        binding.constraintLayout.setBackgroundColor(headerBackGround)

        // Tab bar
        if (binding.tabLayout.visibility != VISIBLE) return

        val tabBackground = ContrastUtils.parseColorOrDefault(hdrBarTheme.tabsBackgroundColor, Color.BLACK)
        binding.tabLayout.setBackgroundColor(tabBackground)

        val tabTextColor = ContrastUtils.parseColorOrDefault(hdrBarTheme.tabsTextColor, Color.BLACK)
        // The inactive tab text colour is derived from the theme's one tab text colour, so a theme
        // sets a single text colour for both tab states.
        val tabInactiveTextColor = ContrastUtils.adjustAlpha(tabTextColor, -0.17)

        val csl = tabTextColors(tabInactiveTextColor, tabTextColor)
        binding.tabLayout.setTabTextColors(csl)

        val activeTabColor = ContrastUtils.parseColorOrDefault(hdrBarTheme.activeTabColor, Color.BLACK)
        binding.tabLayout.setSelectedTabIndicatorColor(activeTabColor)
    }

    fun setBadge(count: Int) {
        binding.badgeButton.badge.value = count
    }

    fun setup(dashboard: DashboardCdl, selectedPageIndex: Int) {
        this.selectedPageIndex = selectedPageIndex
        val appLogo = dashboard.config.logo
        // A non-empty logo replaces the title text. With an empty logo the configured title is
        // shown and the logo view is hidden.
        if (appLogo.isNotEmpty()) {
            // Load the logo image into the logo view
            Glide.with(this).load(appLogo).fitCenter().into(binding.logoView)
            binding.logoView.visibility = VISIBLE
            binding.titleView.visibility = GONE
        } else {
            binding.titleView.text = dashboard.config.title
            binding.logoView.visibility = GONE
            binding.titleView.visibility = VISIBLE
        }

        binding.tabLayout.run {
            // Clearing the tabs first means that calling setup again replaces the tabs instead of
            // adding to them.
            removeAllTabs()
            visibility = VISIBLE // it is set gone on invalid state

            // Adds one tab per entry of pageActiveIndex, in that order, without selecting it. A
            // null page gives an empty label, and the tag is the entry itself.
            dashboard.pageActiveIndex.forEach {
                val page = dashboard.pages[it]
                val tab = newTab()
                tab.setText(page?.label ?: String())
                tab.setTag(it)
                addTab(tab, false)
            }

            // The selection runs in a later coroutine and reads selectedPageIndex at that point.
            // getTabAt returns null when the index is outside the tabs just added.
            ServiceRegistry.uiService.scope.launch {
                val tabId = getTabAt(this@DashboardBarView.selectedPageIndex)
                selectTab(tabId, true)
            }
        }

        // From this point on, pageBarHeight reports the tab bar height.
        pageLoaded = true

        // This runs after the tab bar has been made visible, so the visibility check inside
        // setTheme lets the tab colours be applied.
        setTheme(dashboard.config.headerBarTheme)
    }

    /**
     * Hides only the tab bar and sets the title text. The next setup call makes the tab bar
     * visible again.
     */
    fun setupInvalidState(title: String) {
        binding.run {
            titleView.text = title
            tabLayout.visibility = GONE
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (!hasTheme && tab != null) {
            applyTabTextStyle(tab, R.style.DS_Typo_Subtitle1)
        }

        // The old index is saved before it is overwritten. For example, moving from tab 0 to tab 2
        // sets selectedPageIndex to 2 and passes 0 to the listener. The listener is called only
        // when the tab's tag is a String.
        val dashboardIndex = selectedPageIndex
        selectedPageIndex = binding.tabLayout.selectedTabPosition
        (tab?.tag as String?)?.let { pageKey ->
            listener?.onPageSelected(pageKey, dashboardIndex)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (!hasTheme && tab != null)
            applyTabTextStyle(tab, R.style.DS_Typo_Body2)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        (tab?.tag as String?)?.let { pageKey ->
            listener?.onPageReselected(pageKey)
        }
    }

    // After tab selections, ensure the tab text style is correct.
    fun applyTabTextStyle(selectedTab: TabLayout.Tab, @StyleRes styleResId: Int) {
        // Only direct children of the tab view that are MaterialTextView get the appearance. Text
        // views nested deeper keep their style.
        for (view in selectedTab.view.children) {
            if (view is MaterialTextView) {
                view.setTextAppearance(styleResId)
            }
        }
    }

    /**
     * The badge button is the only ImageButton wired to this view in init, so any action from it
     * is reported as a drawer click; forButton is not read.
     */
    override fun onAction(forButton: ImageButton) {
        listener?.onDrawerClicked()
    }

    /** Tab text colours: selectedColor for the selected tab, defaultColor for the others. */
    private fun tabTextColors(defaultColor: Int, selectedColor: Int) = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(selectedColor, defaultColor)
    )
}
