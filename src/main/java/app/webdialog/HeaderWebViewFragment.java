/*
 * Shows a web page in a dialog fragment, under a header bar that holds the page host and a close
 * button. onCreateView builds the whole view tree in code: a vertical container with a 56dp
 * header, a thin progress bar and a JavaScript-enabled WebView that starts loading url. Link loads
 * stay in the same WebView, each history update refreshes the header host, and the close button
 * dismisses the dialog.
 */
package app.webdialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.web.BaseWebViewFragment;
import com.brabelia.mobilesdk.web.WrappedWebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import util.DpUtils;
import util.ImageTintKt;
import util.ViewUtilsKt;

public final class HeaderWebViewFragment extends BaseWebViewFragment {
    /**
     * Created on first lookup and cleared when the view is destroyed, so cached views never
     * outlive the view tree they came from.
     */
    public HashMap _$_findViewCache;
    public ImageButton btnClose;
    public LinearLayout layContainer;
    public LinearLayout layHeaderContainer;
    public TextView lblUrl;
    /**
     * Must hold an absolute URL before onCreateView runs, because both the header label and the
     * WebView are filled from it.
     */
    public String url = "";
    public Integer dialogAnimations = Integer.valueOf(R.style.dialog_slide);

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            TextView textView = this.lblUrl;
            textView.setText(url != null ? new URL(url).getHost() : null);
        } catch (MalformedURLException e) {
            // A malformed URL surfaces as the same MalformedURLException, rethrown unchecked
            // because this override cannot declare it.
            throw sneakyThrow(e);
        }
    }

    @Override 
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override 
    public Integer getDialogAnimations() {
        return this.dialogAnimations;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        try {
            // Orientation 1 is vertical and -1 is opaque white, so the header, progress bar and
            // WebView stack top to bottom on a white background.
            this.layContainer = new LinearLayout(requireContext());
            this.layContainer.setOrientation(1);
            this.layContainer.setBackgroundColor(-1);
            this.layHeaderContainer = new LinearLayout(requireContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) DpUtils.dpToPx(56.0f));
            this.layHeaderContainer.setLayoutParams(layoutParams);
            this.lblUrl = new TextView(requireContext());
            // A wrap-content width with weight 1 lets the label fill the space left by the fixed
            // 56dp button, and the 56dp start margin balances that button so the centered text
            // sits in the middle of the bar.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1);
            layoutParams2.gravity = 17;
            layoutParams2.weight = 1.0f;
            layoutParams2.setMarginStart((int) DpUtils.dpToPx(56.0f));
            this.lblUrl.setLayoutParams(layoutParams2);
            this.lblUrl.setTextColor(Color.parseColor("#383E47"));
            this.lblUrl.setTextSize(16.0f);
            this.lblUrl.setSingleLine();
            this.lblUrl.setEllipsize(TextUtils.TruncateAt.END);
            this.lblUrl.setTextAlignment(4);
            this.lblUrl.setText(new URL(this.url).getHost());
            this.lblUrl.setGravity(17);
            this.layHeaderContainer.addView(this.lblUrl);
            this.btnClose = new ImageButton(requireContext());
            this.btnClose.setOnClickListener(this);
            this.btnClose.setImageDrawable(requireContext().getDrawable(R.drawable.ic_close_black));
            this.btnClose.setId(View.generateViewId());
            ImageTintKt.setTintColor(this.btnClose, "#99121821");
            Drawable background = this.btnClose.getBackground();
            // CLEAR mode with color 0 makes the button's default background draw nothing, so only
            // the tinted icon shows.
            background.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.CLEAR));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) DpUtils.dpToPx(56.0f), (int) DpUtils.dpToPx(56.0f));
            layoutParams3.weight = 0.0f;
            this.btnClose.setLayoutParams(layoutParams3);
            this.layHeaderContainer.addView(this.btnClose);
            this.layContainer.addView(this.layHeaderContainer);
            setProgressBar(new ProgressBar(requireContext(), null, 16842872));
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, (int) DpUtils.dpToPx(4.0f));
            layoutParams4.gravity = 17;
            getProgressBar().setLayoutParams(layoutParams4);
            this.layContainer.addView(getProgressBar());
            setWebView(new WebView(requireContext()));
            getWebView().setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            getWebView().setBackgroundColor(-1);
            WebView webView = getWebView();
            webView.getSettings().setJavaScriptEnabled(true);
            // The client is set before loadUrl, so the first page load already goes through this
            // fragment's hooks.
            getWebView().setWebViewClient(new WrappedWebViewClient(this));
            getWebView().loadUrl(this.url);
            this.layContainer.addView(getWebView());
            return this.layContainer;
        } catch (MalformedURLException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link inside this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void setDialogAnimations(Integer num) {
        this.dialogAnimations = num;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast wraps nothing, and callers write throw sneakyThrow(e) only to satisfy
        // the compiler.
        throw (T) thrown;
    }
}
