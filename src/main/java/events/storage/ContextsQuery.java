/*
 * One class filling three unrelated callback roles: extract reads an app's minSdkVersion from a
 * Context, parse reads one JSON element through ReportJsonReader, and apply, as a database
 * function, lists the transport contexts that have stored events. The variant argument is ignored,
 * and INSTANCE is the shared object.
 */
package events.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import json.ReportJsonReader;
import version.VersionComponent;

public final class ContextsQuery implements SQLiteEventStore.Function, VersionComponent.Extractor, ReportJsonReader.ElementParser {

  public static final ContextsQuery INSTANCE = new ContextsQuery(1);

  public ContextsQuery(int variant) {
  }

  @Override
  public String extract(Object obj) {
    Context context = (Context) obj;
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info give
    // an empty string.
    return applicationInfo != null && Build.VERSION.SDK_INT >= 24
            ? String.valueOf(applicationInfo.minSdkVersion) : "";
  }

  @Override
  public Object parse(JsonReader jsonReader) throws IOException {
    return ReportJsonReader.readElement(jsonReader);
  }

  @Override
  public Object apply(Object input) {
    SQLiteDatabase db = (SQLiteDatabase) input;
    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
    // The join keeps only contexts with at least one event, and distinct collapses the one row per
    // event into one row per context.
    return (List) SQLiteEventStore.tryWithCursor(
            db.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts"
                            + " AS t, events AS e"
                            + " WHERE e.context_id = t._id",
                    new String[0]),
            ContextRowsReader.INSTANCE);
  }
}
