/*
 * Holds a table widget's request, runtime set and editable flag, and keeps its TableSyncManager in
 * a DelegateHolder keyed by a Kotlin property reference. The static block builds that reference
 * once; the constructor stores the manager through it, and getSyncManager reads it back with the
 * same reference, cast to TableSyncManager.
 */
package sheet.table;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetRequest;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import app.reporting.table.TableSyncManager;

public final class TableWidgetModel {
    public final boolean editable;
    public final TableWidgetRequest request;
    public final RuntimeSetCdl runtimeSet;
    public final DelegateHolder syncManager$delegate;
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl syncManagerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TableWidgetModel.class), "syncManager",
                "getSyncManager()Lcom/brabelia/horizonapp/reporting/ui/sheet/table/managers/TableSyncManager;");
        properties[0] = syncManagerProperty;
        $$delegatedProperties = properties;
    }

    public TableWidgetModel(TableSyncManager tableSyncManager, TableWidgetRequest tableWidgetRequest, RuntimeSetCdl runtimeSetCdl, boolean editable) {
        this.request = tableWidgetRequest;
        this.runtimeSet = runtimeSetCdl;
        this.editable = editable;
        // The holder starts with null and is given the manager at once, so the static reference
        // array must exist before any instance, which class initialisation ensures.
        this.syncManager$delegate = new DelegateHolder((Object) null);
        this.syncManager$delegate.setValue($$delegatedProperties[0], tableSyncManager);
    }

    public final TableSyncManager getSyncManager() {
        return (TableSyncManager) this.syncManager$delegate.getValue($$delegatedProperties[0]);
    }
}
