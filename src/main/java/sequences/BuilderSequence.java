package sequences;

import checks.NullChecks;
import functions.Function2;
import intrinsics.CoroutineIntrinsics;
import kotlin.sequences.SequenceBuilderIterator;

import java.util.Iterator;

public final class BuilderSequence implements Sequence<Object> {
   public final Function2 block;

   @Override
   public Iterator<Object> iterator() {
      Function2 block = this.block;
      NullChecks.checkNotNullParameter(block, "block");
      SequenceBuilderIterator iterator = new SequenceBuilderIterator<>();
      // The same iterator is both the receiver scope and the completion continuation.
      iterator.nextStep = CoroutineIntrinsics.createCoroutineUnintercepted(block, iterator, iterator);
      return iterator;
   }

   public BuilderSequence(Function2 block) {
      super();
      this.block = block;
   }
}
