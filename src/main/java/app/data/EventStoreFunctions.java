/*
 * Three cursor functions for the event store, each also carrying one unrelated interface. The
 * first joins the first-column blobs of all rows into one array, the second returns the first
 * row's long or null, and the third reports whether a row is there. The second also reads a JSON
 * value through JsonParsing, and the third resolves a host through ResourceHelper.
 */
package app.data;

// The library parts that R8 had merged into the realm migration transforms BlobConcatenator,
// RuntimeModelMigration and ValidMessageMigration (datatransport's package-private
// SQLiteEventStore cursor functions, a JSON value reader and OkHttp's host lookup), moved out so
// that the transforms build. Left out of the build (README, "Files left out of the build").

import android.database.Cursor;
import android.util.JsonReader;

import app.encoding.Encoding;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import okhttp3.Dns;
import httpclient.ResourceHelper;

import jsonparse.JsonParsing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class BlobConcatenatorStoreFunction implements SQLiteEventStore.Function {
   @Override
   public Object apply(Object input) {
      Cursor cursor = (Cursor) input;
      Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
      ArrayList blobs = new ArrayList();
      int totalLength = 0;

      while (cursor.moveToNext()) {
         byte[] blob = cursor.getBlob(0);
         blobs.add(blob);
         totalLength += blob.length;
      }

      byte[] result = new byte[totalLength];
      int offset = 0;

      // Sizes the result exactly from the first pass, then copies the blobs in row order; rows of
      // 3 and 5 bytes give an 8-byte array with the second row starting at offset 5.
      for (int index = 0; index < blobs.size(); ++index) {
         byte[] blob = (byte[]) blobs.get(index);
         System.arraycopy(blob, 0, result, offset, blob.length);
         offset += blob.length;
      }

      return result;
   }

}

final class RuntimeModelStoreFunction implements SQLiteEventStore.Function, JsonParsing.ValueParser {
   @Override
   public Object parse(JsonReader reader) throws IOException {
      return JsonParsing.readValue(reader);
   }


   @Override
   public Object apply(Object input) {
      Cursor cursor = (Cursor) input;
      Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
      // An empty cursor gives null; otherwise the first row's value is boxed as a Long.
      return !cursor.moveToNext() ? null : cursor.getLong(0);
   }

}

final class ValidMessageStoreFunction implements SQLiteEventStore.Function, Dns {
   public List lookup(String host) {
      return ResourceHelper.lookup(host);
   }


   @Override
   public Object apply(Object input) {
      // Advances the cursor and reports whether a row was there.
      return ((Cursor) input).moveToNext();
   }

}
