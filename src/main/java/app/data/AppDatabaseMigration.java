/*
 * Upgrades the Realm database schema step by step from any older version up to version 11, the
 * value passed to the base migration. Each block runs when oldVersion is below its step number, so
 * an old database passes through every later block in order; for example, oldVersion 7 runs steps
 * 8, 9, 10 and 11. Several steps delete cached dashboard and widget rows instead of converting
 * them. Others add fields and fill them using the per-record transform functions in this package.
 */
package app.data;

import com.brabelia.horizonapp.generated.core.CorePrefKey;

import transforms.KeyNameTransform;

import io.realm.FieldAttribute;

import realm.migration.BaseRealmMigration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public final class AppDatabaseMigration extends BaseRealmMigration {
   public AppDatabaseMigration() {
      // This is the schema version the migration brings the database to, and it matches the
      // highest step below.
      super(11L);
   }

   @Override
   public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
      FieldAttribute primaryKey = FieldAttribute.PRIMARY_KEY;
      FieldAttribute required = FieldAttribute.REQUIRED;
      RealmSchema schema = realm.getSchema();
      if (oldVersion < 2L) {
         // Dashboard and datatable rows are cleared before the schema change, so the new
         // revisionId field is added to an empty dashboard table.
         queryClass(realm, "DashboardEntity", null).deleteAllFromRealm();
         queryClass(realm, "DatatableEntity", null).deleteAllFromRealm();
         RealmObjectSchema dashboardSchema = schema.get("DashboardEntity");
         // schema.get returns null when a class is absent, so each schema edit is guarded by a
         // null check.
         if (dashboardSchema != null) {
            dashboardSchema.addField("revisionId", Long.TYPE, required);
         }
      }

      if (oldVersion < 3L) {
         queryClass(realm, "DatatableEntity", null).deleteAllFromRealm();
         RealmObjectSchema widgetDataSchema = schema.get("WidgetDataEntity");
         if (widgetDataSchema != null) {
            widgetDataSchema.addField("datatableHash", String.class, required);
         }
      }

      if (oldVersion < 4L) {
         queryClass(realm, "DashboardEntity", null).deleteAllFromRealm();
         RealmObjectSchema dashboardSchema = schema.get("DashboardEntity");
         if (dashboardSchema != null) {
            dashboardSchema.addField("hubId", Long.TYPE, required);
            dashboardSchema.addField("renderModelVersion", Integer.TYPE, required);
            // The dashboard table was emptied just above, so these renames and removals reshape
            // the table without carrying any row data.
            dashboardSchema.renameField("dashboardData", "renderModelText");
            dashboardSchema.renameField("runtimeState", "runtimeModelText");
            dashboardSchema.removeField("runtimeData");
            dashboardSchema.removeField("runtimeChanges");
            dashboardSchema.removeField("sourceCode");
         }

         // DatatableEntity is dropped, and WidgetDataEntity is created with a required string id
         // as primary key plus a required data string.
         schema.remove("DatatableEntity");
         schema.create("WidgetDataEntity").addField("id", String.class, primaryKey, required).addField("data", String.class, required);
         RealmObjectSchema corePrefSchema = schema.get("CorePrefEntity");
         if (corePrefSchema != null) {
            // Each stored preference record is passed to KeyNameTransform together with the
            // user-info key name as text.
            String keyName = CorePrefKey.USER_INFO.toText();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
            corePrefSchema.transform(new KeyNameTransform(keyName));
         }
      }

      if (oldVersion < 5L) {
         schema.create("InboxMessageEntity").addField("id", String.class, primaryKey, required).addField("message", String.class, required).addField("toBeRead", Boolean.TYPE, required).addField("toBeRemoved", Boolean.TYPE, required).addField("removed", Boolean.TYPE, required).addField("created", Date.class, required).addField("stateRaw", Integer.TYPE, required);
      }

      if (oldVersion < 6L) {
         RealmObjectSchema dashboardSchema = schema.get("DashboardEntity");
         if (dashboardSchema != null) {
            // The cache field is added first, and then the transform checks each dashboard
            // record's runtimeModelText and may rewrite it.
            dashboardSchema.addField("dalteNiaCache", String.class, required);
            dashboardSchema.transform(RuntimeModelMigration.INSTANCE);
         }
      }

      if (oldVersion < 7L) {
         // Steps 7, 9 and 10 only clear dashboard and widget data and leave the schema unchanged.
         queryClass(realm, "DashboardEntity", null).deleteAllFromRealm();
         queryClass(realm, "WidgetDataEntity", null).deleteAllFromRealm();
      }

      if (oldVersion < 8L) {
         RealmObjectSchema inboxSchema = schema.get("InboxMessageEntity");
         if (inboxSchema != null) {
            inboxSchema.addField("isValidMessage", Boolean.TYPE, required);
            inboxSchema.transform(ValidMessageMigration.FIRST_INSTANCE);
         }
      }

      if (oldVersion < 9L) {
         queryClass(realm, "DashboardEntity", null).deleteAllFromRealm();
         queryClass(realm, "WidgetDataEntity", null).deleteAllFromRealm();
      }

      if (oldVersion < 10L) {
         queryClass(realm, "DashboardEntity", null).deleteAllFromRealm();
         queryClass(realm, "WidgetDataEntity", null).deleteAllFromRealm();
      }

      if (oldVersion < 11L) {
         RealmObjectSchema dashboardSchema = schema.get("DashboardEntity");
         if (dashboardSchema != null) {
            // renderModelVersion changes from int to String by dropping the field and adding it
            // again, and then the transform sets every row to 0.0.0.
            dashboardSchema.removeField("renderModelVersion");
            dashboardSchema.addField("renderModelVersion", String.class, required);
            dashboardSchema.transform(BlobConcatenator.INSTANCE);
         }
      }

   }
}
