/*
 * Runs as a coroutine body after a table's initial download finishes and applies the result to the
 * owning CommentsDialog's views. It keeps the dialog, the download result and the table widget
 * picked at launch. create and invoke copy these into a fresh instance, and invokeSuspend does all
 * the work in one step with no suspension point. The result must be a SheetViewModel whose status
 * is a Status2.
 */
package app.reporting.comments;

import android.view.View;

import app.status.Status2;
import app.table.widget.TableWidget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import sheet.table.SheetViewModel;

import util.ViewUtilsKt;

@DebugMetadata(c = "com.brabelia.horizonapp.reporting.widgets.comments.dialogs.CommentsDialog$onTableInitialDataDownloadFinished$1$1", f = "CommentsDialog.kt", l = {}, m = "invokeSuspend")
public final class TableDownloadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

  // The three fields are captured at launch and copied unchanged into each new instance by create
  // and invoke.
  public final CommentsDialog owner;
  public final Object result;
  public final TableWidget tableModel;

  public TableDownloadContinuation(CommentsDialog owner, Object result, TableWidget tableModel, Continuation<? super TableDownloadContinuation> $completion) {
    super(2, (Continuation) $completion);

    this.owner = owner;
    this.result = result;
    this.tableModel = tableModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
    return (Continuation<Unit>)(Continuation) new TableDownloadContinuation(this.owner, this.result, this.tableModel, (Continuation<? super TableDownloadContinuation>) $completion);
  }

  @Override
  public Object invoke(Object coroutineScope, Object continuation) {
    // Builds a fresh instance bound to the given continuation and runs invokeSuspend on it
    // directly, returning Unit.
    TableDownloadContinuation dialog = new TableDownloadContinuation(this.owner, this.result, this.tableModel, (Continuation<? super TableDownloadContinuation>)(Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    dialog.invokeSuspend(Unit.INSTANCE);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object it) {
    // The resume value is checked before any view is touched.
    ViewUtilsKt.throwOnFailure(it);

    // Reads the dialog's selection when the coroutine runs, not when it was launched.
    int index = owner.currentIndex;
    // A status of type "NONE" means the table downloaded without error and can be shown
    boolean none = Intrinsics.areEqual(((Status2) ((SheetViewModel) result).status).type, "NONE");


    if (none) {
      // If the dialog is no longer attached, nothing is updated, since requireContext would throw.
      if (owner.getContext() == null) return Unit.INSTANCE;
      // The contains check keeps each index in the list at most once.
      if(!owner.emptyTabIndices.contains(index)) owner.emptyTabIndices.add(index);
      owner.loadingView.setVisibility(View.GONE);
      owner.placeholderView.setVisibility(View.GONE);

      owner.currentTableView = tableModel == null ? null : tableModel.buildSheet(owner.requireContext(), true);


      if (owner.currentTableView != null) {

        owner.contentView.showLaySheet(owner.widgetModel, owner.currentTableView, true);
      }

    } else {
      owner.loadingView.setVisibility(View.GONE);
      // The placeholder is hidden only when tableModel exists and hasEntries returns true; for a
      // null tableModel, areEqual(null, TRUE) is false, so it becomes VISIBLE.
      owner.placeholderView.setVisibility(Intrinsics.areEqual(tableModel == null ? null : Boolean.valueOf(tableModel.hasEntries()), Boolean.TRUE) ? View.GONE : View.VISIBLE);
      owner.placeholderView.setItem((Status2) ((SheetViewModel) result).status);
    }

    return Unit.INSTANCE;
  }


}
