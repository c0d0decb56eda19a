/*
 * Shows a dialog that asks the user to reconnect single sign-on or to sign out. getContent
 * inflates the layout and wires the connect button to onActionClicked. That method fills in any
 * missing SSO domain and portal id, saves them to device prefs and opens the built URL through the
 * session service. On resume, the dialog dismisses itself if the session marks it shown, and
 * otherwise clears the connect button's loading state. The shared attached flag is set when the
 * container is created and cleared when the view is destroyed.
 */
package app.reauth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.platform.DeviceType
import app.platform.DevicePrefs
import app.platform2.PlatformInfo
import app.ui.views.SsoReauthenticateBinding
import app.util.getSsoInfo
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.urls.SsoUrlFactory
import com.fenlanor.platform.ui.button.LoadingButton
import kotlinx.coroutines.launch
import messaging.MessageEvent
import messaging.MessageHub
import net.brimeza.ServiceRegistry
import ui.header.DatePickerView
import ui.dialog.ConfigurableDialogContainer
import ui.dialog.DialogContainer
import ui.dialog.DialogSize
import ui.dialog.HorizontalAlignment
import ui.dialog.SimpleDialogContainer
import ui.dialog2.BaseDialogFragment
import util.delay
import util.findChildView
import util.ssoSession
import util.getOrCreateLifecycleScope
import util.ChartUtilsKt
import util.wrapObject

class ReAuthenticateDialog : BaseDialogFragment(),
    DialogContainer.DialogContainerListener,
    LoadingButton.ActionListener {

    private var binding: SsoReauthenticateBinding? = null

    override fun getContent(): ViewGroup {
        val rootView = LayoutInflater.from(this.requireContext()).inflate(R.layout.dialog_sso_reauthenticate, null, false)
        // id tracks the lookup under way, so the exception names the first missing view; if
        // btnSignOut is absent, id is still R.id.btnSignOut.
        var id = R.id.btnConnect
        rootView.findChildView<LoadingButton>(R.id.btnConnect)?.let { btnConnect ->
            id = R.id.btnSignOut
            rootView.findChildView<Button>(R.id.btnSignOut)?.let { btnSignOut ->
                id = R.id.imageView5
                rootView.findChildView<ImageView>(R.id.imageView5)?.let { imageView5 ->
                    id = R.id.lblWarning
                    rootView.findChildView<TextView>(R.id.lblWarning)?.let { lblWarning ->
                        binding = SsoReauthenticateBinding(rootView as ScrollView, btnConnect, btnSignOut, imageView5, lblWarning)

                        btnConnect.text = ChartUtilsKt.wrapIndex(R.string.onboard_connect).getString2()
                        binding!!.btnConnect.setListener(this@ReAuthenticateDialog)
                        // The logout event posted here is also caught by registerObservers, which
                        // dismisses this dialog.
                        binding!!.btnSignOut.setOnClickListener { MessageEvent.logout.post("", false) }

                        // Returning here from inside the nested lets means that reaching the code
                        // below proves one lookup returned null.
                        return binding!!.root as ScrollView
                    }
                }
            }
        }

        val name = rootView.resources.getResourceName(id)

        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onActionClicked(view: View) {
        val serviceRegistry = ServiceRegistry.instance
        val authService = serviceRegistry.ssoSession()
        // Only an empty domain triggers the copy from the user info, after which the SSO info is
        // written to prefs as JSON, so values already present are kept.
        if (authService.ssoInfo.ssoDomain.isEmpty()) {
            authService.ssoInfo.ssoDomain = serviceRegistry.authService().userInfo.ssoDomain
            authService.ssoInfo.ssoPortalId = serviceRegistry.authService().userInfo.endUserListId.toString()
            getSsoInfo(DevicePrefs.instance).putString(authService.ssoInfo.wrapObject().toJson())
        }

        // TODO: Should the url be opened here or in the auth service?
        val url = SsoUrlFactory(PlatformInfo()).appdirect(authService.ssoInfo.ssoDomain, authService.ssoInfo.ssoPortalId)
        // The URL is built from whichever domain and portal id the SSO info now holds.
        serviceRegistry.sessionService.openUrl(url)
    }

    /**
     * Dismiss requests from the container are ignored, so the dialog stays open until resume or
     * logout removes it.
     */
    override fun onDismissRequested() {

    }

    override fun onResume() {
        super.onResume()

        val auth = ServiceRegistry.instance.ssoSession()
        // When the session reports the dialog as shown, the dialog removes itself after a delay of
        // 1000 ms.
        if (auth.dialogShown) {
            getOrCreateLifecycleScope().launch {
                delay(1000)
                removeAndDismiss()
            }
        } else {
            // Otherwise the loading state left by a connect tap is cleared, so the button can be
            // pressed again.
            binding!!.btnConnect.resetLoading()
        }
    }

    override fun createBaseDialogContainer(): DialogContainer {
        // Phones get a plain container, while other device types get a centered, large one.
        val container = if (ServiceRegistry.instance.uiService.deviceType == DeviceType.PHONE) {
            SimpleDialogContainer(this.requireContext())
        } else {
            ConfigurableDialogContainer(this.requireContext(), HorizontalAlignment.CENTER, DialogSize.LARGE)
        }
        container.setListener(this)

        attached = true

        return container
    }

    override fun getHeader(): ViewGroup? {
        return DatePickerView(this.requireContext()).apply { setHeaderVisible(false) }
    }

    override fun getFooter(): ViewGroup? {
        return FrameLayout(this.requireContext())
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
        attached = false
        // The session lets go of this dialog once it is gone, so that a later showSsoDialog shows a new one.
        if (ServiceRegistry.ssoSession().dialogFragment === this) ServiceRegistry.ssoSession().dialogFragment = null

        super.onDestroyView()
    }

    /**
     * A logout from anywhere, including this dialog's sign-out button, removes and dismisses it.
     */
    override fun registerObservers(observerSet: MessageHub) {
        observerSet.register(MessageEvent.logout) {
            removeAndDismiss()
        }
    }

    companion object {
        // True between creating the dialog container and destroying the view
        var attached = false
            private set
    }

}
