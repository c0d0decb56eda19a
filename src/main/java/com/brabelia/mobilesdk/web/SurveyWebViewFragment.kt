/*
 * Shows a web survey in a dialog fragment whose view tree is built in code. It loads the survey
 * URL with an Authorization header fetched on the SyncEngine scope, and reports quit, error and
 * finish events to the callback. setupWebView must run before the view is created or any getter is
 * used, because webViewManager is lateinit and every path reads it. The page talks to native code
 * through the JsObject bridge, which the injected script feeds from window message events. An end
 * message is posted to the main-thread handler and closes the dialog.
 */
package com.brabelia.mobilesdk.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.survey.json.GsonFactory
import app.webdialog.HeaderWebViewFragment
import app.webview.WebViewManager
import com.brabelia.horizonapp.R
import errors.CompositeException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.webkit.WebResourceErrorCompat
import sync.module.SyncEngine
import util.DpUtils
import util.setTintColor

/**
 * Web view to run the Web Survey
 *
 *
 * Use [SurveyWebViewFragment.newInstance] method to provide instances of the
 * fragment.
 *
 *
 * @see BaseWebViewFragment
 */
class SurveyWebViewFragment : BaseWebViewFragment(), WrappedWebChromeClient.OnChromeClientListener {
    private var callback: SurveyWebViewFragmentCallback? = null
    /**
     * Set on user close or survey finish; once true, onShouldOverrideUrlLoading stops opening
     * external dialogs and lets the survey WebView navigate itself.
     */
    private var dialogDismissed = false
    private lateinit var layContainer: FrameLayout
    private lateinit var layWebContainer: LinearLayout
    private lateinit var btnClose: ImageButton
    /**
     * Main-looper handler that the coroutine and JavaScript-bridge threads use to reach the UI;
     * onDestroy clears it.
     */
    private var handle = Handler(Looper.getMainLooper())
    private lateinit var webViewManager: WebViewManager

    init { dialogAnimations = R.style.dialog_slide }
    val customData: Map<String, String>?
        /**
         * Returns the custom data passed to [setupWebView].
         *
         *
         * @return Map representation of the custom data passed to [setupWebView]
         */
        get() = webViewManager.customData

    fun setCallback(callback: SurveyWebViewFragmentCallback?) {
        this.callback = callback
    }

    /**
     * Only btnClose registers this fragment as its click listener here, so any click counts as the
     * user quitting and is reported with the manager's ids.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        dialogDismissed = true
        callback?.onWebViewSurveyQuit(webViewManager.serverId, webViewManager.projectId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layContainer = FrameLayout(requireContext())
        layContainer.setBackgroundColor(Color.WHITE)
        webView = WebView(requireContext())
        webView.webChromeClient = WrappedWebChromeClient(this)
        // The name "nativePost" must match the object the script in onProgressChanged calls.
        webView.addJavascriptInterface(JsObject(this), "nativePost")
        webView.contentDescription = "survey_webview"
        webView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.setBackgroundColor(Color.WHITE)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        webView.webViewClient = WrappedWebViewClient(this)
        layWebContainer = LinearLayout(requireContext())
        layWebContainer.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layWebContainer.orientation = LinearLayout.VERTICAL
        // webView and progressBar are properties inherited from the base class, assigned here
        // before use.
        progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        // Full width, 4 dp tall, converted to pixels through DpUtils.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DpUtils.dpToPx(
                PROGRESS_BAR_HEIGHT
            ).toInt()
        )
        params.gravity = Gravity.CENTER
        progressBar.layoutParams = params
        layWebContainer.addView(progressBar)
        layWebContainer.addView(webView)
        layContainer.addView(layWebContainer)
        btnClose = ImageButton(requireContext())
        btnClose.setOnClickListener(this)
        btnClose.setImageDrawable(requireContext().getDrawable(R.drawable.ic_close_black))
        btnClose.setTintColor(BUTTON_CLOSE_COLOR)
        // CLEAR with a transparent colour erases the button's default background, so only the
        // tinted icon is drawn.
        btnClose.background.colorFilter = PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        layContainer.addView(btnClose)
        val layParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layParams.gravity = Gravity.END or Gravity.TOP
        layParams.leftMargin = DpUtils.dpToPx(BTN_MARGIN).toInt()
        layParams.topMargin = DpUtils.dpToPx(BTN_MARGIN).toInt()
        btnClose.layoutParams = layParams
        return layContainer
    }

    /**
     * Wraps the WebView error's text in a CompositeException so callers get the ids plus a
     * throwable.
     */
    override fun onError(request: WebResourceRequest, error: WebResourceErrorCompat) {
        callback?.onWebViewSurveyError(
            webViewManager.serverId,
            webViewManager.projectId,
            CompositeException(error.toString())
        )
    }

    /**
     * Returning true stops the survey WebView from loading the URL. For example, a link without
     * the project id, before dismissal, opens in a separate HeaderWebViewFragment dialog.
     */
    override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.contains(projectId) && !dialogDismissed) {
            val webView = HeaderWebViewFragment()
            webView.url = url
            webView.show(requireFragmentManager(), "External WebView")
            return true
        }
        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if SyncEngine has no instance, so the fragment cannot load without a configured
        // engine.
        val readyContext = SyncEngine.instance
            ?: throw Exception("☠️" + ' ' + "CoreContext is not configured. Please configure.")
        readyContext.scope.launch {
            val auth = webViewManager.getAuthorization()
            // Authorization is fetched off the main thread, but loadUrl must run on the WebView's
            // thread, so the load is posted to the main handler.
            handle.post {
                webView.loadUrl(webViewManager.buildUrl(), mapOf("Authorization" to auth))
            }
        }
    }

    override fun onDestroy() {
        // A null token removes every pending post, so a queued loadUrl or finishWebView cannot run
        // after the fragment is destroyed.
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on each progress update; the window flag keeps the message listener to one per window,
     * while a new page's fresh window registers again. Each message event's data is
     * JSON-stringified and passed to nativePost.postMessage.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        view?.evaluateJavascript(
            "function onReceiveAndroidMessage(event) {\n" +
                    "  nativePost.postMessage(JSON.stringify(event.data));\n" +
                    "}\n\n" +
                    "// set this once per window\n" +
                    "if (!window.isSDKAndroidRegisterFlag) {\n" +
                    "     window.addEventListener(\"message\", onReceiveAndroidMessage, false);\n" +
                    "     window.isSDKAndroidRegisterFlag = true\n" +
                    "}", null
        )
    }

    /**
     * Blocks the calling thread until the async URL and authorization lookup completes.
     */
    fun getSurveyUrl(): SurveyWebViewUrl = runBlocking {
        getSurveyUrlAsync().await()
    }

    fun getSurveyUrlAsync(): Deferred<SurveyWebViewUrl> {
        val readyContext = SyncEngine.instance
            ?: throw Exception("☠️" + ' ' + "CoreContext is not configured. Please configure.")
        // The result pairs the built URL with the authorization value for callers that load the
        // survey themselves.
        return readyContext.scope.async {
            val auth = webViewManager.getAuthorization()
            val urlString = webViewManager.buildUrl()
            SurveyWebViewUrl(urlString, auth)
        }
    }

    /**
     * Public overload with an empty program key and scenario id 0.0.
     */
    fun setupWebView(serverId: String, projectId: String, customData: Map<String, String>) =
        setupWebView(serverId, "", 0.0, projectId, customData)

    internal fun setupWebView(
        serverId: String,
        programKey: String,
        scenarioId: Double,
        projectId: String,
        customData: Map<String, String>
    ) {
        webViewManager = WebViewManager(serverId, programKey, scenarioId, projectId, customData)
    }

    /**
     * Dismisses first, then flags dismissal so later link clicks are not intercepted, then reports
     * completion.
     */
    private fun finishWebView() {
        dismiss()
        dialogDismissed = true
        callback?.onWebViewSurveyFinished(webViewManager.serverId, webViewManager.projectId)
    }

    internal val projectId: String
        get() = webViewManager.projectId

    /**
     * JavaScript bridge: closes the survey when the page posts a
     * `cf-survey-end` message.
     */
    class JsObject(val fragment: SurveyWebViewFragment) {

        class SurveyEndMessage(val type: String)

        @JavascriptInterface
        fun postMessage(message: String?): Boolean {
            /**
             * Bridge calls arrive on a WebView background thread. A string such as
             * {"type":"cf-survey-end"} maps onto the type field.
             */
            val endMessage = GsonFactory.gson.fromJson(message, SurveyEndMessage::class.java)
            if (endMessage.type == "cf-survey-end") {
                // Posted because dismiss and the callback must run on the main thread.
                fragment.handle.post { fragment.finishWebView() }
                return true
            }
            return false
        }
    }

    companion object {
        const val TABLET_SCREEN_RATIO = 0.8f
        const val PROGRESS_BAR_HEIGHT = 4f
        /**
         * ARGB hex string: the first byte is alpha, the rest the colour.
         */
        const val BUTTON_CLOSE_COLOR = "#99121821"
        const val BTN_MARGIN = 4f
        fun newInstance(): SurveyWebViewFragment {
            return SurveyWebViewFragment()
        }
    }
}
