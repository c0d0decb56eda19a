/*
 * Inflates the page layout, turns on JavaScript, routes WebView callbacks through a
 * WrappedWebViewClient back to this fragment and makes it the error view's click listener;
 * subclasses supply onError. shouldOverrideUrl returns false for every url, and onResourceLoaded
 * does nothing unless a subclass overrides it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;

import androidx.lifecycle.ViewModel;
import androidx.webkit.WebResourceErrorCompat;

import app.binding.PageBinding;
import app.device.WrappedWebViewClient;

import com.brabelia.horizonapp.R;

/**
 * A fragment showing one web page (layout page): the WebView's callbacks come back through
 * WrappedWebViewClient, the progress bar hides once the page has finished, and a tap on the error
 * view reaches onClick.
 */
public abstract class BaseWebFragment<VM extends ViewModel> extends BaseFragment<VM>
        implements WrappedWebViewClient.WebViewListener, View.OnClickListener {
    public PageBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page, container, false);
        this.binding = PageBinding.bind(view);
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.setWebViewClient(new WrappedWebViewClient(this));
        this.binding.errorView.setOnClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropped before super so the destroyed view tree is not held; onPageFinished checks for
        // this null before touching the progress bar.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onPageFinished(String url) {
        if (this.binding != null) {
            this.binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResourceLoaded() {
    }

    /** A tap on the error view; does nothing unless the page reloads there. */
    @Override
    public void onClick(View view) {
    }

    @Override
    public abstract void onError(WebResourceRequest request, WebResourceErrorCompat error);
}
