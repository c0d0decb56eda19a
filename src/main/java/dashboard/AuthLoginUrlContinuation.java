/*
 * Coroutine body that ends the loading state of a LoadingButton held in a ServerSelectFragment's
 * view binding. invoke builds a fresh instance through create and runs invokeSuspend once with
 * Unit, and the body has no suspension point, so the whole job finishes in that single call.
 */
package dashboard;

import app.ui.views.CalendarStyle;
import kotlin.jvm.functions.Function2;
import com.fenlanor.platform.ui.button.LoadingButton;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import util.ViewUtilsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.ServerSelectFragment$onAuthGetLoginUrlFinished$1$1", f = "ServerSelectFragment.kt", l = {}, m = "invokeSuspend")
public final class AuthLoginUrlContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ServerSelectFragment fragment;

    public AuthLoginUrlContinuation(ServerSelectFragment fragment, Continuation<? super AuthLoginUrlContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, before any view is touched.
        ViewUtilsKt.throwOnFailure(result);
        CalendarStyle binding = this.fragment.binding;
        // Throws when the fragment's binding has been cleared, for example once its view is gone,
        // rather than stopping a button that no longer exists.
        Intrinsics.checkNotNull(binding);
        ((LoadingButton) binding.rangeBackground).stopLoading();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AuthLoginUrlContinuation(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AuthLoginUrlContinuation) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
