/*
 * Dagger factory for the schema version; get returns the constant 4 on every call, and the nested
 * holder keeps one factory.
 */
package events.storage;

import java.util.List;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class VersionProvider implements Factory {

  /**
   * Provides the schema version.
   */
  @Override
  public Object get() {
    List<DatabaseSchema.SchemaStep> steps = DatabaseSchema.STEPS;
    return 4;
  }

  public static final class InstanceHolder {
    public static final VersionProvider INSTANCE = new VersionProvider();
  }
}
