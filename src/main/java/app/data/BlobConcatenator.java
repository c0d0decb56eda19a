/*
 * A per-record Realm transform that sets renderModelVersion to the string 0.0.0 once that field
 * has become a String.
 */
package app.data;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class BlobConcatenator implements RealmObjectSchema.Function {
   public static final BlobConcatenator INSTANCE = new BlobConcatenator(0);

   public BlobConcatenator(int variant) {
   }

   @Override
   public void apply(DynamicRealmObject record) {
      record.setString("renderModelVersion", "0.0.0");
   }
}
