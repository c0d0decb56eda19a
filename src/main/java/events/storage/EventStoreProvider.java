package events.storage;

import java.util.Objects;

import inject.InstanceSource;

public final class EventStoreProvider implements InstanceSource {

  /**
   * Provides EventStoreConfiguration with default values.
   */
  @Override
  public Object get() {
    EventStoreConfiguration config = EventStoreConfiguration.DEFAULT;
    // Fails fast with this message if DEFAULT is null, instead of handing null on.
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }

  public static final class InstanceHolder {
    public static final EventStoreProvider INSTANCE = new EventStoreProvider();
  }
}
