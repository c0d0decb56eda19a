/*
 * Coroutine body that BaseFragment launches when a keyboard-hide message arrives; it calls the
 * fragment's onKeyboardHidden hook. The coroutine machinery builds a fresh instance through create
 * for each launch, and invoke does the same before running invokeSuspend directly. invokeSuspend
 * first rethrows a failed resume result via throwOnFailure, then calls the hook; it never
 * suspends, so it finishes in one step and returns Unit.
 */
package app.fragments;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.ViewModel;

/**
 * Handler for keyboard hide event, calls [BaseFragment.onKeyboardHidden].
 */
@DebugMetadata(c = "com.fenlanor.platform.fragments.BaseFragment$registerKeyboardHandling$2$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class KeyboardHideHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // The fragment whose hook runs; copied into every instance that create or invoke builds.
    public final BaseFragment<ViewModel> fragment;

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        KeyboardHideHandler handler = new KeyboardHideHandler(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    public KeyboardHideHandler(BaseFragment<ViewModel> baseFragment, Continuation<? super KeyboardHideHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = baseFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new KeyboardHideHandler(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.fragment.onKeyboardHidden();
        return Unit.INSTANCE;
    }
}
