/*
 * Draws a crosshair that marks the selected scatter point and follows the finger while dragging.
 * The service selects through handleItem; onPanStart selects the bubble whose square bounds hold
 * the touch, and onPanEnd selects the nearest point. Each stores indicatorPoint, and the pan
 * handlers report their choice through graphService.selectIndex. onScroll sets touchActive and
 * moves the crosshair to the clamped touch point. buildElement reads this shared state, recomputes
 * the point from the selected index when no drag is active, and draws four arms around it.
 */
package app.graph.scatter;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphScatterConfig;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;

import graph.layout.GraphMargin;
import graph.layout.GraphSize;

import graphs.GraphComponent;
import graphs.GraphElement;
import graphs.GraphSeries;

import util.ProtoUtilKt;
import util.ChartUtilsKt;
import util.ViewListUtils;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Objects;

public final class ScatterIndicator extends GraphSeries<GraphScatterConfig, GraphScatterRenderModel> {
    /**
     * Set by onScroll and cleared by onPanEnd. While it is set, buildElement draws at the stored
     * touch point instead of the selected index.
     */
    public boolean touchActive;
    public boolean isSelected;
    public boolean isHover;

    public static final kotlin.reflect.KProperty[] listenerProperties;
    /**
     * Bubble radius in pixels at indicatorPoint. 0 means the arms meet at the point with no gap.
     */
    public float indicatorRadius;
    /**
     * A point whose x or y is not above 0 counts as no indicator, so (0, 0) hides the crosshair.
     */
    public PointF indicatorPoint;

    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.SCATTER;
    }

    @Override
    public GraphMargin getStyle() {
        // Same margin rule as ScatterGraphComponent, so both layers reserve the same space.
        return ChartUtilsKt.hasQuadrantData((GraphScatterRenderModel) renderModel) ? new GraphMargin(0, 0, 16, 0) : new GraphMargin(0, 16, 24, 0);
    }

    @Override
    public void handleItem(GraphService graphService, int index, boolean isSelected, boolean isHover) {
        this.isSelected = isSelected;
        this.isHover = isHover;
        PointF pointF;
        // A negative index means nothing is selected; the point is reset to (0, 0), which hides
        // the crosshair.
        if (index >= 0) {
            ScatterGeometry.Companion geometry = ScatterGeometry.companion;
            Float xToPixel = geometry.mapXToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, index);
            if (xToPixel == null) {
                // If a coordinate is missing, the old point stays and no redraw is requested.
                return;
            }
            float x = xToPixel;
            Float yToPixel = geometry.mapYToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, index);
            if (yToPixel == null) {
                return;
            }
            float y = yToPixel;
            this.indicatorRadius = ProtoUtilKt.dpToPx(geometry.getBubbleRadius(config, (GraphScatterRenderModel) renderModel, index));
            pointF = new PointF(x, y);
        } else {
            pointF = new PointF(0.0f, 0.0f);
        }
        this.indicatorPoint = pointF;
        GraphComponent.setInvalidTypesDefault(this, null, 1, null);
    }

    @Override
    public void onPanStart(GraphService graphService, float touchX, float touchY) {
        // Hit-tests bubbles in data order. The first bubble whose bounding square holds the touch
        // is selected, so overlapping bubbles resolve to the lower index.
        Iterator it = ((GraphScatterRenderModel) renderModel).getData().getDataList().iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                // No bubble was hit, so the crosshair is hidden and the selection is cleared with
                // -1.
                this.indicatorPoint = new PointF(0.0f, 0.0f);
                graphService.selectIndex(-1);
                break;
            } else {
                // The index advances for every element, including ones that cannot be mapped, so
                // it stays aligned with the data list.
                int nextIndex = index + 1;

                GraphSeriesData element = (GraphSeriesData) it.next();

                ScatterGeometry.Companion geometry = ScatterGeometry.companion;
                float bubbleRadius = geometry.getBubbleRadius(config, (GraphScatterRenderModel) renderModel, index);
                Float xToPixel = geometry.mapXToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, index);
                if (xToPixel != null) {
                    float x = xToPixel;
                    Float yToPixel = geometry.mapYToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, index);
                    if (yToPixel != null) {
                        float y = yToPixel;
                        float radius = ProtoUtilKt.dpToPx(bubbleRadius);
                        // The test uses a square, not a circle, so touches near a corner still
                        // count. Example: a center at (100, 50) with radius 10 accepts (108, 58).
                        RectF rectF = new RectF(x - radius, y - radius, x + radius, y + radius);
                        if (rectF.contains(touchX, touchY)) {
                            this.indicatorPoint = new PointF(x, y);
                            this.indicatorRadius = radius;
                            graphService.selectIndex(index);
                            break;
                        }
                    }
                }
                index = nextIndex;
            }
        }
        GraphComponent.setInvalidTypesDefault(this, null, 1, null);
    }

    @Override
    public void onPanEnd(GraphService graphService, float touchX, float touchY) {
        // Ends the drag, so buildElement goes back to drawing at the selected index.
        this.touchActive = false;
        Iterator it = ((GraphScatterRenderModel) renderModel).getData().getDataList().iterator();
        int index = 0;
        // Float.MAX_VALUE lets the first mappable point win. The strict comparison below keeps the
        // earlier index on ties.
        float nearestDistance = Float.MAX_VALUE;
        int nearestIndex = -1;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            int nextIndex = index + 1;

            GraphSeriesData element = (GraphSeriesData) it.next();

            ScatterGeometry.Companion geometry = ScatterGeometry.companion;
            Float xToPixel = geometry.mapXToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, index);
            if (xToPixel != null) {
                float x = xToPixel;
                Float yToPixel = geometry.mapYToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, index);
                if (yToPixel != null) {
                    float y = yToPixel;
                    PointF pointF = new PointF(x, y);
                    PointF pointF2 = new PointF(touchX, touchY);
                    float dx = pointF.x - pointF2.x;
                    float dy = pointF.y - pointF2.y;
                    // Euclidean distance. Example: a point at (3, 4) and a touch at (0, 0) give 5.
                    float distance = (float) Math.sqrt((double) ((dy * dy) + (dx * dx)));
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestIndex = index;
                    }
                }
            }
            index = nextIndex;
        }
        // If no point could be mapped, nothing changes and no redraw is requested. indicatorRadius
        // is not updated here; buildElement recomputes it from graphService.selectedIndex once no
        // drag is active.
        if (nearestIndex >= 0) {
            ScatterGeometry.Companion geometry = ScatterGeometry.companion;
            Float xToPixel = geometry.mapXToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, nearestIndex);
            if (xToPixel == null) {
                return;
            }
            float x = xToPixel;
            Float yToPixel = geometry.mapYToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, nearestIndex);
            if (yToPixel == null) {
                return;
            }
            float y = yToPixel;
            this.indicatorPoint = new PointF(x, y);
            graphService.selectIndex(nearestIndex);
            GraphComponent.setInvalidTypesDefault(this, null, 1, null);
        }
    }

    @Override
    public boolean onScroll(GraphService graphService, MotionEvent motionEvent, MotionEvent motionEvent2, boolean flag) {
        // Marks a drag in progress, so buildElement does not replace the touch point with the
        // selected one.
        this.touchActive = true;
        GraphSize canvasSize = getGraphLayout2().getCanvasSize();
        float x = motionEvent2.getX();
        float y = motionEvent2.getY();
        // Clamp the touch point to the canvas bounds
        float left = canvasSize.width;
        // canvasSize.width and height act as the left and top edges, and totalWidth and
        // totalHeight as the right and bottom. Example: with a left edge of 40, a touch at x 10
        // moves to 40.
        if (!(x < left)) {
            float right = canvasSize.totalWidth;
            if (x > right) {
                x = right;
            }
        } else {
            x = left;
        }
        float top = canvasSize.height;
        if (y < top) {
            y = top;
        } else {
            float bottom = canvasSize.totalHeight;
            if (y > bottom) {
                y = bottom;
            }
        }
        this.indicatorPoint = new PointF(x, y);
        // Zero radius removes the gap, so the arms meet at the finger.
        this.indicatorRadius = 0.0f;
        // Only the INDICATOR content kind is invalidated, instead of the setInvalidTypesDefault
        // call the other handlers use.
        EnumSet<ContentKind> invalidTypes = EnumSet.of(ContentKind.INDICATOR);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(invalidTypes, "of(GraphInvalidType.INDICATOR)");
        setInvalidTypes(invalidTypes);

        return true;
    }

    @Override
    public GraphElement buildElement(GraphService graphService, EnumSet<ContentKind> invalidSet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(graphService, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(invalidSet, "invalidSet");
        Path path = new Path();
        int selectedIndex = graphService.selectedIndex;
        float gap = 0.0f;
        // Outside a drag, the selected index overrides any stored point. An unmappable selection
        // resets the point to (0, 0), which hides the crosshair.
        if (selectedIndex >= 0 && !this.touchActive) {
            ScatterGeometry.Companion geometry = ScatterGeometry.companion;
            Float xToPixel = geometry.mapXToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, selectedIndex);
            Float yToPixel = geometry.mapYToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, selectedIndex);
            PointF pointF;
            if (xToPixel != null && yToPixel != null) {
                this.indicatorRadius = ProtoUtilKt.dpToPx(geometry.getBubbleRadius(config, (GraphScatterRenderModel) renderModel, selectedIndex));
                pointF = new PointF(xToPixel, yToPixel);
            } else {
                pointF = new PointF(0.0f, 0.0f);
            }
            this.indicatorPoint = pointF;
        }
        PointF pointF2 = this.indicatorPoint;
        // Both coordinates must be positive; (0, 0) is the hidden state.
        if (pointF2.x > 0.0f && pointF2.y > 0.0f) {
            GraphSize plotSize = getGraphLayout2().getPlotSize();
            float radius = this.indicatorRadius;
            if (!(radius == 0.0f)) {
                // Example: if 5 dp converts to 10 px and the radius is 12, the gap is 22 and the
                // left arm ends at x - 22.
                gap = ViewListUtils.toFloatDp(5) + radius;
            }
            // Each arm runs from an edge to gap short of the point and is skipped when it would
            // have no length. The left arm starts at plotSize.width, the right ends at canvas
            // totalWidth, the top starts at canvas height and the bottom ends at plot totalHeight.
            float leftEnd = this.indicatorPoint.x - gap;
            float plotLeft = plotSize.width;
            if (leftEnd > plotLeft) {
                path.moveTo(plotLeft, this.indicatorPoint.y);
                path.lineTo(leftEnd, this.indicatorPoint.y);
            }
            float rightStart = this.indicatorPoint.x + gap;
            if (rightStart < getGraphLayout2().getCanvasSize().totalWidth) {
                path.moveTo(rightStart, this.indicatorPoint.y);
                path.lineTo(getGraphLayout2().getCanvasSize().totalWidth, this.indicatorPoint.y);
            }
            float topEnd = this.indicatorPoint.y - gap;
            if (topEnd > getGraphLayout2().getCanvasSize().height) {
                path.moveTo(this.indicatorPoint.x, getGraphLayout2().getCanvasSize().height);
                path.lineTo(this.indicatorPoint.x, topEnd);
            }
            float bottomStart = this.indicatorPoint.y + gap;
            float plotBottom = plotSize.totalHeight;
            if (bottomStart < plotBottom) {
                path.moveTo(this.indicatorPoint.x, bottomStart);
                path.lineTo(this.indicatorPoint.x, plotBottom);
            }
        }
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        // The element carries no markers, only the arm path.
        return new CircleMaskShape(emptyList, emptyList, path);
    }

    static {
        // Built once when the class loads and kept at index 0 of listenerProperties.
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScatterIndicator.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/ui/graph/components/scatter/GraphScatter$ActionListener;");
        Reflection.mutableProperty1(listenerProperty);
        listenerProperties = new kotlin.reflect.KProperty[]{listenerProperty};
    }

    public ScatterIndicator(GraphService graphService, int index, int position, GraphScatterConfig graphSeriesConfig) {
        super(graphService, index, position, graphSeriesConfig);


        new WeakReference<>(null);

        // Starts at (0, 0), so no crosshair is drawn until a point is selected or touched.
        this.indicatorPoint = new PointF(0.0f, 0.0f);
    }
}
