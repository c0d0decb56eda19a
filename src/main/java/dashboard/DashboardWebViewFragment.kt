/*
 * Hosts a dashboard in a WebView that starts from cleared web storage and cookies and signs in
 * with an access token fetched on each load. Startup takes dashboard, page and case values from a
 * pending AM case push message, puts them on the view model and calls reloadWebView, which retries
 * and forced sign-ins also go through. Failures switch to a tappable error view, and
 * ListenerAdapter sends error-view taps and downloads back to the fragment.
 */
package dashboard

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewFeature
import app.fragments.BaseWebFragment
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.fragments.views.DashboardBarView
import com.brabelia.horizonapp.generated.reporting.PushMessageType
import delegates.DelegateHolder
import dialogs.PageDialog
import app.error.AppError
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.EventLogger
import net.brimeza.ApiException
import net.brimeza.ServiceRegistry
import util.ViewListUtils
import app.dashboard.tasks.GetAccessTokenTask
import app.dashboard.tasks.WebLoginUrlProvider
import java.util.UUID

class DashboardWebViewFragment :
    BaseWebFragment<WebLoginUrlProvider>(),
    DashboardBarView.DashboardBarListener {

    /**
     * Set in onActivityCreated before any listener is attached; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var listenerAdapter: ListenerAdapter

    /**
     * Blanks the page and swaps the spinner for the error view; does nothing when the view binding
     * is gone.
     */
    fun showErrorState() {
        val ui = binding ?: return
        ui.webView.loadUrl("about:blank")
        ui.progressBar.visibility = View.GONE
        ui.errorView.visibility = View.VISIBLE
    }

    fun showUnsupportedDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val text = getString(R.string.dialog_unsupported_am)
        builder.setMessage(text)
        builder.setPositiveButton(R.string.system_ok) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        listenerAdapter = ListenerAdapter(this)
        // Clearing web storage and cookies before the first load means each creation starts with
        // no earlier web session; flush writes the cookie state to disk.
        val webStorage = WebStorage.getInstance()
        webStorage.deleteAllData()
        CookieManager.getInstance().removeAllCookies(null as ValueCallback<Boolean?>?)
        CookieManager.getInstance().flush()

        // Without a binding, no listeners are attached and nothing loads.
        val ui = binding ?: return
        val adapter = listenerAdapter
        ui.errorView.setOnClickListener(adapter)
        ui.webView.setDownloadListener(listenerAdapter)
        ui.webView.getSettings().setDomStorageEnabled(true)

        ui.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning false tells the WebView the file callback will not be used, so no
                // picker opens and only the dialog shows.
                this@DashboardWebViewFragment.showUnsupportedDialog()
                return false
            }
        })

        val vm = viewModel
        var dashboardId = viewModel.dashboardId
        var caseId = 0L
        // Parameters delivered by an AM case push message override the defaults
        val rawParams = ServiceRegistry.notificationService.removeEntries(PushMessageType.AM_CASE.raw)
        // A missing dashboardId keeps the view model's current value, a missing page becomes empty
        // and a missing caseId stays 0.
        val idText = rawParams["dashboardId"]
        if (idText != null) {
            dashboardId = idText.toLong()
        }
        var token = rawParams["dashboardPage"]
        if (token == null) {
            token = ""
        }
        val caseText = rawParams["caseId"]
        if (caseText != null) {
            caseId = caseText.toLong()
        }

        vm.dashboardId = dashboardId
        vm.caseId = caseId
        vm.sessionId = token
        reloadWebView()
    }

    override fun onError(request: WebResourceRequest, error: WebResourceErrorCompat) {
        // The description getter is only called when the WebView reports support for it; otherwise
        // a fixed reason is logged.
        val reason = if (WebViewFeature.isFeatureSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION")) {
            error.description.toString()
        } else {
            "WebView Fail"
        }
        val api = ApiException(reason)
        EventLogger.instance.logError("Dashboard WebView navigation error", api, null)
        showErrorState()
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        // A redirect to the sign-in page wipes web state and restarts through reloadWebView;
        // returning true stops the WebView from loading that page itself.
        if (url.contains("/identity/login?signin")) {
            val webStorage = WebStorage.getInstance()
            webStorage.deleteAllData()
            CookieManager.getInstance().removeAllCookies(null as ValueCallback<Boolean?>?)
            CookieManager.getInstance().flush()
            reloadWebView()
            return true
        }
        return false
    }

    fun reloadWebView() {
        lifecycleScope.launch {
            // A new random value for each attempt goes to the token task and is logged with any
            // failure, which ties the log entry to that attempt.
            val token = UUID.randomUUID().toString()
            val ui = binding ?: return@launch
            try {
                ViewListUtils.evaluateTriggers(
                    listOf(AppError.ofMessage("AM WebView Error")), true
                )
                val authToken = GetAccessTokenTask(token).run()
                val url = viewModel.buildLoginUrl()
                // The bar appears at 20 only after the token and URL are obtained, right before
                // the page load starts.
                ui.progressBar.visibility = View.VISIBLE
                ui.progressBar.progress = 20
                // The token is sent as an Authorization header on this initial request only.
                ui.webView.loadUrl(url, mapOf("Authorization" to authToken))
            } catch (e: Exception) {
                EventLogger.instance.logError("Dashboard WebView user token error", e, token)
                showErrorState()
            }
        }
    }

    override fun onPageSelected(title: String, position: Int) {
    }

    override fun onPageReselected(title: String) {
    }

    override fun onDrawerClicked() {
        homeFragment?.openDrawer()
    }

    override fun getViewModelClass(): Class<WebLoginUrlProvider> {
            return WebLoginUrlProvider::class.java
        }

    private var dialogJob: Job? = null

    override fun onResume() {
        super.onResume()
        // The dialog appears only if the fragment stays resumed for 15 seconds; onPause cancels
        // the job, so each resume restarts the countdown.
        dialogJob = lifecycleScope.launch {
            delay(15000L)
            PageDialog(0).show(childFragmentManager)
        }
    }

    override fun onPause() {
        dialogJob?.cancel()
        dialogJob = null
        super.onPause()
    }

    /**
     * Reaches the fragment through the delegate field and returns early whenever that yields null.
     */
    class ListenerAdapter(fragment: DashboardWebViewFragment) : View.OnClickListener, DownloadListener {
        override fun onClick(view: View) {
            val fragment = this.fragment ?: return
            val ui = fragment.binding ?: return
            ui.errorView.visibility = View.GONE
            val vm = fragment.viewModel
            vm.dashboardId = fragment.viewModel.dashboardId
            // Resetting the case and page values before reloading keeps push-message values from
            // carrying over into the retry.
            vm.caseId = 0L
            vm.sessionId = ""
            fragment.reloadWebView()
        }

        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimeType: String?,
            contentLength: Long
        ) {
            val fragment = this.fragment ?: return
            // Only blob URLs show the dialog; other downloads are ignored here.
            if (url != null && url.startsWith("blob:")) {
                fragment.showUnsupportedDialog()
            }
        }

        private val fragment: DashboardWebViewFragment? by DelegateHolder<DashboardWebViewFragment?>(fragment)
    }

    companion object

    var homeFragment: HomeFragment? by DelegateHolder<HomeFragment?>(null)
}
