package events.storage;

import java.util.List;

import inject.InstanceSource;

public final class VersionProvider implements InstanceSource {

  /**
   * Provides the schema version.
   */
  @Override
  public Object get() {
    List<DatabaseSchema.SchemaStep> steps = DatabaseSchema.STEPS;
    // Always reports schema version 4.
    return 4;
  }

  public static final class InstanceHolder {
    public static final VersionProvider INSTANCE = new VersionProvider();
  }
}
