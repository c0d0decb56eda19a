/*
 * Coroutine body launched by DeepLinkHandler that passes the deep link, as a string, to the
 * session service's openUrl. create makes a new instance that keeps the same uri, invoke runs that
 * instance's invokeSuspend, and invokeSuspend first rethrows a failed result before it opens the
 * URL.
 */
package app.dashboard4;

import android.net.Uri;

import app.platform.DeviceInfo;
import util.ViewUtilsKt;

import kotlin.jvm.functions.Function2;

import net.brimeza.ServiceRegistry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brabelia.horizonapp.MainActivity$onResume$3$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveLinkContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;

    public SaveLinkContinuation(Uri uri, Continuation<? super SaveLinkContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveLinkContinuation(this.uri, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SaveLinkContinuation) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value, so a failed resume never reaches
        // openUrl.
        ViewUtilsKt.throwOnFailure(obj);
        DeviceInfo sessionService = ServiceRegistry.INSTANCE.getSessionService();
        String uri = this.uri.toString();
        sessionService.openUrl(uri);
        return Unit.INSTANCE;
    }
}
