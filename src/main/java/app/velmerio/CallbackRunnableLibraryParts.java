/*
 * Runnable that hands one finished Retrofit call result to a Callback. The Throwable constructor
 * sets kind 1, and run then reports onFailure. The Response constructor sets kind 2, and run
 * reports onResponse unless the wrapping call was canceled. The three Object slots hold the
 * DispatchingCallback, the Callback and the result, and run casts them back according to kind.
 */
package app.velmerio;

import http.DispatchingCallback;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

/**
 * The library parts that R8 had merged into CallbackRunnable (Retrofit's callback executor
 * dispatch of DefaultCallAdapterFactory.ExecutorCallbackCall), moved out so that the response
 * tabs' runnable builds. Left out of the build: it reads the package-private ExecutorCallbackCall.
 */
public final class CallbackRunnableLibraryParts implements Runnable {
    /**
     * The constructors set only 1 or 2; run treats every value other than 1 as the response case.
     */
    public final int kind;
    public final Object p0;
    public final Object p1;
    public final Object p2;

    /**
     * A literal null third argument matches both constructors, so it does not compile without a
     * cast to Throwable or Response.
     */
    public CallbackRunnableLibraryParts(DispatchingCallback forwarding, Callback callback, Throwable error) {
        this.kind = 1;
        this.p0 = forwarding;
        this.p1 = callback;
        this.p2 = error;
    }

    public CallbackRunnableLibraryParts(DispatchingCallback forwarding, Callback callback, Response response) {
        this.kind = 2;
        this.p0 = forwarding;
        this.p1 = callback;
        this.p2 = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1: {
                DispatchingCallback forwarding = (DispatchingCallback) this.p0;
                Callback callback = (Callback) this.p1;
                Throwable th = (Throwable) this.p2;
                // Failures are passed on with the wrapping call (this$0) as the call argument.
                callback.onFailure(forwarding.this$0, th);
                return;
            }
            // Covers kind 2, the response constructor.
            default: {
                DispatchingCallback forwarding2 = (DispatchingCallback) this.p0;
                Callback callback2 = (Callback) this.p1;
                Response responseData = (Response) this.p2;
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
