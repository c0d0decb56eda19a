/*
 * Lays out one series of a horizontal stacked bar chart: every row has one bar of fixed height,
 * and each series' segment starts where the last earlier series with a value on that row ended.
 * Positions and lengths pass between series through the stacked axis maps, keyed by row and series
 * index. Besides the segments, buildElement emits one bound per row across the whole axis;
 * BarDrawable turns these into the mask that rounds the row ends, while the segments stay square.
 * Labels sit inside a segment or just past its end.
 */
package chart.bar;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphBarConfig;
import com.brabelia.horizonapp.generated.graphs.GraphDataLabelType;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarStackedRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;

import graph.layout.GraphAxisModel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphMargin;
import graph.layout.GraphSize;

import graphs.GraphElement;
import graphs.GraphSeries;
import graphs.LabelPaints;
import graphs.TextLayoutInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import util.ViewListUtils;

public final class HorizontalStackedBarSeries extends GraphSeries<GraphBarConfig, GraphHorizontalBarStackedRenderModel> {
    /**
     * Height of every segment and of each row bound.
     */
    public static final float barHeight = ViewListUtils.toFloatDp(30);
    public static final float labelOffset = ViewListUtils.toFloatDp(8);
    public static final float labelGap = ViewListUtils.toFloatDp(3);
    /**
     * Returned as this series' label padding.
     */
    public static final float maxExtent = ViewListUtils.toFloatDp(40);
    public static final float minInnerLabelGap = ViewListUtils.toFloatDp(4);
    public final BarPaintSet barStyle;

    public HorizontalStackedBarSeries(GraphService service, int index, int seriesId, GraphBarConfig seriesConfig) {
        super(service, index, seriesId, seriesConfig);
        Intrinsics.checkNotNullParameter(seriesConfig, "seriesConfig");
        this.barStyle = new BarPaintSet(this.labelWidth, seriesConfig.getBarColorFormat());
    }

    @Override
    public void handleItem(GraphService service, int id, boolean clicked, boolean enabled) {
        this.sameColumn = clicked;
        this.enabled = enabled;
        BarPaintSet barStyle = this.barStyle;
        barStyle.applyAlpha(clicked, barStyle.alphaFor(clicked, enabled));
        EnumSet<ContentKind> fullRecreation = EnumSet.allOf(ContentKind.class);
        Intrinsics.checkNotNullExpressionValue(fullRecreation, "allOf(GraphInvalidType::class.java)");
        setInvalidTypes(fullRecreation);
    }

    @Override
    public GraphDataLabelType getDataLabelType() {
        return this.config.getDataLabelType();
    }

    @Override
    public String getLabelFormat() {
        return this.config.getPercentFormat();
    }

    @Override
    public GraphMargin getStyle() {
        return new GraphMargin(0, 0, 32, 0);
    }

    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.HORIZONTAL_BAR_STACKED;
    }

    @Override
    public float getEndOffset(GraphService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Constant: the bar height plus labelOffset above and below, 30 + 16 = 46 dp.
        return (labelOffset * 2) + barHeight;
    }

    @Override
    public float getLabelPadding() {
        return maxExtent;
    }

    @Override
    public boolean hasCustomPaint() {
        return true;
    }

    @Override
    public GraphElement buildElement(GraphService service, EnumSet<ContentKind> invalidSet) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(invalidSet, "invalidSet");
        ArrayList<RectF> rects = new ArrayList<>();
        ArrayList<TextLayoutInfo> labels = new ArrayList<>();
        // Distance from a row center to its bar top; the same formula is used again for the row
        // bounds, so bars and bounds line up.
        float centerOffset = (getGraphLayout().getLabelPadding() / 2.0f) - labelOffset;
        float halfBarHeight = barHeight / 2.0f;
        GraphSize leftGroup = getGraphLayout().getLeftAxisRenderGroup();
        // Empties format paints; with no format the single base paint is kept and all segments
        // share it.
        BarPaintSet.clearPaints$default(this.barStyle, false, 1);
        Iterator<Float> iterator = getActiveValues().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Float value = iterator.next();
            if (value != null) {
                float center = centerOf(getGraphLayout(), index);
                GraphLayoutCalculator layout = getGraphLayout();
                int seriesIndex = this.seriesIndex;
                float floatValue = value;
                // Each series starts where the previous series of this row ended
                GraphAxisModel stackAxis = layout.getAxisStyle(false);
                Map<Integer, Float> positions = stackAxis.getValuesForGroup(index);
                Map<Integer, Float> sizes = stackAxis.stackedSizes.get(index);
                // Creates the row's size map on first use and stores it on the axis so later
                // series on this row can read it.
                if (sizes == null) {
                    sizes = new LinkedHashMap<>();
                    stackAxis.stackedSizes.put(index, sizes);
                }
                // The previous series' entry must already be written for this row, so series must
                // build in ascending seriesIndex. Series with a null value on this row are skipped;
                // if no earlier entry exists (the first series), the bar starts at the axis start.
                int previousIndex = seriesIndex - 1;
                // Example: series 2 on a row where series 1 had a null value steps back to series
                // 0; if series 0 started at 50 with length 100, this segment starts at 150. When
                // no entry is found the start falls back to the axis start and the length to zero.
                while (previousIndex >= 0 && !positions.containsKey(previousIndex)) {
                    previousIndex--;
                }
                Float previousPosition = positions.get(previousIndex);
                float previousStart = previousPosition == null ? layout.getRightAxisRenderGroup().width : previousPosition.floatValue();
                Float previousSize = sizes.get(previousIndex);
                float previousLength = previousSize == null ? 0.0f : previousSize.floatValue();
                GraphAxisModel axis = layout.getDefaultAxisStyle();
                // Same value-to-pixel mapping as the unstacked bars; a zero step gives a
                // zero-length segment.
                float valuePxLen = axis.step == 0.0f ? 0.0f : (floatValue - axis.minValue) / axis.step * layout.getRightAxisRenderGroup().depth;
                float left = previousStart + previousLength;
                // Records this segment's start and length so the next series on this row stacks
                // after it.
                positions.put(seriesIndex, left);
                sizes.put(seriesIndex, valuePxLen);
                float top = center - centerOffset;
                float right = left + valuePxLen;
                rects.add(new RectF(left, top, right, top + barHeight));
                // A paint is made for every segment so paints stay aligned with rects; its color
                // also goes to colorLayout for the label.
                Paint innerPaint = this.barStyle.createPaint(value, service.formatterStore, this.sameColumn, this.enabled);
                if (this.sameColumn && this.config.getDataLabelType() != GraphDataLabelType.HIDE) {
                    int color = innerPaint.getColor();
                    StaticLayout labelLayout = colorLayout(index, valuePxLen, color, true, labelGap);
                    float halfLabelWidth = labelLayout.getWidth() / 2.0f;
                    float textX;
                    // When exceeds returns false the label goes outside, half its width plus
                    // minInnerLabelGap past the segment end; otherwise it is centered in the
                    // segment, so textX acts as the label's horizontal center.
                    if (!LabelPaints.helper.exceeds(valuePxLen, labelLayout.getWidth(), labelGap)) {
                        textX = right + halfLabelWidth + minInnerLabelGap;
                    } else {
                        textX = valuePxLen / 2.0f + left;
                    }
                    float minTextX = leftGroup.width + halfLabelWidth;
                    // A center left of the axis start plus half the label would clip; e.g. with
                    // start 40 and half width 20, a textX of 55 moves to 60 + segment length + 4
                    // dp.
                    if (textX < minTextX) {
                        textX = minTextX + valuePxLen + minInnerLabelGap;
                    }
                    // Centers the label vertically on the bar.
                    float y = halfBarHeight - (labelLayout.getHeight() / 2.0f) + top;
                    labels.add(new TextLayoutInfo(labelLayout, textX, y));
                }
            }
            index++;
        }
        float rowOffset = (getGraphLayout().getLabelPadding() / 2.0f) - labelOffset;
        ArrayList<RectF> bounds = new ArrayList<>();
        int rowIndex = 0;
        // One bound per active value, null or not, spanning the full axis from its start to
        // totalWidth.
        for (Float ignored : getActiveValues()) {
            float rowTop = centerOf(getGraphLayout(), rowIndex) - rowOffset;
            float rowBottom = barHeight + rowTop;
            float rowStart = getGraphLayout().getRightAxisRenderGroup().width;
            float rowEnd = getGraphLayout().getRightAxisRenderGroup().totalWidth;
            bounds.add(new RectF(rowStart, rowTop, rowEnd, rowBottom));
            rowIndex++;
        }
        float size = this.barStyle.clampedSize(barHeight);
        // Non-empty bounds turn on the gap mask and rounded is false, so segments are added square
        // and only the row outline gets the 3 dp corners from clampedSize(30 dp).
        return new BarDrawable("GraphHStack", rects, labels, this.barStyle.paints, bounds, size, false);
    }
}
