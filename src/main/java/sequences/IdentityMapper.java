/*
 * One-argument function that returns its argument unchanged; INSTANCE is a shared instance.
 */
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityMapper extends Lambda<Object> implements Function1<Object, Object> {
   public static final IdentityMapper INSTANCE = new IdentityMapper();

   public IdentityMapper() {
      super(1);
   }

   @Override
   public final Object invoke(Object it) {
      return it;
   }
}
