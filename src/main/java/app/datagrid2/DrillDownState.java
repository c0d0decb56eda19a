/*
 * Carries what a data-grid drill-down needs: the widget request, the row that was drilled into and
 * the runtime set, stored as plain fields. The result listener and the sync manager are each
 * stored in their own DelegateHolder. These are written in the constructor and read by the two
 * getters, and each holder is always used with the same PROPERTIES entry.
 */
package app.datagrid2;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetRequest;
import com.brabelia.horizonapp.generated.sheets.DataGridRowData;
import com.brabelia.horizonapp.reporting.widgets.datagrid.operations.DataGridDrillDownOperation;

import delegates.DelegateHolder;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.dashboard.state.DataGridSyncManager;

/**
 * Parameters of a drill-down request.
 *
 * The listener and the sync manager are held by delegates.
 */
public final class DrillDownState {

    public final DataGridWidgetRequest request;
    public final DataGridRowData rowData;
    public final RuntimeSetCdl runtimeSet;

    public final DelegateHolder listenerDelegate;
    public final DelegateHolder syncManagerDelegate;

    public DrillDownState(
            DataGridDrillDownOperation.DrillDownResultListener listener,
            DataGridSyncManager syncManager,
            DataGridWidgetRequest request,
            DataGridRowData rowData,
            RuntimeSetCdl runtimeSet) {
        this.request = request;
        // Both holders start empty and get their real values at the end of the constructor.
        this.listenerDelegate = new DelegateHolder(null);
        this.syncManagerDelegate = new DelegateHolder(null);
        this.rowData = rowData;
        this.runtimeSet = runtimeSet;
        // The listener is keyed by PROPERTIES[0] here and in getListener; the sync manager uses
        // PROPERTIES[1] in the same way.
        this.listenerDelegate.setValue(PROPERTIES[0], listener);
        this.syncManagerDelegate.setValue(PROPERTIES[1], syncManager);
    }
    /**
     * Returns what the constructor stored, cast back to the listener type.
     */
    public final DataGridDrillDownOperation.DrillDownResultListener getListener() {
        return (DataGridDrillDownOperation.DrillDownResultListener) this.listenerDelegate.getValue(PROPERTIES[0]);
    }
    public final DataGridSyncManager getSyncManager() {
        return (DataGridSyncManager) this.syncManagerDelegate.getValue(PROPERTIES[1]);
    }
    /**
     * Index 0 describes the listener property and index 1 the syncManager property. The
     * constructor and getters reach them by index, so the order of this array must not change.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{ new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DrillDownState.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/widgets/datagrid/operations/DataGridDrillDownOperation$ResultListener;"), new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DrillDownState.class), "syncManager", "getSyncManager()Lcom/brabelia/horizonapp/reporting/ui/sheet/dataGrid/managers/DataGridSyncManager;")};
}
