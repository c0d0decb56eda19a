package events.storage;

import com.google.auto.value.AutoValue;

import transport.DeliveryContext;
import transport.PendingEvent;

/**
 * AutoValue generates equals and hashCode from the three getters.
 */
@AutoValue
public abstract class EventContext {
  public abstract DeliveryContext getTransportContext();
  public abstract long getEventTime();
  public abstract PendingEvent getTransportName();

}
