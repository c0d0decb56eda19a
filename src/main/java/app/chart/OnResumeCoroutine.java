/*
 * Coroutine body that DataGridChartDialog.onResume launches. It has no suspension points, so
 * invokeSuspend runs straight through. It passes the incoming result to throwOnFailure, calls
 * onDismiss on the owner's base dialog container and completes with Unit. create makes a fresh
 * instance for the same owner on each launch.
 */
package app.chart;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import util.ViewUtilsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.reporting.ui.sheet.dataGrid.dialogs.DataGridChartDialog$onResume$1", f = "DataGridChartDialog.kt", l = {}, m = "invokeSuspend")
public final class OnResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataGridChartDialog owner;

    public OnResumeCoroutine(DataGridChartDialog dataGridChartDialog, Continuation continuation) {
        // Arity 2 matches the Function2 signature that the coroutine builder calls with scope and
        // continuation.
        super(2, continuation);
        this.owner = dataGridChartDialog;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Unit unit = Unit.INSTANCE;
        new OnResumeCoroutine(this.owner, continuation);
        ViewUtilsKt.throwOnFailure(unit);
        // Runs the same body as invokeSuspend, with Unit as the input value.
        this.owner.getBaseDialogContainer().onDismiss();
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnResumeCoroutine(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through throwOnFailure before the container's onDismiss is called.
        ViewUtilsKt.throwOnFailure(obj);
        this.owner.getBaseDialogContainer().onDismiss();
        return Unit.INSTANCE;
    }
}
