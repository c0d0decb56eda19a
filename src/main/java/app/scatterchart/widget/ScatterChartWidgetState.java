/*
 * Holds the runtime state of a scatter chart widget on a dashboard. The constructor builds a
 * GraphService from the widget model's graph config and the formatter, then registers this state
 * as that service's refresh listener. The view reads `graphService`, `selectedIndex` and
 * `unselectAll` to set up the graph layout and the legend. `onUpdate` pushes the current
 * `actionListener` into every scatter series, `createRequest` builds the data request from the
 * model, and `onPageViewDestroyed` detaches the graph layout again.
 */
package app.scatterchart.widget;

import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetCdl;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetData;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.graph.scatter.ScatterGraphComponent;
import app.graph.view.GraphService;

import formatter.FormatterRegistry;

import graphs.InteractiveGraph;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ScatterChartWidgetState extends DataWidgetState<ScatterChartWidgetCdl, ScatterChartWidgetData> implements GraphService.RefreshListener {

    public final GraphService graphService;
    public ScatterGraphComponent.ActionListener actionListener;
    public int selectedIndex;
    public boolean unselectAll;
    public boolean dirty;
    public final ScatterChartWidgetCdl widgetModel;

    public ScatterChartWidgetState(
        ScatterChartWidgetCdl widgetModel,
        FormatterRegistry formatter
    ) {
        super(widgetModel, formatter, new WidgetStateOptions(false, true, false, null , 13));
        this.widgetModel = widgetModel;
        this.graphService = new GraphService(widgetModel.getConfig().getGraphConfig(), formatter);
        // Starts at -1, below any valid list index; together with `unselectAll` set to true, this
        // is what the view hands to `bindLegend` the first time.
        this.selectedIndex = -1;
        this.unselectAll = true;
        // register this state as the graph's refresh listener
        this.graphService.listenerDelegate.setValue(GraphService.propertyDelegates[0], this);
    }

    @Override
    public void onUpdate() {
        // Only series present at call time receive the listener, so series added later get it on
        // the next `onUpdate`. Entries that are not ScatterGraphComponent are skipped, and a null
        // `actionListener` is set as null.
        for (InteractiveGraph graph : graphService.series) {
            if (graph instanceof ScatterGraphComponent) {
                ScatterGraphComponent chartGraph = (ScatterGraphComponent) graph;
                chartGraph.listenerDelegate.setValue(ScatterGraphComponent.listenerProperties[0], actionListener);
            }
        }
    }

    @Override
    public WidgetRequest createRequest() {

        // Each call builds a fresh request from the model's current values, with new empty lists
        // in the second and fourth positions.
        return new ScatterChartWidgetRequest(
            ((ScatterChartWidgetCdl) widgetModel).getEntityId(),
            new ArrayList<>(),
            ((ScatterChartWidgetCdl) widgetModel).getSelector(),
            new ArrayList<>(),
            ((ScatterChartWidgetCdl) widgetModel).getType(),
            ((ScatterChartWidgetCdl) widgetModel).getConfig()

        );
    }

    @Override
    public void onPageViewDestroyed() {
        // Undoes the `setup(graphService)` that the view's `createContentView` performs on its
        // GraphLayout.
        graphService.detachLayout();
    }

    @Override
    public void onDataChanged(ScatterChartWidgetData oldData, ScatterChartWidgetData newData) {
        ScatterChartWidgetData _oldData = (ScatterChartWidgetData) oldData;
        ScatterChartWidgetData _newData = (ScatterChartWidgetData) newData;
        // Only a null check on the new data, which makes the Kotlin check throw on null; otherwise
        // the state is left unchanged.
        Intrinsics.checkNotNullParameter(_newData, "data");
    }


}
