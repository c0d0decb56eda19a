/*
 * Filters an iterator lazily so only the first element per key passes, with keys from keySelector
 * remembered in seenKeys. computeNext pulls from source until a new key appears, hands that
 * element to setNext, and calls done() once source is exhausted.
 */
package sequences;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.AbstractIterator;

public final class DistinctIterator<T, K> extends AbstractIterator<T> {
   public final Iterator<T> source;
   public final Function1<T, K> keySelector;
   /**
    * Grows by one entry per distinct key and is never cleared.
    */
   public final HashSet<K> seenKeys;

   @Override
   public void computeNext() {
      while(this.source.hasNext()) {
         T next = this.source.next();
         K key = this.keySelector.invoke(next);
         // add returns false for a key already present, so keys a, b, a yield only the first two
         // elements.
         if (this.seenKeys.add(key)) {
            this.setNext(next);
            return;
         }
      }

      // source exhausted: state 3 marks the iteration as finished
      this.done();
   }

   public DistinctIterator(Iterator<? extends T> source, Function1<? super T, ? extends K> keySelector) {
      super();
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(keySelector, "keySelector");
      this.source = (Iterator<T>) source;
      this.keySelector = (Function1<T, K>) keySelector;
      this.seenKeys = new HashSet<>();
   }
}
