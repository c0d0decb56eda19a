package app.data;

import android.database.Cursor;

import app.encoding.Encoding;

import events.storage.PersistedEventStore;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.ArrayList;

public final class BlobConcatenator implements RealmObjectSchema.RecordTransform, PersistedEventStore.StoreFunction {
   public static final BlobConcatenator INSTANCE = new BlobConcatenator(0);

   public BlobConcatenator(int variant) {
   }

   @Override
   public Object apply(Object input) {
      Cursor cursor = (Cursor) input;
      Encoding encoding = PersistedEventStore.ENCODING;
      ArrayList blobs = new ArrayList();
      int totalLength = 0;

      while (cursor.moveToNext()) {
         byte[] blob = cursor.getBlob(0);
         blobs.add(blob);
         totalLength += blob.length;
      }

      byte[] result = new byte[totalLength];
      int offset = 0;

      for (int index = 0; index < blobs.size(); ++index) {
         byte[] blob = (byte[]) blobs.get(index);
         System.arraycopy(blob, 0, result, offset, blob.length);
         offset += blob.length;
      }

      return result;
   }

   @Override
   public void transform(DynamicRealmObject record) {
      record.setString("renderModelVersion", "0.0.0");
   }
}
