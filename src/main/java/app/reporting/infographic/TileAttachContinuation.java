/*
 * Coroutine body that adds every tile stored in an InfographicGridLayout's list to that same
 * layout as a child, in list order. invoke builds a fresh instance and runs it at once, so the
 * work happens synchronously with no suspension.
 */
package app.reporting.infographic;

import android.widget.FrameLayout;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(
   c = "com.brabelia.horizonapp.reporting.widgets.headline.views.HeadlineInfographicIconView$setup$1$2",
   f = "HeadlineInfographicIconView.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TileAttachContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final InfographicGridLayout $layout;

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // addView throws IllegalStateException for a tile that already has a parent, so running this
      // twice on the same list fails at the first tile.
      for (FrameLayout tile : this.$layout.tiles) {
         this.$layout.addView(tile);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new TileAttachContinuation(this.$layout, (Continuation) completion);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Builds the instance directly rather than through create; the first argument goes unused
      // either way.
      TileAttachContinuation continuation = new TileAttachContinuation(this.$layout, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   public TileAttachContinuation(InfographicGridLayout layout, Continuation<? super TileAttachContinuation> completion) {
      super(2, (Continuation) completion);
      this.$layout = layout;
   }
}
