/*
 * Turns an iterator into a Sequence that can be iterated only once. The anonymous Sequence hands
 * out the same iterator on every call, and wrapping it in ConstrainedOnceSequence makes a second
 * iterator() call fail instead of resuming the used iterator.
 */
package sequences;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;

import java.util.Iterator;

public class SequencesKt {
   public static final <T> Sequence<T> asSequence(final Iterator<? extends T> $this$asSequence) {
      Intrinsics.checkNotNullParameter($this$asSequence, "$this$asSequence");
      Sequence<T> $this$constrainOnce = new Sequence<T>() {
         @Override
         public Iterator<T> iterator() {
            return (Iterator<T>) $this$asSequence;
         }
      };
      Intrinsics.checkNotNullParameter($this$constrainOnce, "$this$constrainOnce");
      // The freshly built anonymous Sequence is never already a ConstrainedOnceSequence, so it is
      // always wrapped.
      return !($this$constrainOnce instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>($this$constrainOnce) : $this$constrainOnce;
   }
}
