/*
 * Coroutine body that closes a WidgetExportDownloadDialog once it runs. The export result observer
 * launches it on the UI service scope when the export produced a file, just before the file is
 * opened. create binds each new instance to the same dialog, and invoke builds a fresh instance
 * and runs it with Unit.
 */
package app.export.dialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import util.ViewUtilsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.reporting.dialogs.WidgetExportDownloadDialog$onExportExcelFinished$1$2", f = "WidgetExportDownloadDialog.kt", l = {}, m = "invokeSuspend")
public final class ExportFinishedContinuationTwo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetExportDownloadDialog dialog;

    public ExportFinishedContinuationTwo(WidgetExportDownloadDialog dialog, Continuation<? super ExportFinishedContinuationTwo> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExportFinishedContinuationTwo(this.dialog, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A new instance is made for each call, so repeated launches do not share state.
        return ((ExportFinishedContinuationTwo) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the dialog is touched.
        ViewUtilsKt.throwOnFailure(obj);
        this.dialog.removeAndDismiss();
        return Unit.INSTANCE;
    }
}
