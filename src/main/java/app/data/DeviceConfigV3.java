/*
 * A device configuration entry built on the given app folders. It reports 3 as its timestamp, and
 * getOwner returns a new DevicePrefMigration on each call.
 */
package app.data;

import com.fenlanor.platform.data.configs.DeviceConfigItem;

import app.platform.AppFolders;
import realm.migration.BaseRealmMigration;

public final class DeviceConfigV3 extends DeviceConfigItem {
   public DeviceConfigV3(AppFolders folders) {
      super(folders);
   }

   @Override
   public long getTimestamp() {
      return 3L;
   }

   @Override
   public BaseRealmMigration getOwner() {
      return new DevicePrefMigration();
   }
}
