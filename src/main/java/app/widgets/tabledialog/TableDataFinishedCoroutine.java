/*
 * Coroutine body that updates the table dialog once its first data download finishes; the dialog
 * launches it with the finished SheetViewModel as item. When the model's status type is anything
 * but NONE, it shows or hides the placeholder and hands it that status. With NONE, it builds the
 * sheet through the presenter and makes it the only child of the dialog's container. The body has
 * no suspension points, so each run completes in one pass on the scope it was launched in.
 */
package app.widgets.tabledialog;

import android.widget.FrameLayout;

import com.fenlanor.platform.ui.placeholder.PlaceholderView;

import app.status.Status2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import sheet.table.SheetViewModel;

import util.ViewUtilsKt;

@DebugMetadata(c = "com.brabelia.horizonapp.reporting.widgets.table.TableDialog$onTableInitialDataDownloadFinished$1$1", f = "TableDialog.kt", l = {}, m = "invokeSuspend")
public final class TableDataFinishedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The download result; invokeSuspend casts it to SheetViewModel without checking, so the
    // launcher must pass only that type.
    public final Object item;
    public final TableWidgetView view;

    public TableDataFinishedCoroutine(Object obj, TableWidgetView tableWidgetView, Continuation<? super TableDataFinishedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.item = obj;
        this.view = tableWidgetView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TableDataFinishedCoroutine(this.item, this.view, (Continuation) continuation);
    }

    // Runs the body at once on a new instance carrying the same item and view, and returns Unit
    // whatever the body yields.
    @Override
    public Object invoke(Object obj, Object obj2) {
        TableDataFinishedCoroutine coroutine = new TableDataFinishedCoroutine(this.item, this.view, (Continuation) obj2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value the coroutine resumes with carries a failure.
        ViewUtilsKt.throwOnFailure(obj);
        // Any status type other than NONE is reported through the placeholder instead of building
        // a sheet.
        if (!Intrinsics.areEqual(((Status2) ((SheetViewModel) this.item).status).type, "NONE")) {
            PlaceholderView frameLayout = this.view.placeholderView;
            if (frameLayout != null) {
                // Shows the placeholder (0) only when the presenter has no entries, and hides it
                // (8) when there are entries to display. The null branches throw the
                // uninitialized-property exception, which happens if the dialog's content views
                // were never created.
                frameLayout.setVisibility(this.view.presenter.hasEntries() ? 8 : 0);
                PlaceholderView placeholderView = this.view.placeholderView;
                if (placeholderView != null) {
                    placeholderView.setItem((Status2) ((SheetViewModel) this.item).status);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
                throw null;
            }
        } else {
            // Without a context the fragment is not attached, so building the sheet is skipped;
            // requireContext below would throw otherwise.
            if (this.view.getContext() == null) {
                return Unit.INSTANCE;
            }
            PlaceholderView frameLayout2 = this.view.placeholderView;
            if (frameLayout2 != null) {
                frameLayout2.setVisibility(8);
                // The built sheet is stored on the view before it is attached.
                this.view.sheetView = this.view.presenter.buildSheet(this.view.requireContext(), true);
                FrameLayout frameLayout3 = this.view.layContainer;
                if (frameLayout3 != null) {
                    // removeAllViews also removes the loading animation and the placeholder from
                    // the container, so the sheet, filling it both ways (-1), becomes its only
                    // child.
                    frameLayout3.removeAllViews();
                    FrameLayout.LayoutParams sheetParams = new FrameLayout.LayoutParams(-1, -1);
                    FrameLayout frameLayout4 = this.view.layContainer;
                    if (frameLayout4 != null) {
                        frameLayout4.addView(this.view.sheetView, sheetParams);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layContainer");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layContainer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
