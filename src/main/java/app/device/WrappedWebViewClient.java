/*
 * A WebView client that passes resource loads, page finishes, load errors and URL-loading
 * decisions to an optional listener held in a delegate. Every callback reads the listener through
 * getListener and drops the notification when there is none. The nested interface lists the four
 * callbacks that are relayed.
 */
package app.device;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

public final class WrappedWebViewClient extends WebViewClientCompat {
  public final DelegateHolder listenerDelegate;
  /**
   * This single property reference is the key passed to the delegate's getValue, and getListener
   * reads it at index 0.
   */
  public static final KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WrappedWebViewClient.class), "listener", "getListener()Lcom/example/platform/utils/WrappedWebViewClient$WebViewListener;")};

  public WrappedWebViewClient(WebViewListener webViewListener) {
    this.listenerDelegate = new DelegateHolder(webViewListener);
  }

  public final WebViewListener getListener() {
    // The result is cast from the delegate's value. The callbacks below treat a null result as
    // having no listener.
    return (WebViewListener) this.listenerDelegate.getValue(delegatedProperties[0]);
  }

  @Override
  public void onLoadResource(WebView view, String url) {
    super.onLoadResource(view, url);
    WebViewListener listener = this.getListener();
    if (listener != null) {
      listener.onResourceLoaded();
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    WebViewListener listener = this.getListener();
    if (listener != null) {
      listener.onPageFinished(url);
    }
  }

  // Without a listener every navigation is blocked
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    WebViewListener listener = this.getListener();
    boolean override;
    if (listener == null) {
      override = true;
    } else {
      // Returning true stops the WebView from loading the URL itself, so the listener decides for
      // each URL string.
      override = listener.shouldOverrideUrl(request.getUrl().toString());
    }

    return override;
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
    WebViewListener listener = this.getListener();
    if (listener != null) {
      // The error goes only to the listener, and no base-class method is called.
      listener.onError(request, error);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    WebViewListener listener = this.getListener();
    return listener == null ? true : listener.shouldOverrideUrl(url);
  }

  public interface WebViewListener {
    boolean shouldOverrideUrl(String url);

    void onPageFinished(String url);

    void onResourceLoaded();

    void onError(WebResourceRequest request, WebResourceErrorCompat error);
  }
}
