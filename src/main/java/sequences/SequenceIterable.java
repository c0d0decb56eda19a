package sequences;

import java.util.Iterator;

import markers.MappedMarker;

public final class SequenceIterable implements Iterable<Object>, MappedMarker {
   public final Sequence sequence;

   public SequenceIterable(Sequence sequence) {
      this.sequence = sequence;
   }

   @Override
   public Iterator<Object> iterator() {
      // Asks the sequence again on each call, so repeat iteration works only if the sequence
      // allows it.
      return this.sequence.iterator();
   }
}
