/*
 * Forwards WebViewClientCompat callbacks to an OnWebViewListener read from a WeakDelegate at each
 * event. History updates, resource loads and page finishes call the superclass first, then the
 * listener. Both shouldOverrideUrlLoading overloads lead to the listener's single string-URL
 * method. When there is no listener they return true, which stops the WebView from loading the
 * URL. Errors reach only the listener.
 */
package com.brabelia.mobilesdk.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import app.richtext.WeakDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Forwards WebView client events to an {@link OnWebViewListener} held by a delegate.
 * Without a listener, URL loading is overridden.
 */
public final class WrappedWebViewClient extends WebViewClientCompat {

    /**
     * Listener interface to handle WebView events
     */
    public interface OnWebViewListener {
        void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

        void onLoadResource(String url);

        void onPageFinished(String url);

        boolean onShouldOverrideUrlLoading(WebView view, String url);

        void onError(WebResourceRequest request, WebResourceErrorCompat error);
    }

    public final WeakDelegate listenerDelegate;
    /**
     * A Kotlin property reference used by getListener to read the delegate, naming a getter that
     * returns OnWebViewListener.
     */
    public static final KProperty[] listenerProperties = { Reflection.property1(new PropertyReference1Impl(WrappedWebViewClient.class, "listener", "getListener()Lcom/brabelia/mobilesdk/web/WrappedWebViewClient$OnWebViewListener;", 0)) };

    public WrappedWebViewClient(OnWebViewListener listener) {
        listenerDelegate = new WeakDelegate(listener);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        OnWebViewListener listener = getListener();

        if (listener != null) {
            listener.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        OnWebViewListener listener = getListener();

        if (listener != null) {
            listener.onLoadResource(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        OnWebViewListener listener = getListener();

        if (listener != null) {
            listener.onPageFinished(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        OnWebViewListener listener = getListener();
        // A null listener yields true, so the WebView cancels the navigation instead of following
        // it.
        return listener != null ? listener.onShouldOverrideUrlLoading(view, url) : true;
    }

    /**
     * Handle WebView errors by OnWebViewListener
     * @param view WebView
     * @param request WebResourceRequest
     * @param error WebResourceErrorCompat
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
        // The superclass is not called here, so a received error reaches only the listener, or
        // nothing when the listener is absent.
        OnWebViewListener listener = getListener();
        if (listener != null) {
            listener.onError(request, error);
        }
    }

    /**
     * Passes the URL of the request to OnWebViewListener.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        OnWebViewListener listener = getListener();
        // The request's Uri is turned into a string so the listener sees the same type as with the
        // older overload.
        return listener != null ? listener.onShouldOverrideUrlLoading(view, request.getUrl().toString()) : true;
    }

    /**
     * Each callback calls this afresh instead of caching the result, so a change in what the
     * delegate holds applies from the next event.
     */
    public final OnWebViewListener getListener() {
        return (OnWebViewListener) listenerDelegate.getValue(listenerProperties[0]);
    }
}
