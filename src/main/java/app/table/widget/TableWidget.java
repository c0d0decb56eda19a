/*
 * Presents a table widget on a sheet and pages its rows in from a background worker.
 * bindWidgetState must run first: it stores the dashboard widget manager in a property delegate
 * and seeds the sync manager's runtime id and row offset. downloadData, also reached through
 * onAction, builds a TableWidgetRequest, stashes it with the sync manager and runtime set, and
 * enqueues a one-time TableDataViewAllOperation that carries only the stash key.
 * onDownloadFinished takes the result, loads or appends rows and advances the offset, then hides
 * the loading row and shows the widget on the UI scope.
 */
package app.table.widget;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import app.banner.BannerMessage;
import app.dashboard.widget.DashboardWidgetManager;
import app.error.AppError;
import formatter.FormatterRegistry;
import app.logging.Logging;
import kotlin.Pair;
import app.reporting.sheet.SheetPresenter;
import app.reporting.table.TableSyncManager;
import app.sheet.SheetLayout;
import app.sheet2.SheetContentLayout;
import app.status.Status2;
import app.work2.WorkStash;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.sheets.TableConfig;
import com.brabelia.horizonapp.generated.tables.TableRuntimeCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetRequest;
import com.brabelia.horizonapp.reporting.widgets.table.operations.TableDataViewAllOperation;

import delegates.DelegateHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import messaging.MessageEvent;

import net.brimeza.ServiceRegistry;

import scroll.ScrollableView;
import scroll.SheetRecyclerContainer;

import sheet.table.SheetViewModel;
import sheet.table.TableWidgetModel;

import util.ViewListUtils;
import util.ViewUtil;
import util.ViewUtilsKt;

public final class TableWidget extends SheetPresenter {

    /**
     * Holds one property reference at index 0, the key used to read and write the widget state
     * manager through stateDelegate.
     */
    public static final KProperty[] propertyDelegates2;

    public final TableWidgetCdl widgetModel;
    public final TableSyncManager syncManager;
    /**
     * Starts holding null, so downloadData queues nothing until bindWidgetState has stored a
     * manager.
     */
    public final DelegateHolder stateDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        // Registers a mutable property named widgetStateManager on this class, giving
        // stateDelegate a key to get and set by.
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(TableWidget.class), "widgetStateManager",
                "getWidgetStateManager()Lcom/brabelia/horizonapp/reporting/core/WidgetStateManager;"));
        propertyDelegates2 = properties;
    }

    public TableWidget(TableWidgetCdl widgetModel, FormatterRegistry formatters) {
        // Later casts of getConfig() to TableConfig depend on the model's config being a
        // TableConfig; any other type would throw ClassCastException there.
        super(widgetModel.getConfig(), formatters);
        this.widgetModel = widgetModel;
        // Built from the same widget model; it carries the entityId, runtimeId and skipRows values
        // that the rest of this class reads and updates.
        this.syncManager = new TableSyncManager(widgetModel);
        this.stateDelegate = new DelegateHolder((Object) null);
    }

    @Override
    public boolean hasLeftContainer() {
        return false;
    }

    @Override
    public boolean hasTopContainer() {
        // A header is offered only when the config enables it and the layout has at least one
        // column, so an enabled header with no columns still gives false.
        if (((TableConfig) getConfig()).getShowHeader()) {
            return !layoutEngine.columns.isEmpty();
        }
        return false;
    }

    public final TableWidgetRequest createRequest() {
        TableConfig config = (TableConfig) getConfig();
        Pair pair = createSheetRequest();

        // Joins the model's entity id, selector and type with both maps from createSheetRequest, a
        // mutable copy of the configured column index and the fetch item count; the two new lists
        // start empty.
        return new TableWidgetRequest(this.widgetModel.getEntityId(), new ArrayList(), this.widgetModel.getSelector(),
                new ArrayList(), this.widgetModel.getType(), (Map) pair.getFirst(), (Map) pair.getSecond(),
                CollectionsKt.toMutableList(config.getColumnIndex()), config.getFetchItemCount());
    }

    @Override
    public void onAction() {
        // A user action downloads without clearing existing widgets.
        this.downloadData(false);
    }

    public final void downloadData(boolean clearWidgets) {
        AppError[] triggers = new AppError[2];
        AppError.ErrorFactory companion = AppError.Companion;
        triggers[0] = companion.ofDescription("Comment View All No Data");
        triggers[1] = companion.ofDescription("Table View All No Data");
        // When either named trigger evaluates true, an empty sheet with Status2.none is posted on
        // the initial-download-finished event in place of a fetch, so listeners still get a
        // finished signal.
        if (ViewListUtils.evaluateTriggers(ViewListUtils.listOf(triggers), false)) {
            SheetViewModel viewModel = new SheetViewModel(null, Status2.none);
            ViewUtil.getTableInitialDownloadDataFinished(MessageEvent.Companion).post("", viewModel);
            return;
        }

        // Reads the manager stored by bindWidgetState; if there is no manager or it has no runtime
        // set, nothing is queued and nothing is posted.
        DashboardWidgetManager manager = (DashboardWidgetManager) this.stateDelegate.getValue(propertyDelegates2[0]);
        RuntimeSetCdl runtimeSet = null;
        if (manager != null) {
            runtimeSet = manager.runtimeSet;
        }
        if (runtimeSet == null) {
            return;
        }

        TableWidgetRequest request = this.createRequest();
        TableWidgetModel model = new TableWidgetModel(this.syncManager, request, runtimeSet, clearWidgets);
        // The model stays in WorkStash and the worker receives only the returned key under
        // parameterKey, because WorkManager Data carries primitive values and strings rather than
        // objects.
        String key = WorkStash.stash(model);
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TableDataViewAllOperation.class);
        Pair[] pairs = {new Pair<>("parameterKey", key)};
        Data.Builder dataBuilder = new Data.Builder();
        for (int i = 0; i < 1; i++) {
            Pair pair = pairs[i];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data data = dataBuilder.build();
        builder.setInputData(data);
        OneTimeWorkRequest work = (OneTimeWorkRequest) builder.build();
        // Queued through WorkStash under the name WIDGET.
        WorkStash.enqueueWork("WIDGET", work);
    }


    public final void onDownloadFinished(SheetViewModel requestResult) {
        // Any status type other than NONE counts as a failure: it is logged, the status banner is
        // shown if one exists, and the method returns without touching rows or the loading
        // indicator.
        if (!Objects.equals(((Status2) requestResult.status).type, "NONE")) {
            Logging.instance.error("Table service download finished error");
            BannerMessage banner = ((Status2) requestResult.status).getInfo();
            if (banner != null) {
                ServiceRegistry.INSTANCE.getAccountService().show(banner);
            }
            return;
        }

        SheetData sheet = requestResult.sheet;
        if (sheet != null) {
            // An empty layout gets a full load; otherwise the page is appended and drill-down rows
            // relinked while holding the layout's lock, so code synchronizing on the same layout
            // cannot run between the two steps.
            if (layoutEngine.rowContents.isEmpty()) {
                this.loadData(sheet);
            } else {
                SheetLayout layout = layoutEngine;
                synchronized (layout) {
                    layout.insertRows(sheet, null, null);
                    layout.linkDrillDownRows();
                }
            }

            // The offset grows by a fixed 20 per received page, whatever its row count; a runtime
            // skip of 40 seeded by bindWidgetState becomes 60 after one page.
            this.syncManager.skipRows += 20;
        }

        @DebugMetadata(c = "com.brabelia.horizonapp.reporting.ui.sheet.table.TableService$onDownloadDataFinished$2", f = "TableService.kt", l = {}, m = "invokeSuspend")
        final class DownloadFinishedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

            @Override
            public Object invoke(Object scope, Object continuation) {
                // Each call creates a fresh instance and runs its body at once with Unit as the
                // result.
                DownloadFinishedContinuation task = new DownloadFinishedContinuation((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ViewUtilsKt.throwOnFailure(result);
                SheetPresenter presenter = TableWidget.this;

                // The container is changed only when a layout is attached and its content
                // container is a SheetRecyclerContainer; otherwise only updateVisibility runs.
                SheetContentLayout layout = presenter.getAttachedContentLayout();
                ScrollableView scrollableView;
                if (layout == null) {
                    scrollableView = null;
                } else {
                    scrollableView = layout.getContentContainer();
                }

                SheetRecyclerContainer container = null;
                if (scrollableView instanceof SheetRecyclerContainer) {
                    container = (SheetRecyclerContainer) scrollableView;
                }

                if (container != null) {
                    container.setLoadingVisible(false);
                    // Clears both the visible indicator and the flag marking a loading row.
                    container.hasLoadingRow = false;
                }

                TableWidget.this.updateVisibility(true);
                return Unit.INSTANCE;
            }

            public DownloadFinishedContinuation(Continuation<? super DownloadFinishedContinuation> continuation) {
                // Arity 2 matches invoke taking a scope and a continuation.
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                // The passed value is ignored; only the continuation is bound to the new instance.
                return (Continuation<Unit>) (Continuation) new DownloadFinishedContinuation((Continuation) continuation);
            }
        }

        // Launched in the UI service's scope with default start and no added context.
        BuildersKt.launch(ServiceRegistry.INSTANCE.getUiService().scope, EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new DownloadFinishedContinuation(null));
    }

    /**
     * Unlike downloadData, this path needs a non-null manager whose runtime set is non-null, since
     * both are dereferenced without checks.
     */
    public final void bindWidgetState(long runtimeId, DashboardWidgetManager widgetStateManager) {
        this.stateDelegate.setValue(propertyDelegates2[0], widgetStateManager);
        TableSyncManager manager = this.syncManager;
        RuntimeSetCdl runtimeSet = widgetStateManager.runtimeSet;
        manager.runtimeId = runtimeId;
        // Looks up this table's runtime entry by the sync manager's entityId.
        Object item = runtimeSet.getWidgets().get(manager.entityId);
        TableRuntimeCdl cdl;

        if (item instanceof TableRuntimeCdl) {
            cdl = (TableRuntimeCdl) item;
        } else {
            cdl = null;
        }

        // Seeds the paging offset from the runtime's stored skip, or 0 when the entry is missing
        // or is not a TableRuntimeCdl.
        manager.skipRows = cdl != null ? cdl.getSkip() : 0;
    }
}
