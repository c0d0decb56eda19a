/*
 * Passes WebView progress changes on to an OnChromeClientListener that is read from a WeakDelegate
 * at each event. The superclass is always notified first. When the delegate yields no listener,
 * the event goes no further.
 */
package com.brabelia.mobilesdk.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.richtext.WeakDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Forwards WebChromeClient events to an {@link OnChromeClientListener} held by a delegate.
 */
public final class WrappedWebChromeClient extends WebChromeClient {

    public interface OnChromeClientListener {
        void onProgressChanged(WebView view, int newProgress);
    }

    public final WeakDelegate listenerDelegate;
    /**
     * A Kotlin property reference that is handed to the delegate's getValue as the property being
     * read. Its descriptor names a getListener getter that returns the listener interface.
     */
    public static final KProperty[] listenerProperties = { Reflection.property1(new PropertyReference1Impl(WrappedWebChromeClient.class, "listener", "getListener()Lcom/brabelia/mobilesdk/web/WrappedWebChromeClient$OnChromeClientListener;", 0)) };

    public WrappedWebChromeClient(OnChromeClientListener listener) {
        listenerDelegate = new WeakDelegate(listener);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Fetched again on every progress event, so it reflects whatever the delegate holds at
        // that moment.
        OnChromeClientListener listener = (OnChromeClientListener) listenerDelegate.getValue(listenerProperties[0]);

        if (listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
    }
}
