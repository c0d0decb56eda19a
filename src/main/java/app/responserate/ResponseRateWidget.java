/*
 * Widget state that requests response-rate data for its entity and, on each update, turns the
 * percent data set into spans. Each span pairs a new value with the value at the same index in the
 * prior data. The constructor wires an animator factory and a GraphService built from the status
 * config, and detach releases that service's layout. rates is replaced whole on every non-null
 * update.
 */
package app.responserate;

import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetCdl;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetData;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import app.animation.ChainedWidgetAnimator;
import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.graph.view.GraphService;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that displays response rate data.
 */
public final class ResponseRateWidget extends DataWidgetState {
    // Status controller
    public final GraphService statusController;

    /**
     * One span per point of the latest percent data set; empty until the first non-null update.
     */
    public List<Span> rates;

    public final ResponseRateWidgetCdl cdl;

    public ResponseRateWidget(ResponseRateWidgetCdl cdl, FormatterRegistry formatterRegistry) {
        super(cdl, formatterRegistry, new WidgetStateOptions(
                false,
                false,
                false,
                () -> {
                    // Each call of the factory builds a new chained animator with a bar chart
                    // animator as its extra step.
                    ChainedWidgetAnimator animator = new ChainedWidgetAnimator();
                    animator.extraAnimator = new BarChartAnimator();
                    return animator;
                },
                // default-argument mask: the three flags use their defaults
                7));
        this.cdl = cdl;
        statusController = new GraphService(
                cdl.getConfig().getStatusConfig(),
                formatterRegistry
        );
        // Kotlin's read-only EmptyList, so adding to rates before the first update throws.
        rates = EmptyList.INSTANCE;
    }

    @Override
    public void detach() {
        statusController.detachLayout();
    }

    @Override
    public WidgetRequest createRequest() {
        // Built fresh on each call from two new empty lists, the selector, type and config from
        // the configuration, and an empty string last.
        return new ResponseRateWidgetRequest(
                entityId,
                new ArrayList<>(),
                ((ResponseRateWidgetCdl) cdl).getSelector(),
                new ArrayList<>(),
                ((ResponseRateWidgetCdl) cdl).getType(),
                ((ResponseRateWidgetCdl) cdl).getConfig(),
                ""
        );
    }

    @Override
    public void onDataChanged(WidgetData previous, WidgetData data) {
        // Rates are rebuilt on every update; a point with no previous point starts at 0.
        ResponseRateWidgetData current = (ResponseRateWidgetData)data;
        // Null data leaves rates as they were.
        if (current != null) {
            ResponseRateWidgetData prev = (ResponseRateWidgetData) previous;
                List<Span> r = new ArrayList<>();
                int i = 0;
                for (float dataPoint : current.getDataSet().getPercentDataSet()) {
                    // getOrNull gives null past the end of the previous set. Example: previous
                    // [40, 60] and current [50, 70, 90] give spans (40, 50), (60, 70), (null, 90).
                    Float existingPoint = prev == null ? null : CollectionsKt.getOrNull(prev.getDataSet().getPercentDataSet(), i);
                    r.add(new Span(existingPoint != null ? existingPoint.floatValue() : null, dataPoint));
                    i++;
                }
                rates = r;
        }
    }
}
