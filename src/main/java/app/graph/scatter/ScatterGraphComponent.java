/*
 * Draws one scatter series point as a filled bubble. handleItem stores the selection and hover
 * flags, tells an optional listener and requests a redraw. buildElement then maps seriesIndex to
 * pixels and takes a color from any quadrant that lists the index. It sets the alpha from the
 * stored flags and wraps a PointMarker whose mask offsets measure how far the bubble passes the
 * plot and canvas edges.
 */
package app.graph.scatter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphScatterConfig;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData;

import graph.layout.GraphMargin;
import graph.layout.GraphPadding;

import graphs.GraphComponent;
import graphs.GraphElement;
import graphs.GraphSeries;

import kotlin.text.StringsKt;
import delegates.DelegateHolder;
import util.ProtoUtilKt;
import util.ChartUtilsKt;
import util.ViewListUtils;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Objects;

public final class ScatterGraphComponent  extends GraphSeries<GraphScatterConfig, GraphScatterRenderModel> {

    public interface ActionListener {
        void onPointChanged(int index, boolean isSelected, boolean isHover);
    }

    /**
     * Holds a single property reference for listener. The static block builds it, and it is the
     * key when reading listenerDelegate.
     */
    public static final kotlin.reflect.KProperty[] listenerProperties;
    /**
     * Starts with no value, so handleItem skips the callback until a listener is stored.
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);
    public final PointPaints pointPaintStyle = new PointPaints(labelWidth);
    public boolean isSelected;
    public boolean isHover;

    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.SCATTER;
    }

    @Override
    public GraphMargin getStyle() {
        // With quadrant data the margin is (0, 0, 16, 0), otherwise (0, 16, 24, 0).
        // ScatterIndicator applies the same rule, so both layers lay out alike.
        return ChartUtilsKt.hasQuadrantData((GraphScatterRenderModel) renderModel) ? new GraphMargin(0, 0, 16, 0) : new GraphMargin(0, 16, 24, 0);
    }

    @Override
    public void handleItem(GraphService graphService, int index, boolean isSelected, boolean isHover) {
        // buildElement reads these flags to choose the alpha; the invalidation below makes that
        // take effect on the next draw.
        this.isSelected = isSelected;
        this.isHover = isHover;
        ActionListener listener = (ActionListener) this.listenerDelegate.getValue(listenerProperties[0]);
        if (listener != null) {
            listener.onPointChanged(index, isSelected, isHover);
        }
        GraphComponent.setInvalidTypesDefault(this, null, 1, null);
    }

    @Override
    public GraphElement buildElement(GraphService graphService, EnumSet<ContentKind> invalidSet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(graphService, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(invalidSet, "invalidSet");
        // Fallback returned when the point cannot be mapped: a single zero-radius, dimmed marker
        // at the origin with empty offsets.
        CircleMaskShape cirShape = new CircleMaskShape(ViewListUtils.singletonListOf(new PointMarker(new PointF(0.0f, 0.0f), 0.0f, new Paint(), GraphPadding.EMPTY, true)), kotlin.collections.EmptyList.INSTANCE,  new Path());

        ScatterGeometry.Companion geometry = ScatterGeometry.companion;
        // A null coordinate means the index has no pixel position on that axis, and the fallback
        // shape is returned.
        Float xToPixel = geometry.mapXToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, seriesIndex);
        if (xToPixel == null) {
            return cirShape;
        }
        float x = xToPixel;
        Float yToPixel = geometry.mapYToPixel(getGraphLayout2(), (GraphScatterRenderModel) renderModel, seriesIndex);
        if (yToPixel == null) {
            return cirShape;
        }
        float y = yToPixel;
        // getBubbleRadius gives a dp value, which is converted to pixels here.
        float radius = ProtoUtilKt.dpToPx(geometry.getBubbleRadius(config, (GraphScatterRenderModel) renderModel, seriesIndex));
        Paint paint = this.pointPaintStyle.paint;
        // Every quadrant whose index list contains seriesIndex is visited, so when several match,
        // the last one's color wins.
        if (ChartUtilsKt.hasQuadrantData((GraphScatterRenderModel) renderModel)) {
            Iterator it = ((GraphScatterRenderModel) renderModel).getQuadrantData().iterator();
            while (it.hasNext()) {
                ScatterQuadrantData quadItem = (ScatterQuadrantData) it.next();
                if (quadItem.getGraphSeriesDataIndices().contains(Integer.valueOf(seriesIndex))) {
                    String color = quadItem.getColor();
                    // This value stays when the color string is empty or when parsing throws,
                    // because the catch below swallows the error.
                    int parsedColor = -16777216;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "rgba");
                    try {
                        if (!(color.length() == 0)) {
                            color = StringsKt.trim((CharSequence) color).toString();
                            // #RRGGBBAA is reordered to Android's #AARRGGBB
                            if (color.length() == 9) {
                                // Example: #11223344 becomes #44112233, with the last two digits
                                // moved to the front.
                                StringBuilder builder = new StringBuilder("#");
                                builder.append(color.charAt(7));
                                builder.append(color.charAt(8));
                                String substring = color.substring(1, 7);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                                builder.append(substring);
                                color = builder.toString();
                            }
                            parsedColor = Color.parseColor(color);
                        }
                    } catch (Exception e) {
                    }

                    // The copy keeps the recolor off the shared pointPaintStyle.paint. When no
                    // quadrant matches, paint is still that shared object, and setAlpha below
                    // changes it in place.
                    paint = new Paint(this.pointPaintStyle.paint);
                    paint.setColor(parsedColor);
                }
            }

        }

        float bottom = y + radius;
        // Each overflow is how far the bubble passes an edge, or 0 if it does not. Example: y 95,
        // radius 10 and plot totalHeight 100 give bottom 105 and overflow 5.
        float bottomOverflow = bottom > getGraphLayout2().getPlotSize().totalHeight ? bottom - getGraphLayout2().getPlotSize().totalHeight : 0.0f;
        float left = x - radius;
        float plotLeft = getGraphLayout2().getPlotSize().width;
        // plotSize.width serves as the plot's left edge. Example: x 55, plotLeft 50 and radius 10
        // give left 45 and overflow 10 - 5 = 5.
        float leftOverflow = left < plotLeft ? radius - (x - plotLeft) : 0.0f;
        float right = x + radius;
        float canvasRight = getGraphLayout2().getCanvasSize().totalWidth;
        // Example: x 195, canvasRight 200 and radius 10 give right 205 and overflow 10 - 5 = 5.
        float rightOverflow = right > canvasRight ? radius - (canvasRight - x) : 0.0f;

        PointF pos = new PointF(x, y);

        // Selected is fully opaque, hover is 153 and any other point is 63 out of 255. Selection
        // wins when both flags are set.
        int alpha = isSelected ? 255 : this.isHover ? 153 : 63;

        GraphPadding maskOffset = new GraphPadding(leftOverflow, 0.0f, rightOverflow, bottomOverflow);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "color");
        paint.setAlpha(alpha);
        // Mask 16 sets bit 0x10, so the marker is built with dimmed false.
        PointMarker pointMarker = new PointMarker(pos, radius, paint, maskOffset, false, 16);
        return new CircleMaskShape(ViewListUtils.singletonListOf(pointMarker), kotlin.collections.EmptyList.INSTANCE, new Path());
    }

    public ScatterGraphComponent(GraphService graphService, int index, int position, GraphScatterConfig graphSeriesConfig) {
        super(graphService, index, position, graphSeriesConfig);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(graphSeriesConfig, "seriesConfig");
    }

    static {
        // Built once when the class loads; listenerDelegate reads the listener through index 0 of
        // the array.
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScatterGraphComponent.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/ui/graph/components/scatter/GraphScatter$ActionListener;");

        Reflection.mutableProperty1(listenerProperty);
        listenerProperties = new kotlin.reflect.KProperty[]{listenerProperty};
    }
}
