package app.velmerio;

import kotlin.jvm.internal.Ref;

import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts.RalvoRiaResponseTabsLayout;
import com.google.android.material.tabs.TabLayout;

import http.DispatchingCallback;
import http.ResponseCallback;
import http.ResponseData;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 * A single Runnable type for three jobs. The constructor sets kind, and kind decides how p0, p1
 * and p2 are cast in run, so the fields must match the constructor used.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object p0;
    public final Object p1;
    public final Object p2;

    public CallbackRunnable(RalvoRiaResponseTabsLayout layout, TabLayout pageTap, Ref.IntRef tabPosition) {
        this.kind = 0;
        this.p0 = layout;
        this.p1 = pageTap;
        this.p2 = tabPosition;
    }

    public CallbackRunnable(DispatchingCallback forwarding, ResponseCallback callback, Throwable error) {
        this.kind = 1;
        this.p0 = forwarding;
        this.p1 = callback;
        this.p2 = error;
    }

    public CallbackRunnable(DispatchingCallback forwarding, ResponseCallback callback, ResponseData response) {
        this.kind = 2;
        this.p0 = forwarding;
        this.p1 = callback;
        this.p2 = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                RalvoRiaResponseTabsLayout layout = (RalvoRiaResponseTabsLayout) this.p0;
                TabLayout pageTap = (TabLayout) this.p1;
                Ref.IntRef tabPosition = (Ref.IntRef) this.p2;
                KProperty[] properties = RalvoRiaResponseTabsLayout.delegatedProperties;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Intrinsics.checkNotNullParameter(pageTap, "$pageTap");
                Intrinsics.checkNotNullParameter(tabPosition, "$tabPosition");
                // The tab is taken from pageTap at tabPosition.value but selected on the layout's
                // own tabLayout.
                layout.getBinding().tabLayout.selectTab(pageTap.getTabAt(tabPosition.value), true);
                return;
            }
            case 1: {
                DispatchingCallback forwarding = (DispatchingCallback) this.p0;
                ResponseCallback callback = (ResponseCallback) this.p1;
                Throwable th = (Throwable) this.p2;
                // Failures are passed on with the wrapping call (this$0) as the call argument.
                callback.onFailure(forwarding.this$0, th);
                return;
            }
            // Covers kind 2, the response constructor.
            default: {
                DispatchingCallback forwarding2 = (DispatchingCallback) this.p0;
                ResponseCallback callback2 = (ResponseCallback) this.p1;
                ResponseData responseData = (ResponseData) this.p2;
                // A response that arrives after cancellation goes to onFailure with an
                // IOException("Canceled"), never to onResponse.
                if (forwarding2.this$0.delegate.isCanceled()) {
                    callback2.onFailure(forwarding2.this$0, new IOException("Canceled"));
                    return;
                } else {
                    callback2.onResponse(forwarding2.this$0, responseData);
                    return;
                }
            }
        }
    }
}
