package events.storage;

import java.io.Closeable;

import transport.DeliveryContext;
import transport.PendingEvent;

/**
 * Closeable: whoever opens the store must close it.
 */
public interface PersistentEventStore extends Closeable {
  Iterable<DeliveryContext> getContexts();

  long getNextRequestTime(DeliveryContext transportContext);
  boolean hasPendingEvents(DeliveryContext transportContext);

  Iterable<EventContext> loadEvents(DeliveryContext transportContext);
  EventContext addEvent(DeliveryContext transportContext, PendingEvent event);
  void deleteEvents(Iterable<EventContext> envelopes);
  void markEventsAsSent(Iterable<EventContext> envelopes);
  /**
   * The time is given as epoch milliseconds.
   */
  void updateNextRequestTime(DeliveryContext transportContext, long newRequestTimeEpochMillis);

  /**
   * Reports the schema version of the store.
   */
  int getVersion();
}
