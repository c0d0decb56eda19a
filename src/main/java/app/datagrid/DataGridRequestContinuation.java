/*
 * Coroutine body launched by DataGridDialog.onDrillDownResult that updates the dialog's views for
 * one row context. A status type other than NONE shows or hides the placeholder and hands it the
 * status. NONE builds a sheet from the dialog's view model and makes it the only child of the
 * dialog's container. create and invoke each make a fresh instance carrying the same row context
 * and dialog.
 */
package app.datagrid;

import android.content.Context;
import android.widget.FrameLayout;

import app.datagrid2.DataGridRowContext;
import app.reporting.sheet.SheetPresenter;
import app.status.Status2;
import kotlin.jvm.functions.Function2;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import util.ViewUtilsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.reporting.widgets.datagrid.DataGridDialog$onDataGridRequestFinished$1", f = "DataGridDialog.kt", l = {}, m = "invokeSuspend")
public final class DataGridRequestContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataGridRowContext rowContext;
    public final DataGridDialog dialog;

    public DataGridRequestContinuation(DataGridRowContext rowContext, DataGridDialog dialog, Continuation<? super DataGridRequestContinuation> continuation) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, (Continuation) continuation);
        this.rowContext = rowContext;
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DataGridRequestContinuation(this.rowContext, this.dialog, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new DataGridRequestContinuation(this.rowContext, this.dialog, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtilsKt.throwOnFailure(result);
        // The status is cast to Status2 and its type compared as a string; only the exact value
        // NONE takes the sheet branch.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(((Status2) this.rowContext.status).type, "NONE")) {
            PlaceholderView frameLayout = this.dialog.placeholderView;
            if (frameLayout != null) {
                // The placeholder is GONE (8) when the view model has entries and VISIBLE (0) when
                // it has none; setItem is called either way.
                frameLayout.setVisibility(this.dialog.viewModel.hasEntries() ? 8 : 0);
                PlaceholderView placeholderView = this.dialog.placeholderView;
                if (placeholderView != null) {
                    placeholderView.setItem((Status2) this.rowContext.status);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
                throw null;
            }
        } else {
            SheetPresenter sheetPresenter = this.dialog.viewModel;
            Context requireContext = dialog.getContext();
            // Fragment.getContext returns null while the dialog is not attached to a host; then no
            // sheet is built and the coroutine ends.
            if (requireContext == null) {
                return Unit.INSTANCE;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            this.dialog.laySheet = sheetPresenter.buildSheet(requireContext, false);
            FrameLayout frameLayout2 = this.dialog.layContainer;
            if (frameLayout2 != null) {
                // Removing all views drops the loading animation and the placeholder added by
                // getContent before the sheet is added at full size.
                frameLayout2.removeAllViews();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                FrameLayout frameLayout3 = this.dialog.layContainer;
                if (frameLayout3 != null) {
                    frameLayout3.addView(this.dialog.laySheet, layoutParams);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layContainer");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layContainer");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
