/*
 * Lets the user pick a server from a dropdown, or type a custom URL, and then connect.
 * onCreateView resolves the views into a CalendarStyle binding. onActivityCreated fills the
 * dropdown from ServiceRegistry.serverService, wires one ServerSelectListener to three widgets,
 * applies the brand and privacy settings and queues device unregistration. On connect, the
 * listener either queues the login URL work or applies the SSO site. authResultObserver then shows
 * an error or opens a LoginFragment. The keyboard callbacks move the scroll view's bottom margin,
 * and binding is null once the view is destroyed.
 */
package dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.banner.BannerMessage
import app.config.PrivacyInfo
import app.dashboard.tasks.SsoSessionManager
import app.fragments.BaseFragment
import app.work2.WorkStash
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.core.services.infos.AppBrandInfo
import com.brabelia.horizonapp.fragments.operations.AuthGetLoginUrlOperation
import com.brabelia.horizonapp.fragments.operations.ConfigUserDeviceOperation
import com.fenlanor.platform.ui.button.LoadingButton
import com.fenlanor.platform.ui.dropdown.DropdownView
import com.fenlanor.platform.ui.inputs.TextFieldView
import dashboard.state.DashboardLoadFailure
import app.ui.views.CalendarStyle
import delegates.DelegateHolder
import app.ui.dropdown.DropdownItem
import kotlinx.coroutines.launch
import messaging.MessageEvent
import messaging.MessageHub
import net.brimeza.ServiceRegistry
import app.ui2.FragmentTreeCleaner
import util.delay
import util.findChildView
import util.getOrCreateLifecycleScope
import util.hideSoftInput
import util.ssoSession
import util.smoothScrollToView
import util.ChartUtilsKt
import util.toIntDp

class ServerSelectFragment : BaseFragment<SsoSessionManager>() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! access throws if it runs
     * outside that window.
     */
    var binding: CalendarStyle? = null
    /**
     * Assigned in onActivityCreated. It serves as the dropdown listener, the connect button
     * listener and the URL text watcher.
     */
    private lateinit var listenerAdapter: ServerSelectListener

    override fun getViewModelClass() = SsoSessionManager::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_server_select, container, false)
        // Resolve every child view; the id of the first missing one is reported
        var missingId = R.id.btnConnect
        val btnConnect = findChildView(view, R.id.btnConnect) as LoadingButton?
        if (btnConnect != null) {
            missingId = R.id.btnSso
            val btnSso = findChildView(view, R.id.btnSso) as Button?
            if (btnSso != null) {
                missingId = R.id.drpServerSelect
                val drpServerSelect = findChildView(view, R.id.drpServerSelect) as DropdownView?
                if (drpServerSelect != null) {
                    missingId = R.id.imageView5
                    val imageView5 = findChildView(view, R.id.imageView5) as ImageView?
                    if (imageView5 != null) {
                        missingId = R.id.lblCopyright
                        val lblCopyright = findChildView(view, R.id.lblCopyright) as TextView?
                        if (lblCopyright != null) {
                            missingId = R.id.scrollView
                            val scrollView = findChildView(view, R.id.scrollView) as ScrollView?
                            if (scrollView != null) {
                                missingId = R.id.txtCustomUrl
                                val txtCustomUrl = findChildView(view, R.id.txtCustomUrl) as TextFieldView?
                                if (txtCustomUrl != null) {
                                    // The layout root must be a FrameLayout for this cast to
                                    // succeed.
                                    binding = CalendarStyle(
                                        view as FrameLayout, btnConnect, btnSso, drpServerSelect, imageView5,
                                        lblCopyright, scrollView, txtCustomUrl
                                    )
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        listenerAdapter = ServerSelectListener(this)
        val selectedServer = ServiceRegistry.serverService.selectedServer
        // Each server becomes a DropdownItem of its id and name, and the currently selected server
        // is preselected.
        binding!!.drpServerSelect.setItems(
            ServiceRegistry.serverService.servers.map { DropdownItem(it.id, it.name) },
            selectedServer.id
        )
        binding!!.drpServerSelect.listener = listenerAdapter
        binding!!.btnConnect.setText(ChartUtilsKt.wrapIndex(R.string.onboard_connect).getString2())
        binding!!.btnConnect.setListener(listenerAdapter)
        binding!!.txtCustomUrl.setText(ServiceRegistry.serverService.selectedUrl)
        binding!!.txtCustomUrl.setSingleLine(true)
        binding!!.txtCustomUrl.textField.addTextChangedListener(listenerAdapter)
        binding!!.btnSso.setOnClickListener { viewModel.loginSso() }
        // Returning false hides the soft keyboard without consuming the touch, so normal touch
        // handling still runs.
        binding!!.root.setOnTouchListener { view, _ ->
            hideSoftInput(requireActivity(), view)
            false
        }
        // A non-empty ssoDomain hides the dropdown and the SSO button. It then pushes imageView5
        // down with a top margin of 140dp + 100dp = 240dp and 6dp on each side.
        if (ServiceRegistry.authService.get(AppBrandInfo::class.java).ssoDomain.length > 0) {
            binding!!.drpServerSelect.visibility = View.INVISIBLE
            binding!!.btnSso.visibility = View.INVISIBLE
            (binding!!.imageView5.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(6.toIntDp(), 140.toIntDp() + 100.toIntDp(), 6.toIntDp(), 0)
        }
        if (ServiceRegistry.authService.get(PrivacyInfo::class.java).isVisibilityCopyright) {
            binding!!.lblCopyright.visibility = View.VISIBLE
            binding!!.lblCopyright.text = ServiceRegistry.authService.copyright + " All rights reserved."
        }
        // Shows the URL field only when the selected server is custom.
        updateUrlFieldVisibility()

        // Each time onActivityCreated runs, it queues a ConfigUserDeviceOperation under "CONFIG"
        // with type UNREGISTER_DEVICE and a null correlationId.
        val request = OneTimeWorkRequest.Builder(ConfigUserDeviceOperation::class.java)
            .setInputData(workDataOf("type" to "UNREGISTER_DEVICE", "correlationId" to null))
            .build()
        WorkStash.enqueueWork("CONFIG", request)
    }

    override fun onKeyboardShown(height: Int) {
        // After the 200 ms wait, binding is checked again because the view may have been destroyed
        // in the meantime. The bottom margin is set to the keyboard height so the scroll view ends
        // above the keyboard. Only then is the custom URL field scrolled into view.
        getOrCreateLifecycleScope().launch {
            delay(200)
            if (binding == null) return@launch
            val scrollView = binding!!.scrollView
            val params = scrollView.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = height
            scrollView.layoutParams = params
            binding!!.scrollView.smoothScrollToView(binding!!.txtCustomUrl, false)
        }
    }

    override fun onKeyboardHidden() {
        // Posted to the scroll view's message queue rather than run at once.
        binding!!.scrollView.post(ViewRunnable(this))
    }

    override fun onDestroyView() {
        // Cleared before super so later callbacks see null through binding?.
        binding = null
        super.onDestroyView()
    }

    override fun registerObservers(observerSet: MessageHub) {
        registerKeyboardHandling(observerSet)
        // authResultObserver handles the AUTH_GET_LOGIN_URL_FINISHED messages.
        observerSet.register(MessageEvent.of("AUTH_GET_LOGIN_URL_FINISHED"), authResultObserver)
    }

    private fun updateUrlFieldVisibility() {
        if (ServiceRegistry.serverService.selectedServer.isCustom()) {
            binding!!.txtCustomUrl.visibility = View.VISIBLE
            // Switching to a custom server refills the field from the stored selectedUrl.
            binding!!.txtCustomUrl.setText(ServiceRegistry.serverService.selectedUrl)
        } else {
            binding!!.txtCustomUrl.visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * One object serves as the dropdown listener, the connect button listener and the text watcher
     * for this fragment.
     */
    class ServerSelectListener(fragment : ServerSelectFragment): DropdownView.DropdownListener, LoadingButton.ActionListener,
        TextWatcher {
        /**
         * The fragment is read through DelegateHolder as nullable. Each callback does nothing when
         * it is null.
         */
        private val fragment: ServerSelectFragment? by DelegateHolder(fragment)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null && fragment != null) {
                // Every edit writes the text to serverService.selectedUrl. The connect path later
                // resolves the URL from the service, not from the field.
                ServiceRegistry.serverService.selectedUrl = s.toString()
            }
        }

        override fun getFragmentManager() = fragment?.childFragmentManager

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Focus is cleared and the keyboard hidden before the server changes. The visibility
         * update comes after selectServer so it reflects the new selection.
         */
        override fun onItemSelected(id: Int) {
            val fragment = this.fragment ?: return
            fragment.binding!!.txtCustomUrl.clearFocus()
            hideSoftInput(fragment.requireActivity(), fragment.binding!!.txtCustomUrl)
            ServiceRegistry.serverService.selectServer(id)
            fragment.updateUrlFieldVisibility()
        }

        override fun onActionClicked(view: View?) {
            val fragment = this.fragment ?: return
            // Any stored SSO session is cleared before connecting.
            ServiceRegistry.ssoSession().clearSso()
            fragment.binding!!.txtCustomUrl.clearFocus()
            hideSoftInput(fragment.requireActivity(), fragment.binding!!.txtCustomUrl)
            try {
                // With no ssoDomain, the URL is resolved and applied, and AuthGetLoginUrlOperation
                // is queued under "AUTH". The button keeps loading until authResultObserver resets
                // it on an error. With an SSO domain, applySsoSite runs and the button is reset
                // right away.
                if (ServiceRegistry.authService.get(AppBrandInfo::class.java).ssoDomain.isEmpty()) {
                    val url = ServiceRegistry.serverService.resolveUrl()
                    ServiceRegistry.serverService.applyUrl(url)
                    WorkStash.enqueueWork(
                        "AUTH",
                        OneTimeWorkRequest.Builder(AuthGetLoginUrlOperation::class.java).build()
                    )
                } else {
                    fragment.viewModel.applySsoSite()
                    fragment.binding!!.btnConnect.resetLoading()
                }
            } catch (e: Exception) {
                fragment.binding!!.btnConnect.resetLoading()
                ServiceRegistry.accountService.show(BannerMessage.fromException(e, null, null))
            }
        }
    }

    /**
     * Acts only on DashboardLoadFailure messages. A non-null status.info is shown as an error.
     * Otherwise, a non-null body supplies the login URL, redirect URI and state for a
     * LoginFragment.
     */
    private val authResultObserver: (Any) -> Unit = {
        if (it is DashboardLoadFailure) {
            val error = it.status.info
            val jumpToLoginResponse = it.body

            if (error != null) {
                ServiceRegistry.accountService.show(error)
                // binding?. is used because the view may be gone by the time this launch runs.
                ServiceRegistry.uiService.scope.launch {
                    binding?.btnConnect?.resetLoading()
                }
            } else if (jumpToLoginResponse != null) {
                val response = jumpToLoginResponse
                val loginUrl = response.loginUrl
                val redirectUri = response.redirectUri
                val loginState = response.state

                val lf = LoginFragment().also {
                    it.loginUrl = loginUrl
                    it.redirectUrl = redirectUri
                    it.loginState = loginState
                    // ssoRedirect is false because this login starts from a server URL, not from
                    // the SSO button.
                    it.ssoRedirect = false
                }

                // When switcher is null, no navigation takes place.
                FragmentTreeCleaner.switcher?.replaceFragment(lf, true, true)
            }
        }
    }
}
