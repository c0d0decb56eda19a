package sequences;

import functions.Function1;
import app.collections.KotlinLambda;

public final class IdentitySelector extends KotlinLambda implements Function1<Object, Object> {
   public static final IdentitySelector INSTANCE = new IdentitySelector();

   public IdentitySelector() {
      super(1);
   }

   @Override
   public final Object invoke(Object it) {
      // Returning the element itself makes the element's own equals and hashCode serve as the key.
      return it;
   }
}
