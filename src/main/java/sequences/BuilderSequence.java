/*
 * Wraps block as a Sequence; each iterator() call passes it to Kotlin's SequencesKt.iterator, so
 * every iteration gets a fresh iterator.
 */
package sequences;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;

public final class BuilderSequence implements Sequence<Object> {
   public final Function2 block;

   @Override
   public Iterator<Object> iterator() {
      Function2 block = this.block;
      Intrinsics.checkNotNullParameter(block, "block");
      return SequencesKt.iterator(block);
   }

   public BuilderSequence(Function2 block) {
      super();
      this.block = block;
   }
}
