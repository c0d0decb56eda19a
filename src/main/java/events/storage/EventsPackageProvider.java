/*
 * Dagger factory whose get returns the same constant string on every call; the nested holder keeps
 * a single shared factory.
 */
package events.storage;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class EventsPackageProvider implements Factory {

  /**
   * Provides the events store identifier.
   */
  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }

  public static final class InstanceHolder {
    public static final EventsPackageProvider INSTANCE = new EventsPackageProvider();
  }
}
