package app.data;

import android.database.Cursor;

import events.storage.PersistedEventStore;

import httpclient.HostResolver;
import httpclient.ResourceHelper;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.List;

/**
 * The variant argument is ignored, so all three instances behave identically.
 */
public final class ValidMessageMigration implements RealmObjectSchema.RecordTransform, PersistedEventStore.StoreFunction, HostResolver {
   public static final ValidMessageMigration FIRST_INSTANCE;
   public static final ValidMessageMigration SECOND_INSTANCE;
   public static final ValidMessageMigration THIRD_INSTANCE;

   static {
      ValidMessageMigration instance = new ValidMessageMigration(0);
      FIRST_INSTANCE = instance;
      instance = new ValidMessageMigration(1);
      SECOND_INSTANCE = instance;
      instance = new ValidMessageMigration(2);
      THIRD_INSTANCE = instance;
   }

   public ValidMessageMigration(int variant) {
   }

   public List resolve(String host) {
      return ResourceHelper.lookup(host);
   }

   @Override
   public Object apply(Object input) {
      // Advances the cursor and reports whether a row was there.
      return ((Cursor) input).moveToNext();
   }

   @Override
   public void transform(DynamicRealmObject record) {
      // Checks the realm first, then marks every existing inbox message as valid once schema step
      // 8 has added the field.
      record.state.realm.checkIfValid();
      long column = record.state.row.getColumnKey("isValidMessage");
      record.state.row.setBoolean(column, true);
   }
}
