package events.storage;

import inject.InstanceSource;

public final class EventsPackageProvider implements InstanceSource {

  /**
   * Provides the events store identifier.
   */
  @Override
  public Object get() {
    // Returns the same fixed identifier on every call.
    return "com.google.android.datatransport.events";
  }

  public static final class InstanceHolder {
    /**
     * One shared provider.
     */
    public static final EventsPackageProvider INSTANCE = new EventsPackageProvider();
  }
}
