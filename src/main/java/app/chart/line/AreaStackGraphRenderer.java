/*
 * Builds geometry for one layer of a stacked area graph. Each column's position comes from the
 * layout's stackedBarYAndHeight for this series, not from the value alone. The line runs left to
 * right along the first value of that pair, and the fill outline comes back right to left along
 * the sum of both values, which forms a band between two edges. Null values count as zero, so
 * every column adds a point and the band has no gaps. pointAt is overridden so the selection
 * marker drawn by GraphRenderer lands on this stacked line.
 */
package app.chart.line;

import android.graphics.PointF;

import com.brabelia.horizonapp.generated.graphs.GraphAreaConfig;
import com.brabelia.horizonapp.generated.graphs.GraphAreaStackRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;

import app.graph.view.GraphService;
import graphs.TextLayoutInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AreaStackGraphRenderer extends GraphRenderer<GraphAreaConfig, GraphAreaStackRenderModel> {

    public AreaStackGraphRenderer(@NotNull GraphService service, int graphIndex, int index, @NotNull GraphAreaConfig config) {
        super(service, graphIndex, index, config, new DotStyle(config.getDotColorFormat(), config.getDotSize(), config.getLineWidth()));
        Intrinsics.checkNotNullParameter(config, "seriesConfig");
    }

    @NotNull
    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.AREA_STACK;
    }

    @Override
    @NotNull
    public Pair<GraphPathData, List<TextLayoutInfo>> buildRenderModel(@NotNull GraphService service) {
        ArrayList<PointF> linePoints = new ArrayList<>();
        List<Boolean> lineMovedList = new ArrayList<>();
        List<PointF> areaPoints = new ArrayList<>();
        List<Boolean> areaMovedList = new ArrayList<>();
        List<DotMarker> markers = new ArrayList<>();
        List<TextLayoutInfo> valueLabels = new ArrayList<>();
        LinkedHashMap<Integer, PointF> closingPoints = new LinkedHashMap<>();
        boolean moved = false;
        int index = 0;
        for (Float val : getActiveValues()) {
            int i = index++;
            float value = (val == null) ? 0 : val;
            float cx = xOf(i);
            // For example, if the pair for column 0 is (120, 30), the line point gets y 120 and
            // the closing point gets y 150.
            Pair<Float, Float> heightAndPreviousHeight = getGraphLayout().stackedBarYAndHeight(seriesIndex, i, value, config.isSecondary());

            float previousHeights = heightAndPreviousHeight.getFirst();
            float heights = heightAndPreviousHeight.getSecond();
            float totalHeights = heights + previousHeights;

            // Each key is a distinct column index, so nothing is overwritten. The LinkedHashMap
            // keeps insertion order, and the closing points are read back in reverse, right to left
            // under the top edge.
            closingPoints.put(i, new PointF(cx, totalHeights));

            lineMovedList.add(moved);
            areaMovedList.add(moved);

            if (!moved) {
                moved = true;
            }

            linePoints.add(new PointF(cx, previousHeights));
            areaPoints.add(new PointF(cx, previousHeights));

            if (config.getDotSize() > 0.0) {
                markers.add(createDotMarker(service, cx, previousHeights, value, false));
            }

            if (shouldDrawLabels()) {
                valueLabels.add(createValueLabel(i, cx, previousHeights));
            }
        }

        List<Map.Entry<Integer, PointF>> entries = CollectionsKt.reversed(closingPoints.entrySet());

        // moved is already true once any column has been processed, so every closing point is
        // joined with lineTo and the outline turns back without starting a new subpath. With no
        // values, both loops add nothing.
        for (Map.Entry<Integer, PointF> entry : entries) {
            areaPoints.add(entry.getValue());
            areaMovedList.add(moved);

            if (!moved) {
                moved = true;
            }
        }

        return new Pair<>(
                new GraphPathData(linePoints, lineMovedList, areaPoints, areaMovedList, markers, paints.linePaint, paints.areaPaint),
                valueLabels
        );
    }

    @Override
    @NotNull
    public PointF pointAt(int index, boolean secondary, float value) {
        // Uses the same stacked offset as buildRenderModel, so the ring dot from
        // GraphRenderer.buildElement sits on the drawn edge. The second value of the pair is not
        // needed here.
        float cx = xOf(index);
        Pair<Float, Float> heightAndPreviousHeight = getGraphLayout().stackedBarYAndHeight(seriesIndex, index, value, secondary);

        float previousHeight = heightAndPreviousHeight.getFirst();

        return new PointF(cx, previousHeight);
    }
}
