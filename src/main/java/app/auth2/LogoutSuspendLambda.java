/*
 * Runs the logout steps as a coroutine body bound to one AuthService. create makes a fresh copy
 * that holds the same service, and invoke builds that copy and runs invokeSuspend at once.
 * invokeSuspend makes no suspending calls, so the whole sequence finishes in a single pass and
 * returns Unit.
 */
package app.auth2;

import com.brabelia.horizonapp.core.services.infos.AuthInfo;

import app.platform.DevicePrefs;

import app.util.AndroidHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.brimeza.ServiceRegistry;

import util.ViewUtilsKt;

@DebugMetadata(c = "com.brabelia.horizonapp.core.services.AuthService$logout$2", f = "AuthService.kt", l = {}, m = "invokeSuspend")
public final class LogoutSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AuthService authState;

    public LogoutSuspendLambda(AuthService authState, Continuation<? super LogoutSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.authState = authState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogoutSuspendLambda(this.authState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LogoutSuspendLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ViewUtilsKt.throwOnFailure($result);
        // Calls the service's logout first, then blanks the stored auth info, swaps in an empty
        // AuthInfo and clears the SSO record, so both the saved copy and the in-memory copy end up
        // empty.
        this.authState.logout();
        AndroidHelpers.getAuthInfo(DevicePrefs.instance).putString("");
        this.authState.setAuthInfo(new AuthInfo());
        ViewUtilsKt.ssoSession(ServiceRegistry.instance).clearSso();
        return Unit.INSTANCE;
    }
}
