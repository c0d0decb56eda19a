/*
 * Formats every raw label of a GraphAxisModel with the widget's formatter store under one format
 * id. It appends the results in axis order to the list passed to invoke.
 */
package app.chart.axis;

import app.graph.view.GraphService;

import graph.layout.GraphAxisModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelTextBuilder extends Lambda<Unit> implements Function1<List<String>, Unit> {
    public final GraphAxisModel axis;
    public final GraphService widget;
    public final String formatId;

    @Override
    public Unit invoke(List<String> list) {
        // Each list entry at index i comes from axis.labels at index i, which the layout step and
        // buildAxisPath rely on.
        for (String label : axis.labels) {
            list.add(widget.formatterStore.format(formatId, label));
        }
        return Unit.INSTANCE;
    }

    public LabelTextBuilder(GraphAxisModel axis, GraphService widget, String formatId) {
        super(1);
        this.axis = axis;
        this.widget = widget;
        this.formatId = formatId;
    }
}
