/*
 * Turns survey SDK callbacks into UI inside a FragmentSwitcher. Native invitations become
 * SurveyDialog fragments added to one container. Web surveys become a shown web fragment whose
 * WebView gets overview and zoom settings. Errors go to EventLogger. The current dialog lives in a
 * delegate holder keyed by a property reference; onSurveyStart sets it and onAnimationEnd clears
 * it.
 */
package app.sdk.content;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.logging.EventLogger;
import app.logging.Logging;
import app.ui2.FragmentSwitcher;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;
import com.brabelia.mobilesdk.web.SurveyWebViewFragmentCallback;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import java.util.Map;

public final class SurveyCallbackHandler implements ProgramCallback, SurveyDialog.ActionListener, SurveyWebViewFragmentCallback {
    public final FragmentSwitcher fragmentHost;
    public final int containerId;
    public boolean autoShow;
    public final DelegateHolder dialogHolder;
    /**
     * Holds the one property reference used as the key for every get and set on dialogHolder.
     */
    public static final KProperty[] delegatedProperties;

    static {
        // Reference to the delegated currentSdkDialog property
        KProperty[] properties = new KProperty[]{new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SurveyCallbackHandler.class), "currentSdkDialog", "getCurrentSdkDialog()Lcom/brabelia/horizonapp/digitalfeedback/SdkDialog;")};
        delegatedProperties = properties;
    }

    public SurveyCallbackHandler(FragmentSwitcher fragmentHost, int containerId) {
        super();
        this.fragmentHost = fragmentHost;
        this.containerId = containerId;
        // autoShow starts true and is handed to each new SurveyDialog, and the holder starts
        // empty.
        this.autoShow = true;
        this.dialogHolder = new DelegateHolder((Object) null);
    }

    @Override
    public void onSurveyStart(SurveyFrameConfig config) {
        SurveyDialog currentDialog = (SurveyDialog) this.dialogHolder.getValue(delegatedProperties[0]);
        if (currentDialog != null) {
            // A stored dialog that reports shown blocks a second invitation. One that exists but
            // is not shown is passed to showDialog with false and then replaced below.
            if (currentDialog.shown) {
                Logging.instance.log("SDK Survey already started. Skip showing invitation again");
                return;
            }

            this.fragmentHost.showDialog(currentDialog, false);
        }

        currentDialog = new SurveyDialog(config, this.autoShow);
        currentDialog.setListener(this);
        // The new dialog is stored before the transaction, so if there is no fragment manager it
        // stays stored without ever being added.
        this.dialogHolder.setValue(delegatedProperties[0], currentDialog);
        FragmentManager fragmentManager = this.fragmentHost.getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.dialog_slide_in, R.anim.dialog_slide_out);
            transaction.add(this.containerId, currentDialog, null);
            transaction.setReorderingAllowed(true);
            // commit schedules the add asynchronously, so the dialog is not yet attached when this
            // method returns.
            transaction.commit();
        }
    }

    @Override
    public void onAnimationEnd(SurveyDialog dialog) {
        this.fragmentHost.showDialog(dialog, true);
        // Clearing the holder here lets the next onSurveyStart build a new dialog instead of
        // finding this one.
        this.dialogHolder.setValue(delegatedProperties[0], (Object) null);
    }

    @Override
    public void onAppFeedback(TriggerInfo triggerInfo, Map<String, String> data) {
    }

    @Override
    public void onScenarioError(TriggerInfo triggerInfo, Exception exception) {
        EventLogger.INSTANCE.logError("Program callback scenario error", exception, null);
    }

    @Override
    public void onScenarioLoad(TriggerInfo triggerInfo, Exception exception) {
        // Only failed loads are logged; a null exception is ignored.
        if (exception != null) {
            EventLogger.INSTANCE.logError("Program callback scenario start error", exception, null);
        }

    }

    @Override
    public void onWebSurveyStart(SurveyWebViewFragment fragment) {
        FragmentManager fragmentManager = this.fragmentHost.getFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        // The callback is set before showing so that web survey events reach this handler. showNow
        // runs the transaction at once, so requireView below already has a view.
        fragment.setCallback(this);
        fragment.showNow(fragmentManager, "SDKWebSurvey");
        View rootView = fragment.requireView();
        WebView webView = this.findWebView((ViewGroup) rootView);
        WebSettings settings = webView != null ? webView.getSettings() : null;
        // Each setting re-reads the settings and checks for null, so a layout with no reachable
        // WebView changes nothing.
        if (settings != null) {
            settings.setLoadWithOverviewMode(true);
        }

        settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            // Together with overview mode, the wide viewport lets the page load zoomed out to fit
            // its width.
            settings.setUseWideViewPort(true);
        }

        settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            settings.setBuiltInZoomControls(true);
        }

        settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            // Zooming stays available by gesture, while the on-screen zoom buttons are hidden.
            settings.setDisplayZoomControls(false);
        }

    }

    // Only the first child ViewGroup is searched; its result is returned as is.
    public final WebView findWebView(ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // WebView is itself a ViewGroup, so it is caught inside this branch. A first
                // ViewGroup child, such as a LinearLayout with no WebView inside, returns null
                // even when a WebView is a later sibling.
                if (child instanceof WebView) {
                    return (WebView) child;
                }

                return this.findWebView((ViewGroup) child);
            }
        }

        return null;
    }

    @Override
    public void onWebViewSurveyFinished(String serverId, String projectId) {
    }

    @Override
    public void onWebViewSurveyQuit(String serverId, String projectId) {
    }

    @Override
    public void onWebViewSurveyError(String serverId, String projectId, Exception exception) {
        // A null serverId or projectId appears as the text null, for example "WebView Survey error
        // null p1".
        StringBuilder builder = (new StringBuilder()).append("WebView Survey error ").append(serverId).append(" ");
        String message = builder.append(projectId).toString();
        EventLogger.INSTANCE.logError(message, exception, null);
    }

    @Override
    public void onSurveyDownloadCompleted(TriggerInfo triggerInfo, String surveyId, Exception exception) {
        if (exception != null) {
            EventLogger.INSTANCE.logError("Program callback survey download complete error", exception, null);
        }

    }
}
