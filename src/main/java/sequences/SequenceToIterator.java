package sequences;

import checks.NullChecks;
import functions.Function1;
import app.collections.KotlinLambda;

/**
 * Stateless, so the shared INSTANCE serves every caller. The 1 passed to super is the lambda's
 * arity.
 */
public final class SequenceToIterator extends KotlinLambda implements Function1 {
   public static final SequenceToIterator INSTANCE = new SequenceToIterator();

   @Override
   public Object invoke(Object it) {
      Sequence sequence = (Sequence) it;
      NullChecks.checkNotNullParameter(sequence, "it");
      return sequence.iterator();
   }

   public SequenceToIterator() {
      super(1);
   }
}
