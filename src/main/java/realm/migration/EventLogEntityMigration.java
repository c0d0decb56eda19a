package realm.migration;

import ig.b_2;
import ig.x_2;
import ig.z_2;

import io.realm.FieldAttribute;

public final class EventLogEntityMigration extends BaseRealmMigration {

    public EventLogEntityMigration(long targetVersion) {
        super(targetVersion);
    }

    // Adds the required string fields to EventLogEntity, drops categoryRaw and clears the stored entries
    @Override
    public void a(b_2 realm, long oldVersion, long newVersion) {
        z_2 schema = realm.x;
        // Runs only when upgrading from below targetVersion. If there is no EventLogEntity schema,
        // nothing changes.
        if(oldVersion < this.targetVersion) {
            x_2 eventLogSchema = schema.d("EventLogEntity");
            if(eventLogSchema != null) {
                eventLogSchema.a("eventId", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.a("appVersion", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.a("osVersion", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.a("host", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                eventLogSchema.a("connectionType", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
                // categoryRaw is removed only after all five required string fields have been
                // added.
                eventLogSchema.f("categoryRaw");
                // Existing rows have no values for the new required fields, so they are cleared
                // rather than kept.
                this.queryClass(realm, "EventLogEntity", null).c();
            }
        }

    }
}
