/*
 * Schema migration for EventLogEntity that runs only when the stored version is older than
 * targetVersion. It adds five required string fields, removes categoryRaw and deletes every
 * existing EventLogEntity object.
 */
package realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class EventLogEntityMigration extends BaseRealmMigration {

    public EventLogEntityMigration(long targetVersion) {
        super(targetVersion);
    }

    // Adds the required string fields to EventLogEntity, drops categoryRaw and clears the stored entries
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Only oldVersion is compared; newVersion is not read, so a run from version 2 with
        // targetVersion 3 migrates whatever the new version is.
        if(oldVersion < this.targetVersion) {
            RealmObjectSchema eventLogSchema = schema.get("EventLogEntity");
            // When the schema has no EventLogEntity class, the method returns without any change.
            if(eventLogSchema != null) {
                eventLogSchema.addField("eventId", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.addField("appVersion", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.addField("osVersion", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.addField("host", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.addField("connectionType", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.removeField("categoryRaw");
                // Null options makes queryClass select every EventLogEntity object; its schema
                // check passes because the class was found just above.
                this.queryClass(realm, "EventLogEntity", null).deleteAllFromRealm();
            }
        }

    }
}
