/*
 * Abstract builder scope whose yieldValue takes a value and a Continuation.
 */
package sequences;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public abstract class SequenceScope<T> {
   public abstract Object yieldValue(T p, Continuation<? super Unit> c);
}
