/*
 * Migrates the stored DevicePrefEntity data. Steps are chosen by the old version and run in order,
 * so an old version below 2 runs both. The first step applies a key-name transform for the auth
 * info key. The second transforms existing rows with a shared SsoInfo and adds an SSO_INFO entry.
 * If the schema has no DevicePrefEntity, the transforms are skipped, but the entry is still
 * created.
 */
package app.data;

import com.brabelia.horizonapp.core.services.infos.SsoInfo;
import com.brabelia.horizonapp.generated.core.DevicePrefKey;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import realm.migration.BaseRealmMigration;

import transforms.KeyNameTransform;

import util.ViewUtilsKt;

public final class DevicePrefMigration extends BaseRealmMigration {
    public DevicePrefMigration() {
        super(3L);
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        if (oldVersion < 2) {
            RealmObjectSchema devicePrefSchema = realm.getSchema().get("DevicePrefEntity");
            if (devicePrefSchema != null) {
                final String keyName = DevicePrefKey.AUTH_INFO.toText();
                devicePrefSchema.transform(new KeyNameTransform(keyName));
            }
        }

        if (oldVersion < 3) {
            RealmSchema realmSchema = realm.getSchema();
            // The same SsoInfo goes to the transform and into the new entry's value, so anything
            // the transform sets on it is stored as well.
            final SsoInfo ssoInfo = new SsoInfo();
            RealmObjectSchema devicePrefSchema = realmSchema.get("DevicePrefEntity");
            if (devicePrefSchema != null) {
                devicePrefSchema.transform(new SsoInfoTransform(ssoInfo));
            }

            // add an SSO_INFO entry holding a default SsoInfo
            String primaryKeyName = DevicePrefKey.SSO_INFO.toText();
            DynamicRealmObject object = realm.createObject("DevicePrefEntity", primaryKeyName);
            // The value column holds the text of wrapObject(ssoInfo).build().
            object.setString("value", ViewUtilsKt.wrapObject(ssoInfo).build().toString());
        }
    }
}
