/*
 * Coroutine body that shouldOverrideUrl launches on the login fragment's lifecycle scope once it
 * accepts a URL as a redirect; it passes that captured URL to startAuthWork.
 */
package dashboard;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import util.ViewUtilsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.LoginFragment$onShouldOverrideUrlLoading$1", f = "LoginFragment.kt", l = {}, m = "invokeSuspend")
public final class OverrideUrlContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoginFragment loginFragment;
    public final String url;

    public OverrideUrlContinuation(LoginFragment fragment, String url, Continuation<? super OverrideUrlContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.loginFragment = fragment;
        this.url = url;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtilsKt.throwOnFailure(result);
        // Marks the redirect as handled and enqueues the auth work. This runs after
        // shouldOverrideUrl has already returned true and blanked the WebView.
        this.loginFragment.startAuthWork(this.url);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each launch gets a new instance with the same fragment and URL, so reusing the lambda
        // never shares continuation state.
        return (Continuation<Unit>) (Continuation) new OverrideUrlContinuation(this.loginFragment, this.url, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((OverrideUrlContinuation) (Continuation) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
