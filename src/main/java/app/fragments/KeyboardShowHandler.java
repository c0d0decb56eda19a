/*
 * Coroutine body that BaseFragment launches when a keyboard-show message arrives. invokeSuspend
 * rethrows a failed resume result, asks the UI service from ServiceRegistry for the keyboard
 * height, narrows it to an int and passes it to onKeyboardShown; it never suspends. create and
 * invoke each build a new instance bound to the same fragment and the given continuation, so one
 * launch never reuses another's state.
 */
package app.fragments;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.brimeza.ServiceRegistry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.ViewModel;

/**
 * Handler for keyboard show event, calls [BaseFragment.onKeyboardShown].
 */
@DebugMetadata(c = "com.fenlanor.platform.fragments.BaseFragment$registerKeyboardHandling$1$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class KeyboardShowHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragment<ViewModel> fragment;

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        KeyboardShowHandler handler = new KeyboardShowHandler(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    public KeyboardShowHandler(BaseFragment<ViewModel> fragment2, Continuation<? super KeyboardShowHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new KeyboardShowHandler(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The height is read when the coroutine runs, not when the message arrived, so it is
        // whatever the UI service reports at that moment.
        this.fragment.onKeyboardShown((int) ServiceRegistry.INSTANCE.getUiService().getKeyboardHeight());
        return Unit.INSTANCE;
    }
}
