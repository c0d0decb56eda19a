package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function giving back its argument as is; callers use the shared INSTANCE.
 */
public final class IdentitySelector extends Lambda<Object> implements Function1<Object, Object> {
   public static final IdentitySelector INSTANCE = new IdentitySelector();

   public IdentitySelector() {
      super(1);
   }

   @Override
   public final Object invoke(Object it) {
      return it;
   }
}
