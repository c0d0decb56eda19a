/*
 * Builds geometry for a plain line series. Each non-null, non-NaN value becomes a line point with
 * an optional dot marker and value label. A gap in the data starts a new subpath unless the config
 * connects nulls. The fill lists passed to GraphPathData are empty, so no area is drawn.
 */
package app.chart.line;

import android.graphics.PointF;

import com.brabelia.horizonapp.generated.graphs.GraphLineConfig;
import com.brabelia.horizonapp.generated.graphs.GraphLineRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;

import app.graph.view.GraphService;
import app.logging.Logging;
import graphs.TextLayoutInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LineGraphRenderer extends GraphRenderer<GraphLineConfig, GraphLineRenderModel> {

    public LineGraphRenderer(@NotNull GraphService service, int index, int itemIndex, @NotNull GraphLineConfig config) {
        super(service, index, itemIndex, config, new DotStyle(config.getDotColorFormat(), config.getDotSize(), config.getLineWidth()));
        Intrinsics.checkNotNullParameter(config, "seriesConfig");
    }

    @NotNull
    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.LINE;
    }

    @Override
    @NotNull
    public Pair<GraphPathData, List<TextLayoutInfo>> buildRenderModel(@NotNull GraphService service) {
        List<PointF> linePoints = new ArrayList<>();
        List<Boolean> movedList = new ArrayList<>();
        List<DotMarker> markers = new ArrayList<>();
        List<TextLayoutInfo> valueLabels = new ArrayList<>();
        boolean moved = false;
        int index = 0;

        // i advances for every column, nulls included, so x positions and label layouts stay tied
        // to the column index.
        for (Float val : getActiveValues()) {
            int i = index++;
            if (val == null) {
                // a gap breaks the line unless nulls are connected
                if (!config.getConnectNulls()) {
                    moved = false;
                }
                continue;
            }

            float cx = xOf(i);
            float cy = yFor(val, config.isSecondary());

            // A NaN point is dropped without resetting moved, so the line joins its neighbours
            // straight across it.
            if (Float.isNaN(cx) || Float.isNaN(cy)) {
                Logging.instance
                        .warn("GraphLine calculated x,y values are NaN");
                continue;
            }

            movedList.add(moved);

            if (!moved) {
                moved = true;
            }

            linePoints.add(new PointF(cx, cy));

            if (config.getDotSize() > 0.0) {
                markers.add(createDotMarker(service, cx, cy, val, false));
            }

            if (shouldDrawLabels()) {
                valueLabels.add(createValueLabel(i, cx, cy));
            }
        }

        return new Pair<>(
                new GraphPathData(linePoints, movedList, Collections.emptyList(), Collections.emptyList(), markers, paints.linePaint, paints.areaPaint),
                valueLabels
        );
    }
}
