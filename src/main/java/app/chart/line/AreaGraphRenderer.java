/*
 * Turns one area series into drawable geometry. Each non-null value becomes a point on the line
 * and on the fill outline, with an optional dot marker and value label, and the fill outline is
 * then closed down to the baseline. Points go into parallel point and flag lists that
 * GraphPathData turns into Android paths, so each pair of lists must stay the same length.
 * Selection, touch and paint handling come from GraphRenderer; this class supplies only the
 * geometry and its render model type.
 */
package app.chart.line;

import android.graphics.PointF;

import com.brabelia.horizonapp.generated.graphs.GraphAreaConfig;
import com.brabelia.horizonapp.generated.graphs.GraphAreaRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;

import app.graph.view.GraphService;
import app.logging.Logging;
import graph.layout.GraphSize;
import graphs.TextLayoutInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class AreaGraphRenderer extends GraphRenderer<GraphAreaConfig, GraphAreaRenderModel> {

    public AreaGraphRenderer(@NotNull GraphService service, int index, int itemIndex, @NotNull GraphAreaConfig config) {
        super(service, index, itemIndex, config, new DotStyle(config.getDotColorFormat(), config.getDotSize(), config.getLineWidth()));
        Intrinsics.checkNotNullParameter(config, "seriesConfig");
    }

    @NotNull
    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.AREA;
    }

    @Override
    @NotNull
    public Pair<GraphPathData, List<TextLayoutInfo>> buildRenderModel(@NotNull GraphService service) {
        List<PointF> linePoints = new ArrayList<>();
        List<Boolean> lineMovedList = new ArrayList<>();
        List<PointF> areaPoints = new ArrayList<>();
        List<Boolean> areaMovedList = new ArrayList<>();
        List<DotMarker> markers = new ArrayList<>();
        List<TextLayoutInfo> valueLabels = new ArrayList<>();
        boolean moved = false;
        int index = 0;
        PointF lastPoint = null;
        PointF firstPoint = null;
        // Null values are skipped without resetting moved, so the line and the fill join straight
        // across gaps. NaN coordinates are skipped the same way after a warning. i counts every
        // column, nulls included, so x positions and label lookups stay tied to the column index.
        for (Float val : getActiveValues()) {
            int i = index++;
            if (val == null) continue;

            float cx = xOf(i);
            float cy = yFor(val, config.isSecondary());

            if (Float.isNaN(cx) || Float.isNaN(cy)) {
                Logging.instance.warn("GraphArea calculated x,y values are NaN");
                continue;
            }

            if (firstPoint == null) {
                firstPoint = new PointF(cx, cy);
            }

            lastPoint = new PointF(cx, cy);

            // Only the first kept point gets false, which starts the path with a moveTo; every
            // later point draws a segment to itself.
            lineMovedList.add(moved);
            areaMovedList.add(moved);

            if (!moved) {
                moved = true;
            }

            linePoints.add(new PointF(cx, cy));
            areaPoints.add(new PointF(cx, cy));

            if (config.getDotSize() > 0.0) {
                markers.add(createDotMarker(service, cx, cy, val, false));
            }

            if (shouldDrawLabels()) {
                valueLabels.add(createValueLabel(i, cx, cy));
            }
        }

        // close the area down to the baseline
        GraphSize graphSize = getGraphLayout().getLeftAxisRenderGroup();
        // With kept points (10,50) and (30,40) and totalHeight 200, the outline becomes (10,50),
        // (30,40), (30,200), (10,200), (10,50), a closed shape under the curve. When no point was
        // kept, lastPoint and firstPoint stay null and nothing is added.
        if (lastPoint != null) {
            areaPoints.add(new PointF(lastPoint.x, graphSize.totalHeight));
            areaMovedList.add(true);
        }

        if (firstPoint != null) {
            areaPoints.add(new PointF(firstPoint.x, graphSize.totalHeight));
            areaPoints.add(new PointF(firstPoint.x, firstPoint.y));
            areaMovedList.add(true);
            areaMovedList.add(true);
        }

        return new Pair<>(
                new GraphPathData(linePoints, lineMovedList, areaPoints, areaMovedList, markers, paints.linePaint, paints.areaPaint),
                valueLabels
        );
    }
}
