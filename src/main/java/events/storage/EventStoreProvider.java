/*
 * Dagger factory whose get returns the shared default event store configuration; the nested holder
 * keeps one factory instance for reuse.
 */
package events.storage;

import java.util.Objects;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class EventStoreProvider implements Factory {

  /**
   * Provides EventStoreConfiguration with default values.
   */
  @Override
  public Object get() {
    EventStoreConfiguration config = EventStoreConfiguration.DEFAULT;
    // Fails with Dagger's message rather than returning null.
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }

  public static final class InstanceHolder {
    public static final EventStoreProvider INSTANCE = new EventStoreProvider();
  }
}
