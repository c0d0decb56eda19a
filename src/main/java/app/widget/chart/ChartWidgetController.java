/*
 * Keeps the state of one chart widget: a GraphService renderer, the selected option index, and
 * loaded chart data stored per index. The constructor restores the selected index from the stored
 * dashboard, and createRequest builds the load request. onDataChanged files each result under the
 * current index. restoreState copies this widget's runtime entry into a shared
 * DashboardWidgetManager and saves it for the selected dashboard.
 */
package app.widget.chart;

import app.dashboard.widget.DashboardWidgetManager;
import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.graph.view.GraphService;
import app.persistence.DashboardRepository;
import app.platform.PlatformStores;
import app.sync.model.DashboardRecord;
import app.util.AndroidHelpers;
import app.widgets.load.WidgetLoadResult;
import formatter.FormatterRegistry;
import kotlin.collections.MapsKt;

import com.brabelia.horizonapp.generated.charts.ChartRuntimeCdl;
import com.brabelia.horizonapp.generated.charts.ChartRuntimeSelectorStateCdl;
import com.brabelia.horizonapp.generated.charts.ChartWidgetCdl;
import com.brabelia.horizonapp.generated.charts.ChartWidgetData;
import com.brabelia.horizonapp.generated.charts.ChartWidgetRequest;
import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChartWidgetController extends DataWidgetState {
    /**
     * Defaults to 0 unless the stored dashboard or a restored page supplies another value; it is
     * the key that new data is filed under.
     */
    public int selectedIndex;
    @NotNull
    public final GraphService chartRenderer;
    @NotNull
    public final Map<Integer, ChartWidgetData> dataByIndex;

    @NotNull
    @Override
    public WidgetRequest createRequest() {
        ArrayList p = new ArrayList();
        // Built from the widget model, with two fresh empty lists and the base id taken from the
        // chart config.
        ChartWidgetRequest r = new ChartWidgetRequest(model.getEntityId(), p, model.getSelector(), new ArrayList(), model.getType(), ((ChartWidgetCdl) model).getConfig().getBaseConfig().getBaseId(), ((ChartWidgetCdl) model).getConfig());
        return r;
    }

    @Override
    public void onDataChanged(@Nullable WidgetData d, @NotNull WidgetData f) {
        ChartWidgetData chartData = (ChartWidgetData) f;
        // Only the new data is used; the previous value d is ignored. Changing selectedIndex first
        // makes later data land under the new key.
        dataByIndex.put(selectedIndex, chartData);
    }

    /**
     * Returns true when widget data came back and false when neither data nor an error did; with
     * no data and an error, it throws that error.
     */
    public final boolean restoreState(@NotNull WidgetLoadResult result, @NotNull DashboardWidgetManager widgetStateManager) {
        String widgetId;
        Map<String, RuntimeCdl> m;
        Map p;
        Exception exception;
        Map widgetData = result.widgetData;
        if (widgetData != null) {
            RuntimeSetCdl runtimeSet = result.runtimeSet;
            if (runtimeSet != null) {
                RuntimeCdl widget = runtimeSet.getWidgets().get(entityId);
                if (widget != null) {
                    widgetId = entityId;
                    m = MapsKt.mapOf(new Pair<>(widgetId, widget));
                    // The single-entry map copies only this widget's runtime into the manager's
                    // runtime set, overwriting any entry with the same id.
                    for (Map.Entry<String, RuntimeCdl> entry : m.entrySet()) {
                        p = widgetStateManager.runtimeSet.getWidgets();
                        p.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            selectedIndex = result.page;
            widgetStateManager.updateWidgets(widgetData);

            DashboardRepository repo = new DashboardRepository();
            // After the update, the manager's whole runtime set is saved under the currently
            // selected dashboard id.
            long remoteId = AndroidHelpers.getSelectedDashboard(PlatformStores.instance).getValue();
            RuntimeSetCdl model = widgetStateManager.runtimeSet;
            repo.saveRuntimeModel(remoteId, model);

            return true;
        } else {
            exception = result.error;
            if (exception != null) {
                // sneakyThrow always throws, so this throw is never itself reached; it tells the
                // compiler the branch ends and lets a checked exception pass without a throws
                // clause.
                throw ChartWidgetController.<RuntimeException>sneakyThrow(exception);
            }
        }
        return false;
    }

    public ChartWidgetController(ChartWidgetCdl m, FormatterRegistry f) {
        super(m, f, new WidgetStateOptions(false, true, false, null, 13));
        chartRenderer = new GraphService(m.getConfig(), f);
        dataByIndex = new LinkedHashMap<>();

        DashboardRepository repository = new DashboardRepository();
        DashboardRecord dashboard = repository.getDashboard(AndroidHelpers.getSelectedDashboard(PlatformStores.instance).getValue());
        if (dashboard != null) {
            RuntimeSetCdl set = dashboard.toRuntimeSet();
            RuntimeCdl runtime = set.getWidgets().get(this.entityId);
            // A runtime that is not a ChartRuntimeCdl, or one with no selector states, leaves
            // selectedIndex at 0; otherwise the first selector state's option index is used.
            if (runtime instanceof ChartRuntimeCdl) {
                ChartRuntimeCdl c = (ChartRuntimeCdl) runtime;
                if (!c.getSelectorStates().isEmpty()) {
                    ChartRuntimeSelectorStateCdl s = c.getSelectorStates().get(0);
                    selectedIndex = s.getSelectedOptionIndex();
                }
            }
        }
    }

    @Override
    public void onPageViewDestroyed() {
        chartRenderer.detachLayout();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
