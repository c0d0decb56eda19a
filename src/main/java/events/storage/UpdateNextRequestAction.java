/*
 * Database function carrying a next request time and a transport context. apply writes the time to
 * the transport_contexts row keyed by backend name and by the priority as mapped to an int through
 * PriorityMapping.
 */
package events.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import priority.PriorityMapping;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

/** Transactional action, see {@link #apply(Object)}. */
public final class UpdateNextRequestAction implements SQLiteEventStore.Function {
  public final long nextRequestMs;
  public final TransportContext transportContext;

  public UpdateNextRequestAction(long nextRequestMs, TransportContext transportContext) {
    this.nextRequestMs = nextRequestMs;
    this.transportContext = transportContext;
  }

  /**
   * Updates next_request_ms of the transport_contexts entry, inserting the entry when none was updated.
   */
  @Override
  public final Object apply(Object input) {
    SQLiteDatabase db = (SQLiteDatabase) input;
    ContentValues values = new ContentValues();
    values.put("next_request_ms", nextRequestMs);

    // The priority goes in as the string of its mapped int, since selection arguments are strings.
    int rowsUpdated =
        db.update(
            "transport_contexts",
            values,
            "backend_name = ? and priority = ?",
            new String[]{
                    transportContext.getBackendName(), String.valueOf(PriorityMapping.toValue(transportContext.getPriority()))
            });
    if (rowsUpdated < 1) {
      // The same values object now also gets the key columns, so the inserted row holds all three.
      // Example: the first call for a backend and priority updates 0 rows and inserts one.
      values.put("backend_name", transportContext.getBackendName());
      values.put("priority", PriorityMapping.toValue(transportContext.getPriority()));
      db.insert("transport_contexts", null, values);
    }
    return null;
  }
}
