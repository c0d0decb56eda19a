/*
 * Copies every element of a sequence into an ArrayList, then returns the result of Kotlin's
 * CollectionsKt.toList on that list rather than the ArrayList itself. The sequence is read once to
 * its end, so an infinite sequence never returns.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class SequenceToListKt extends SequenceSupport {
   public static final <T> List<T> toList(Sequence<? extends T> $this$toList) {
      ArrayList $this$toList_1 = new ArrayList<>();

      for (Iterator<? extends T> iterator = $this$toList.iterator(); iterator.hasNext();) {
         Object next = iterator.next();
         $this$toList_1.add(next);
      }

      List $this$apply = $this$toList_1;
      return CollectionsKt.toList($this$apply);
   }
}
