/*
 * Coroutine body that DataGridRowHeaderItem.onDrillDownResult launches on the UI service scope
 * after a drill-down download has been handed to the view model. It clears the row header's
 * loading flag and asks the view model to update visibility, so the header leaves its LOADING
 * state and the new child rows can be shown. create builds a fresh instance per run, and invoke
 * builds one and runs its body at once.
 */
package app.sheet.datagrid;

import app.datagrid3.DataGridWidgetViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import util.ViewUtilsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.reporting.ui.sheet.dataGrid.data.DataGridRowHeaderItem$onDataGridRequestFinished$1", f = "DataGridRowHeaderItem.kt", l = {}, m = "invokeSuspend")
public final class DataGridRequestFinishedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataGridRowHeaderItem rowHeaderItem;
    public final DataGridWidgetViewModel viewModel;

    public DataGridRequestFinishedContinuation(DataGridRowHeaderItem dataGridRowHeaderItem, DataGridWidgetViewModel dataGridWidgetViewModel, Continuation<? super DataGridRequestFinishedContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.rowHeaderItem = dataGridRowHeaderItem;
        this.viewModel = dataGridWidgetViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DataGridRequestFinishedContinuation(this.rowHeaderItem, this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((DataGridRequestFinishedContinuation) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewUtilsKt.throwOnFailure(obj);
        // Cleared before updateVisibility, so views refreshed by that call read a non-loading
        // state from getExpandState.
        this.rowHeaderItem.loading = false;
        this.viewModel.updateVisibility(true);
        return Unit.INSTANCE;
    }
}
