/*
 * Hosts a WebView and a ProgressBar inside a DialogFragment and listens to WrappedWebViewClient
 * events to drive the progress bar. Subclasses must assign webView and progressBar before any page
 * events arrive, because the progress callbacks dereference both without null checks. The dialog
 * window is resized at each start and on every configuration change, and animations are applied
 * once the activity is created. Any view that registers this fragment as its click listener closes
 * the dialog.
 */
package com.brabelia.mobilesdk.web;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.webkit.WebResourceErrorCompat;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.utils.DeviceType;

import java.util.HashMap;

/**
 * Base class to wrap WebView related functionality in Fragment
 */
public abstract class BaseWebViewFragment extends DialogFragment implements WrappedWebViewClient.OnWebViewListener, View.OnClickListener {

    /**
     * WebView to display web page
     */
    public WebView webView;

    /**
     * ProgressBar to inform client about web content loading progress
     */
    public ProgressBar progressBar;

    /**
     * A window animation style applied in onActivityCreated; null keeps the dialog's default
     * animations.
     */
    private Integer dialogAnimations;
    /**
     * Maps view ids to views found under getView(), and is emptied in onDestroyView so views from
     * a destroyed layout are never returned.
     */
    private HashMap findViewCache;

    public Integer getDialogAnimations() {
        return dialogAnimations;
    }

    public void setDialogAnimations(Integer dialogAnimations) {
        this.dialogAnimations = dialogAnimations;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final WebView getWebView() {
        return webView;
    }

    public final void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setDialogSize();
    }

    private void setDialogSize() {
        // Both sizes come from the system display metrics, so they describe the whole display in
        // pixels, not the fragment's window.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;


        // Any nonzero value of the screen_type integer resource counts as a tablet.
        boolean isTablet = BrabeliaSDK.INSTANCE.getAndroidContext().getResources().getInteger(R.integer.screen_type) != 0;
        DeviceType deviceType = isTablet ?
                DeviceType.TABLET :
                DeviceType.PHONE;

        switch (deviceType) {
            case TABLET:
                // Example: a 2000x1200 landscape tablet gets 1000x960, and a 1200x2000 portrait
                // tablet gets 960x1000. A phone keeps the full display size.
                if (width > height) {
                    width /= 2;
                    height = (int)(height * 0.8f);
                } else {
                    width = (int)(width * 0.8f);
                    height /= 2;
                }

                break;
            default:
                break;
        }

        // getDialog() is null when the fragment is not shown as a dialog, and then no size is set.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read through the getter so that a subclass override of getDialogAnimations takes effect.
        // The window's attributes object is changed in place.
        Integer dialogAnimations = getDialogAnimations();
        if (dialogAnimations != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams windowAttrs = window.getAttributes();
                    if (windowAttrs != null) {
                        windowAttrs.windowAnimations = dialogAnimations;
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so sizing here covers the first display and every
        // later restart.
        setDialogSize();
    }

    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);
    }

    @Override
    public void onLoadResource(String url) {
        progressBar.setVisibility(View.VISIBLE);
        // WebView progress runs from 0 to 100. Reaching 100 hides and resets the bar, just as
        // onPageFinished does.
        progressBar.setProgress(webView.getProgress());
        if (progressBar.getProgress() == 100) {
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.setProgress(0);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) { }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onError(WebResourceRequest request, WebResourceErrorCompat error) {
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    public View findCachedViewById(int paramInt) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        // A lookup that found nothing caches null, which reads as a miss, so the next call
        // searches the view tree again.
        View view = (View) this.findViewCache.get(paramInt);
        if (view == null) {
            view = (View) getView();
            if (view == null) {
                return null;
            }
            view = (View) view.findViewById(paramInt);
            this.findViewCache.put(paramInt, view);
        }
        return view;
    }
}
