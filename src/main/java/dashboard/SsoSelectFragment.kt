/*
 * Shows a screen where the user picks a known site from a dropdown, types an SSO domain and a
 * numeric portal id, and starts an SSO login. onCreateView looks up every child view by id and
 * builds SsoSelectBinding, throwing if any view is absent; onActivityCreated then fills the views
 * from the view model and wires them to ListenerAdapter instances. Typed text flows through
 * afterTextChanged into the view model, and the connect button reads it back from there to
 * validate and start the login. binding lives only between onCreateView and onDestroyView, so work
 * that runs later, such as the delayed keyboard coroutine, must check it for null.
 */
package dashboard

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.banner.BannerMessage
import app.fragments.BaseFragment
import com.brabelia.horizonapp.R
import com.fenlanor.platform.ui.button.ImageButton
import com.fenlanor.platform.ui.button.LoadingButton
import com.fenlanor.platform.ui.dropdown.DropdownView
import com.fenlanor.platform.ui.inputs.TextFieldView
import app.ui.views.SsoSelectBinding
import delegates.DelegateHolder
import app.ui.dropdown.DropdownItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.banner.MessageType
import app.ui2.FragmentTreeCleaner as FragmentNavigation
import messaging.MessageHub
import net.brimeza.ServiceRegistry
import util.ssoSession
import util.hideSoftInput
import util.smoothScrollToView
import util.ChartUtilsKt
import app.dashboard.tasks.SsoConfigHolder

class SsoSelectFragment : BaseFragment<SsoConfigHolder>(), ImageButton.ActionListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created in onActivityCreated with isDomain true and shared by the dropdown, the connect
     * button and the domain field; the portal field gets its own adapter.
     */
    private lateinit var listenerAdapter: ListenerAdapter

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! in this class relies on
     * being called inside that window.
     */
    internal var binding: SsoSelectBinding? = null

    override fun getViewModelClass(): Class<SsoConfigHolder> {
        return SsoConfigHolder::class.java
    }

    /**
     * Back button handler: replaces this screen with ServerSelectFragment, and does nothing if
     * switcher is null.
     */
    override fun onAction(button: ImageButton) {
        val fragment = ServerSelectFragment()
        FragmentNavigation.switcher?.replaceFragment(fragment, true, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        listenerAdapter = ListenerAdapter(
            fragment = this, isDomain = true
        )

        binding!!.run {
            drpServerSelect.apply {
                setItems(
                    items = viewModel.sites.map {
                        DropdownItem(it.id, it.name)
                    },
                    selectedId = viewModel.run {
                        // A custom server has no entry among sites, so the first site is selected
                        // instead to give the dropdown a valid selected id; sites.first() throws
                        // if sites is empty.
                        var current = ServiceRegistry.serverService.selectedServer
                        // Falls back to the first known site
                        if (current.isCustom()) {
                            ServiceRegistry.serverService.selectServer(
                                sites.first().id
                            )
                            current = ServiceRegistry.serverService.selectedServer
                        }
                        current.id
                    }
                )
                listener = listenerAdapter
            }

            btnConnect.run {
                setText(ChartUtilsKt.wrapIndex(R.string.onboard_connect).getString2())
                setListener(listenerAdapter)
            }

            txtDomain.run {
                tag = "domain"
                setSingleLine(true)
                setText(viewModel.ssoDomain)
                textField.addTextChangedListener(listenerAdapter)
            }

            txtPortalId.run {
                tag = "portal"
                setSingleLine(true)
                setText(viewModel.ssoPortalId)
                // Restricts the portal field to digits, which hasValidPortalId is later checked
                // against.
                setInputType(InputType.TYPE_CLASS_NUMBER)
                // isDomain false makes this watcher write ssoPortalId instead of ssoDomain.
                textField.addTextChangedListener(ListenerAdapter(this@SsoSelectFragment, false))
            }

            btnBack.listener = this@SsoSelectFragment
            layContainer.setOnTouchListener(KeyboardHideTouchListener(this@SsoSelectFragment))
        }
    }

    /**
     * Views are looked up one by one, and missingId is set just before each lookup, so an early
     * exit names the first view not found. For example, if btnBack and btnConnect exist but
     * drpServerSelect does not, missingId is R.id.drpServerSelect when the block returns and the
     * exception reports that resource name. The root must be a LinearLayout or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_sso_select, container, false)
        // Id of the view that is looked up last, reported when it is missing
        var missingId = R.id.btnBack
        // The label lets each ?: return@bind leave only this block and fall through to the throw
        // below, while a full match returns from the method.
        run bind@{
            val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack) ?: return@bind
            missingId = R.id.btnConnect
            val btnConnect = ViewBindings.findChildViewById<LoadingButton>(view, R.id.btnConnect) ?: return@bind
            missingId = R.id.drpServerSelect
            val drpServerSelect = ViewBindings.findChildViewById<DropdownView>(view, R.id.drpServerSelect) ?: return@bind
            missingId = R.id.imageView5
            val imageView5 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView5) ?: return@bind
            missingId = R.id.layContainer
            val layContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layContainer) ?: return@bind
            missingId = R.id.layNavBar
            val layNavBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layNavBar) ?: return@bind
            missingId = R.id.lblEnterDomain
            val lblEnterDomain = ViewBindings.findChildViewById<TextView>(view, R.id.lblEnterDomain) ?: return@bind
            missingId = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView) ?: return@bind
            missingId = R.id.txtDomain
            val txtDomain = ViewBindings.findChildViewById<TextFieldView>(view, R.id.txtDomain) ?: return@bind
            missingId = R.id.txtPortalId
            val txtPortalId = ViewBindings.findChildViewById<TextFieldView>(view, R.id.txtPortalId) ?: return@bind
            binding = SsoSelectBinding(
                root = view as LinearLayout,
                btnBack = btnBack,
                btnConnect = btnConnect,
                drpServerSelect = drpServerSelect,
                imageView5 = imageView5,
                layContainer = layContainer,
                layNavBar = layNavBar,
                lblEnterDomain = lblEnterDomain,
                scrollView = scrollView,
                txtDomain = txtDomain,
                txtPortalId = txtPortalId
            )
            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onKeyboardHidden() {
        // View.post queues the action on the UI thread behind pending work, so it runs after the
        // current layout pass.
        binding!!.scrollView.post(DeferredAction(this))
    }

    override fun onDestroyView() {
        // Cleared so the delayed coroutine in onKeyboardShown and any late listener see that the
        // views are gone.
        binding = null
        super.onDestroyView()
    }

    override fun onKeyboardShown(bottom: Int) {
        // lifecycleScope follows the fragment, not its view, so after the 200 ms delay the view
        // may already be destroyed, hence the null check.
        lifecycleScope.launch {
            delay(200)
            if (binding == null) return@launch
            (binding!!.scrollView.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = bottom
            }.also {
                binding!!.scrollView.layoutParams = it
                val scrollView = binding!!.scrollView
                // Only the focused field is scrolled into view; if neither field has focus the
                // margin changes but nothing scrolls.
                when {
                    binding!!.txtDomain.hasFocus() -> scrollView.smoothScrollToView(binding!!.txtDomain, false)
                    binding!!.txtPortalId.hasFocus() -> scrollView.smoothScrollToView(binding!!.txtPortalId, false)
                }
            }
        }
    }

    override fun registerObservers(observerSet: MessageHub) {
        // Only keyboard handling is registered on the hub.
        registerKeyboardHandling(observerSet)
    }

    /**
     * One listener type serves the dropdown, the connect button and both text fields; isDomain
     * only matters in afterTextChanged.
     */
    class ListenerAdapter(
        fragment: SsoSelectFragment, val isDomain: Boolean
    ) : DropdownView.DropdownListener, LoadingButton.ActionListener, TextWatcher {

        /**
         * Read as nullable through DelegateHolder; each callback below does nothing when it yields
         * null.
         */
        val fragment: SsoSelectFragment? by DelegateHolder(fragment)

        /**
         * Focus is cleared and the keyboard hidden before switching servers; the dropdown position
         * is passed straight to selectServer, whereas onActivityCreated selects by id.
         */
        override fun onItemSelected(index: Int) {
            fragment?.apply {
                binding!!. apply {
                    txtDomain.clearFocus()
                    requireActivity().hideSoftInput(txtDomain)
                    viewModel.apply {
                        ServiceRegistry.serverService.selectServer(index)
                    }
                }
            }
        }

        /**
         * Both checks run independently, so both fields can be marked at once. For example, with
         * an empty domain and a valid portal id, only txtDomain gets the error before the banner
         * shows. resetLoading sits after the try/catch, so the button leaves its loading state on
         * success, on invalid input and on exceptions alike.
         */
        override fun onActionClicked(view: View?) {
            fragment?.apply {
                try {
                    if (viewModel.ssoDomain.isNotEmpty() && viewModel.hasValidPortalId()) {
                        viewModel.apply {
                            // The site picked in the dropdown is the server the login link goes to.
                            ServiceRegistry.serverService.run { applyUrl(resolveUrl()) }
                            ServiceRegistry.ssoSession().startSsoLogin(ssoDomain, ssoPortalId)
                        }
                    } else {
                        if (viewModel.ssoDomain.isNotEmpty() == false) {
                            binding!!.txtDomain.setError(true)
                        }
                        if (viewModel.hasValidPortalId() == false) {
                            binding!!.txtPortalId.setError(true)
                        }
                        ServiceRegistry.accountService.show(
                            BannerMessage(
                                MessageType.ERROR,
                                ChartUtilsKt.wrapIndex(R.string.sso_invalid_input).getString2(),
                                null
                            )
                        )
                    }
                } catch (exception: Exception) {
                    // Any exception from resolving the URL or starting the login becomes an error
                    // banner instead of escaping the click handler.
                    ServiceRegistry.accountService.show(
                        BannerMessage.fromException(exception, null, null)
                    )
                }
                binding!!.btnConnect.resetLoading()
            }
        }

        /**
         * Only afterTextChanged is needed, so this callback and beforeTextChanged are no-ops.
         */
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun getFragmentManager(): FragmentManager? {
            // Returns null once the fragment can no longer be reached.
            return fragment?.childFragmentManager
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        /**
         * Copies the whole field text on every edit, so the view model always holds what
         * onActionClicked later validates.
         */
        override fun afterTextChanged(editable: Editable?) {
            editable?.apply {
                fragment?.apply {
                    viewModel.apply {
                        if (isDomain) {
                            ssoDomain = editable.toString()
                        } else {
                            ssoPortalId = editable.toString()
                        }
                    }
                }
            }
        }

    }

}
