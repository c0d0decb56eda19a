/*
 * Storage contract for events grouped by transport context. It covers listing contexts, adding and
 * loading events, deleting them or marking them sent in batches, tracking each context's next
 * request time, and reporting a version. It extends Closeable, so holders release it with close.
 */
package events.storage;

import java.io.Closeable;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public interface PersistentEventStore extends Closeable {
  Iterable<TransportContext> getContexts();

  long getNextRequestTime(TransportContext transportContext);
  boolean hasPendingEvents(TransportContext transportContext);

  Iterable<EventContext> loadEvents(TransportContext transportContext);
  EventContext addEvent(TransportContext transportContext, EventInternal event);
  void deleteEvents(Iterable<EventContext> envelopes);
  void markEventsAsSent(Iterable<EventContext> envelopes);
  void updateNextRequestTime(TransportContext transportContext, long newRequestTimeEpochMillis);

  int getVersion();
}
