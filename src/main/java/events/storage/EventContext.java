/*
 * AutoValue value type pairing a transport context, an event time and an EventInternal record; the
 * annotation processor generates the implementation.
 */
package events.storage;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

@AutoValue
public abstract class EventContext {
  public abstract TransportContext getTransportContext();
  public abstract long getEventTime();
  public abstract EventInternal getTransportName();

}
