/*
 * Presents a data grid widget and drives its drill-down loading. startDrillDown builds a request
 * from the current sheet variables, stashes the operation state and queues a one-time background
 * job that carries only the stash key. onDownloadFinished takes the job's result and records the
 * request in a tree of drill-down requests. It then either inserts the returned rows under their
 * parent in the layout or loads them as a new dataset. The drill-down store and the layout are the
 * state these calls share.
 */
package app.datagrid3;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridRuntimeCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetRequest;
import com.brabelia.horizonapp.generated.sheets.DataGridConfig;
import com.brabelia.horizonapp.generated.sheets.DataGridDrillDownRequest;
import com.brabelia.horizonapp.generated.sheets.DataGridRowData;
import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.sheets.SheetRowData;
import com.brabelia.horizonapp.reporting.widgets.datagrid.operations.DataGridDrillDownOperation;

import app.dashboard.state.DataGridSyncManager;
import app.dashboard.state.RuntimeBundle;
import app.dashboard.widget.DashboardWidgetManager;
import app.datagrid2.DataGridRowContext;
import app.datagrid2.DrillDownState;
import app.banner.BannerMessage;
import app.logging.Logging;
import app.reporting.sheet.SheetPresenter;
import app.sheet.SheetLayout;
import app.sheet.SheetRow;
import app.sheet.SheetRowBase;
import app.status.Status2;
import app.work2.WorkStash;

import kotlin.collections.CollectionsKt;

import delegates.DelegateHolder;

import formatter.FormatterRegistry;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brimeza.ServiceRegistry;

import app.error.AppError;

import util.ViewListUtils;

/**
 * Presents a data grid widget and keeps track of its drill-down requests.
 */
public final class DataGridWidgetViewModel extends SheetPresenter {

    /**
     * Holds the same config the superclass gets, cast to the data grid type so buildRequest can
     * read the grid type. A widget with any other config type fails in the constructor.
     */
    public final DataGridConfig config3;

    /**
     * Starts out holding null and is read through PROPERTIES[0]. While it yields no manager,
     * startDrillDown returns without queuing anything.
     */
    public final DelegateHolder widgetStateManager;
    public final DataGridSyncManager syncManager;
    /**
     * Tracks drill-downs: values keeps only root requests, requests keeps every request by its
     * drill-down key, and expandedStates feeds isExpanded.
     */
    public final DrillDownRequestStore drillDownState;
    public final DataGridWidgetCdl widget;

    public DataGridWidgetViewModel(
            DataGridWidgetCdl widget,
            FormatterRegistry formatters
    ) {
        super(widget.getConfig(), formatters);
        this.widget = widget;

        DrillDownRequestStore drillDownDataStore = new DrillDownRequestStore();
        this.drillDownState = drillDownDataStore;
        syncManager = new DataGridSyncManager(widget);

        this.widgetStateManager = new DelegateHolder((Object) null);

        this.config3 = (DataGridConfig) this.widget.getConfig();
    }

    public static final KProperty[] PROPERTIES = { new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DataGridWidgetViewModel.class), "widgetStateManager", "getWidgetStateManager()Lcom/brabelia/horizonapp/reporting/core/WidgetStateManager;")};

    @Override
    public boolean hasLeftContainer() {
        // The left header area exists only when the layout has row headers. hasTopContainer
        // applies the same test to columns.
        return !this.layoutEngine.rows.isEmpty();
    }

    @Override
    public boolean hasTopContainer() {
        return !this.layoutEngine.columns.isEmpty();
    }

    @Override
    public void onAction() {
    }

    public final DataGridWidgetRequest buildRequest(String currentDrillDownKey, boolean gridState, boolean drillAllTheWay) {
        Pair requestSheet = createSheetRequest();
        Map variables = (Map) requestSheet.getFirst();
        Map values = (Map) requestSheet.getSecond();

        // Without drillAllTheWay the request carries an empty list. With it, only the root
        // requests are sent, and children travel inside their parents' children lists.
        // startDrillDown always passes false.
        List drillWithValues = new ArrayList();

        if (drillAllTheWay) {
            drillWithValues = CollectionsKt.toList(drillDownState.values.values());
        }

        return new DataGridWidgetRequest(
                widget.getEntityId(),
                new ArrayList(),
                widget.getSelector(),
                new ArrayList(),
                widget.getType(),
                variables,
                values,
                config3.getDataGridType(),
                currentDrillDownKey,
                gridState,
                drillWithValues
        );
    }

    public final void startDrillDown(DataGridDrillDownOperation.DrillDownResultListener listener, DataGridRowData rowData, boolean gridState) {
        List triggers = ViewListUtils.singletonListOf(AppError.ofDescription("Data Grid View All No Data"));
        // When the trigger check returns true, the listener gets an empty context with a none
        // status right away and no job is queued.
        if (ViewListUtils.evaluateTriggers(triggers, false)) {
            listener.onDrillDownResult(new DataGridRowContext(null, null, null, Status2.none));
            return;
        }

        DashboardWidgetManager currentWidgetStateManager = (DashboardWidgetManager) this.widgetStateManager.getValue(PROPERTIES[0]);
        RuntimeSetCdl runtimeSet = currentWidgetStateManager != null ? currentWidgetStateManager.runtimeSet : null;
        // Without a runtime set there is nothing to attach the request to, so the method returns
        // without calling the listener.
        if (runtimeSet == null) return;

        String currentDrillDownKey;
        if (rowData == null || (currentDrillDownKey = rowData.getDrillDownKey()) == null) {
            currentDrillDownKey = "";
        }
        DataGridWidgetRequest request = buildRequest(currentDrillDownKey, gridState, false);

        DrillDownState drillDownOperationState = new DrillDownState(
                listener,
                syncManager,
                request,
                rowData,
                runtimeSet
        );

        // The state holds a listener and other objects that work input data cannot carry. It is
        // stashed instead, and only the returned key goes into the job input as parameterKey.
        String key = WorkStash.stash(drillDownOperationState);

        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DataGridDrillDownOperation.class);
        Pair[] inputPairs = { new Pair("parameterKey", key) };
        Data.Builder dataBuilder = new Data.Builder();
        for (Pair pair : inputPairs) {
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        builder.setInputData(dataBuilder.build());
        OneTimeWorkRequest drillDownOperation = (OneTimeWorkRequest) builder.build();

        WorkStash.enqueueWork("WIDGET", drillDownOperation);
    }

    public final boolean isExpanded(String key) {
        Boolean expanded = drillDownState.expandedStates.get(key);
        // A key with no recorded state counts as expanded, so a fresh key returns true.
        return expanded != null ? expanded.booleanValue() : true;
    }

    public final void onDownloadFinished(DataGridRowContext result) {
        // Any status type other than NONE is a failure: it is logged and the drill-down state is
        // left untouched. A banner shows whenever info exists, except that a NO_CONNECTION failure
        // shows it only if the grid already has entries. For example, going offline with an empty
        // grid gives no banner.
        if (!Intrinsics.areEqual(((Status2) result.status).type, "NONE")) {
            Logging.instance.log("Data grid download finished error");
            BannerMessage info = ((Status2) result.status).getInfo();
            if ((info != null) && (!Intrinsics.areEqual(((Status2) result.status).type, "NO_CONNECTION") || hasEntries())) {
                ServiceRegistry.instance.getAccountService().show(info);
            }
            return;
        }

        // Incorporate downloaded drill down response and update the
        // layout, or load as separate data
        RuntimeBundle runtime = result.rowModel;
        // A result without runtime or sheet data is dropped before anything is recorded.
        if (runtime == null) return;

        SheetData data = result.sheetData;
        if (data == null) return;

        DataGridRowData row = result.dataGridRow;

        // Register the drill-down request under its parent, or as a root request
        DataGridRuntimeCdl runtimeCdl = runtime.dataGrid;
        DataGridDrillDownRequest drillDownRequest = new DataGridDrillDownRequest(new ArrayList(), runtimeCdl);
        String drillDownKey = runtimeCdl.getDrillDownKey();
        // A parent found by parentDrillDownKey gets a new children list, copied from its old list
        // with this request added. Example: root A is stored in values and in requests. Child B,
        // whose parent is A, goes into A's children and into requests only, so buildRequest with
        // drillAllTheWay sends just A.
        DataGridDrillDownRequest parentRequest = drillDownState.requests.get(runtimeCdl.getParentDrillDownKey());
        if (parentRequest != null) {
            ArrayList<DataGridDrillDownRequest> children = new ArrayList<>();
            children.addAll(parentRequest.getChildren());
            children.add(drillDownRequest);
            parentRequest.setChildren(children);
        } else {
            drillDownState.values.put(drillDownKey, drillDownRequest);
        }
        drillDownState.requests.put(drillDownKey, drillDownRequest);

        // If it's a child, insert it into the rows and amend sheet data
        if (row != null) {
            SheetLayout layout = layoutEngine;
            String parentKey = row.getDrillDownKey();
            // Locking the layout keeps the two index searches and the insertion consistent with
            // other code that locks the same layout.
            synchronized (layout) {
                // Locate the parent in the headers and in the data rows, then insert after it
                int headerIndex = -1;
                int position = 0;
                for (SheetRowBase header : layout.rows) {
                    if (Intrinsics.areEqual(header.getDrillDownKey(), parentKey)) {
                        headerIndex = position;
                        break;
                    }
                    position++;
                }
                int dataIndex = -1;
                position = 0;
                for (SheetRow entry : layout.rowContents) {
                    SheetRowData entryData = entry.rowData;
                    if (Intrinsics.areEqual(entryData instanceof DataGridRowData ? ((DataGridRowData) entryData).getDrillDownKey() : "",
                            parentKey)) {
                        dataIndex = position;
                        break;
                    }
                    position++;
                }
                // Headers and data rows are separate lists, so each gets its own position after
                // the parent. A parent at header 2 and data row 5 gets rows inserted at 3 and 6.
                // If the parent is missing from either list, the returned data is dropped.
                if (headerIndex >= 0 && dataIndex >= 0) {
                    layout.insertRows(data, headerIndex + 1, dataIndex + 1);
                    layout.linkDrillDownRows();
                }
            }
        } else {
            // It's a new dataset, load
            loadData(data);
        }
    }
}
