/*
 * A Realm transform that sets isValidMessage to true on each record it receives. The three shared
 * instances behave the same, because the constructor ignores its argument.
 */
package app.data;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ValidMessageMigration implements RealmObjectSchema.Function {
   public static final ValidMessageMigration FIRST_INSTANCE;
   public static final ValidMessageMigration SECOND_INSTANCE;
   public static final ValidMessageMigration THIRD_INSTANCE;

   static {
      // The instances are created once during class initialization and shared by every caller.
      ValidMessageMigration instance = new ValidMessageMigration(0);
      FIRST_INSTANCE = instance;
      instance = new ValidMessageMigration(1);
      SECOND_INSTANCE = instance;
      instance = new ValidMessageMigration(2);
      THIRD_INSTANCE = instance;
   }

   public ValidMessageMigration(int variant) {
   }

   @Override
   public void apply(DynamicRealmObject record) {
      // Marks every existing inbox message as valid once schema step 8 has added the field.
      record.setBoolean("isValidMessage", true);
   }
}
