/*
 * A per-record Realm transform that checks a dashboard's stored runtime model for filters whose
 * type is UNKNOWN. It parses runtimeModelText as a runtime set and renderModelText as a dashboard.
 * If any filter is unknown, the runtime text is replaced by the dashboard's default runtime set,
 * serialized back to a string. Records missing either text are left untouched, and parse errors
 * are caught and logged so that one bad record does not stop the migration.
 */
package app.data;

import android.util.Log;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;

import util.ViewUtilsKt;

import net.brimeza.AppContextHolder;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RuntimeModelMigration implements RealmObjectSchema.Function {
   public static final RuntimeModelMigration INSTANCE = new RuntimeModelMigration(0);

   public RuntimeModelMigration(int variant) {
   }

   @Override
   public void apply(DynamicRealmObject record) {
      String runtimeText = record.getString("runtimeModelText");
      String renderText = record.getString("renderModelText");
      // Both texts are needed, because the runtime set is what gets checked and the dashboard
      // supplies the replacement.
      if (runtimeText != null && renderText != null) {
         try {
            RuntimeSetCdl runtimeSet = ViewUtilsKt.wrapString(runtimeText).parseAs(RuntimeSetCdl.class);
            DashboardCdl dashboard = ViewUtilsKt.wrapString(renderText).parseAs(DashboardCdl.class);
            Map<String, RuntimeCdl> filters = runtimeSet.getFilters();
            LinkedHashMap unknownFilters = new LinkedHashMap();
            Iterator<Map.Entry<String, RuntimeCdl>> iterator = filters.entrySet().iterator();

            // Collects each filter entry whose type equals UNKNOWN; the unknown flag starts true
            // and is cleared for any other type.
            while (true) {
               boolean hasNext = iterator.hasNext();
               boolean unknown = true;
               if (!hasNext) {
                  break;
               }

               Map.Entry<String, RuntimeCdl> entry = iterator.next();
               if (entry.getValue().getType() != RuntimeType.UNKNOWN) {
                  unknown = false;
               }

               if (unknown) {
                  unknownFilters.put(entry.getKey(), entry.getValue());
               }
            }

            // Any filter of unknown type resets the runtime model to the dashboard's default.
            if (!unknownFilters.isEmpty()) {
               runtimeText = ViewUtilsKt.wrapObject(dashboard.getDefaultRuntimeSet()).asString();
               record.setString("runtimeModelText", runtimeText);
            }

         } catch (Exception e) {
            // The error is logged only once the app context holder reports it is initialized;
            // otherwise it is dropped silently.
            if (AppContextHolder.initialized) {
               Log.e("PlatformLib", "‼️ Hierarchy filter migration error", e);
            }

         }
      }
   }
}
