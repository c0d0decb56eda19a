/*
 * Web fragment that loads one fixed URL and shows a progress bar while it loads. A load error
 * blanks the WebView and shows the error view; a click calls startLoading again, which hides the
 * error view and retries the same URL. Each step works on the view binding and does nothing when
 * it is null.
 */
package app.event;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;

import app.fragments.BaseWebFragment;

import app.binding.PageBinding;

import androidx.webkit.WebResourceErrorCompat;

public final class WebPageFragment extends BaseWebFragment<WebPageViewModel> {
    public final String url;

    @Override
    public Class<WebPageViewModel> getViewModelClass() {
        return WebPageViewModel.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only once the activity exists, when the binding set up by the base class
        // can be used.
        startLoading();
    }

    @Override
    public void onError(WebResourceRequest request, WebResourceErrorCompat errorInfo) {
        PageBinding binding = this.binding;
        if (binding != null) {
            // Loading about:blank clears the failed page so it is not shown behind the error view.
            binding.webView.loadUrl("about:blank");
            // 8 is View.GONE and 0 is View.VISIBLE: the progress bar is hidden and the error view
            // shown.
            binding.progressBar.setVisibility(8);
            binding.errorView.setVisibility(0);
        }
    }

    public final void startLoading() {
        PageBinding binding = this.binding;
        if (binding != null) {
            // Hides any earlier error view and shows the progress bar before loading, so a retry
            // starts from a clean state.
            binding.errorView.setVisibility(8);
            binding.progressBar.setVisibility(0);
            // Starts the bar at 20 so some progress shows before the WebView reports any.
            binding.progressBar.setProgress(20);
            binding.webView.loadUrl(this.url);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click handled by this fragment, such as one on the error view, retries the load.
        startLoading();
    }

    public WebPageFragment(String url) {
        this.url = url;
    }
}
