/*
 * Placeholder home screen shown in place of the dashboard. It inflates a fixed layout, checks that
 * six required child views exist and wraps them in a ComponentProvider, then fills them in once
 * the activity is created. The drawer button forwards presses to homeFragment, and its badge shows
 * the view model's unread count. While resumed, and only when the selected dashboard's id is not
 * positive, it listens for inbox-count messages to refresh that badge. The binding is nulled in
 * onDestroy, so later callbacks reach it only through safe calls.
 */
package dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fenlanor.platform.ui.button.ImageBadgeButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.DashboardBarScrollListener
import app.inbox.InboxViewModel as DashboardSearchViewModel
import app.listeners.MultiClickListener
import app.platform.PlatformStores
import app.ui.views.ComponentProvider
import app.util.getSelectedDashboard
import app.util.getViewModelCoroutineScope
import com.brabelia.horizonapp.R
import com.fenlanor.platform.ui.button.ImageButton
import delegates.DelegateHolder
import kotlinx.coroutines.launch
import messaging.MessageEvent
import messaging.MessageHub
import net.brimeza.ServiceRegistry
import util.ChartUtilsKt
import util.findChildView
import util.toIntDp

/**
 * Acts as the ActionListener of the drawer button, which is wired to this instance in
 * onActivityCreated.
 */
class HomePlaceholderFragment : Fragment(), ImageButton.ActionListener{
    private lateinit var viewModel: DashboardSearchViewModel

    private val permissionHelper = MessageHub(0)
    /**
     * Set from outside; while it is null, drawer presses do nothing.
     */
    var homeFragment: HomeFragment? by DelegateHolder(null)
    private var binding: ComponentProvider? = null

    override fun onAction(button: ImageButton) {
        homeFragment?.openDrawer()
    }

    /**
     * Runs after onCreateView, which either sets binding or throws, so the non-null assertions
     * below hold here. Each cast assumes the provider property holds that view type; a mismatch
     * throws ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(DashboardSearchViewModel::class.java)

        (binding!!.loaderProvider as LottieAnimationView).playAnimation()
        (binding!!.contextProvider as ImageBadgeButton).listener = this

        // Both badge margins are 6dp, converted to pixels for the current screen density.
        val topMargin = 6.toIntDp()
        val endMargin = 6.toIntDp()

        val iv = (binding!!.contextProvider as ImageBadgeButton).badge

        (iv.layoutParams as FrameLayout.LayoutParams).let {
            it.marginEnd = endMargin
            it.topMargin = topMargin
            // Assigning the params back makes the badge request a new layout, which editing their
            // fields alone does not.
            iv.layoutParams = it
        }

        (binding!!.contextProvider as ImageBadgeButton).badge.value = viewModel.unreadCount
        (binding!!.dataProvider as Button).text = requireContext().getString(R.string.dashboard_placeholder_action)
        (binding!!.dataProvider as Button).setOnClickListener(MultiClickListener(this))
        (binding!!.executorProvider as ConstraintLayout).elevation = DashboardBarScrollListener.expandedElevation
        (binding!!.presenterProvider as TextView).text = ChartUtilsKt.wrapIndex(R.string.home_welcome).formatString(ServiceRegistry.authService().userInfo.userName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to container here; the fragment manager attaches the returned root.
        val root = inflater.inflate(R.layout.frag_home_placeholder, container, false)
        // rootId always holds the id currently being looked up, so the exception below names the
        // first view found missing. If btnDrawer exists but btnMain does not, it reports
        // R.id.btnMain.
        var rootId: Int = 0
        rootId = R.id.btnDrawer
        var btnDrawer: com.fenlanor.platform.ui.button.ImageBadgeButton? = root.findChildView(R.id.btnDrawer)
        if (btnDrawer != null) {
            rootId = R.id.btnMain
            var btnMain: Button? = root.findChildView(R.id.btnMain)
            if (btnMain != null) {
                rootId = R.id.layEmpty
                var layEmpty: android.widget.LinearLayout? = root.findChildView(R.id.layEmpty)
                if (layEmpty != null) {
                    rootId = R.id.layHeader
                    var layHeader: ConstraintLayout? = root.findChildView(R.id.layHeader)
                    if (layHeader != null) {
                        rootId = R.id.lblWelcome
                        var lblWelcome: android.widget.TextView? = root.findChildView(R.id.lblWelcome)
                        if (lblWelcome != null) {
                            rootId = R.id.lotOnboarding
                            var lotOnboarding: com.airbnb.lottie.LottieAnimationView? = root.findChildView(R.id.lotOnboarding)
                            if (lotOnboarding != null) {
                                // The root itself must be a ConstraintLayout, otherwise this cast
                                // throws.
                                val binding = ComponentProvider(root as ConstraintLayout, btnDrawer, btnMain, layEmpty, layHeader, lblWelcome, lotOnboarding)
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(rootId)))
    }

    override fun onResume() {
        super.onResume()

        // Registers the inbox listener only when the selected dashboard's id is zero or less; a
        // positive id returns early with nothing registered.
        if (getSelectedDashboard(PlatformStores.instance).id > 0) {
            return
        } else {
            setupReceiver()
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Called when the Fragment is visible to the user and actively running. This is generally
     * tied to [Activity.onPause][android.app.Activity.onPause] of the containing
     * Activity's lifecycle.
     */
    override fun onPause() {
        // Unregister listeners.
        permissionHelper.unregisterAll()
        super.onPause()
    }

    /**
     * Listens for inbox count updates and refreshes the drawer badge.
     */
    private fun setupReceiver() {
        // The callback may fire after the view is gone, so the badge is reached through safe calls
        // and a safe cast; the update runs in a coroutine of the view model's scope.
        permissionHelper.register(MessageEvent.inboxCountUpdated) {
            getViewModelCoroutineScope(viewModel).launch {
                (binding?.contextProvider as? ImageBadgeButton)?.badge?.value = viewModel.unreadCount
            }
        }
    }

    companion object
}
