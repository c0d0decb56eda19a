/*
 * Coroutine body that runs when a hierarchy search finishes and hides the progress indicator of
 * the dialog's search field. invoke makes a fresh instance through create and runs it with Unit,
 * so each launch gets its own continuation.
 */
package app.daltenia;

import app.ui.views.DalteNiaBinding;

import com.fenlanor.platform.ui.inputs.SearchFieldView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import util.ViewUtilsKt;

@DebugMetadata(
        c = "com.brabelia.horizonapp.reporting.filters.daltenia.DalteNiaDialog$onHierarchySearchFinished$1$1",
        f = "DalteNiaDialog.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SearchFinishedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Dialog whose binding provides the search field.
    public final DalteNiaDialog dialog;

    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        return ((SearchFinishedCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public SearchFinishedCoroutine(DalteNiaDialog dialog, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
    }

    public final Object invokeSuspend(Object result) {
        ViewUtilsKt.throwOnFailure(result);
        DalteNiaBinding binding = this.dialog.binding;
        ((SearchFieldView) binding.searchField).playIndicatorHide();
        return Unit.INSTANCE;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance carries only the dialog reference and the given completion.
        return (Continuation<Unit>) (Continuation) (new SearchFinishedCoroutine(this.dialog, completion));
    }
}
