/*
 * Function that returns a new iterator from the Sequence it is given. A non-Sequence argument
 * fails with ClassCastException, and null fails the parameter check.
 */
package sequences;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SequenceToIterator extends Lambda implements Function1 {
   public static final SequenceToIterator INSTANCE = new SequenceToIterator();

   @Override
   public Object invoke(Object it) {
      Sequence sequence = (Sequence) it;
      Intrinsics.checkNotNullParameter(sequence, "it");
      return sequence.iterator();
   }

   public SequenceToIterator() {
      super(1);
   }
}
