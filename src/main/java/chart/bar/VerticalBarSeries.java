/*
 * Lays out one series of a vertical bar chart: each non-null value becomes a column from the left
 * axis group's bottom up to the value's y position, and all vertical bar series share each
 * category slot side by side. onPrepare sets the slot width and minimum size read by
 * getStartOffset, getLabelPadding and buildElement. buildElement counts the vertical bar series to
 * size the group, appends one paint per drawn column and, after a click, puts a label above each
 * column.
 */
package chart.bar;

import android.graphics.RectF;
import android.text.StaticLayout;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphBarConfig;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarRenderModel;

import graph.layout.GraphMargin;
import graph.layout.GraphSize;

import graphs.GraphElement;
import graphs.GraphSeries;
import graphs.InteractiveGraph;
import graphs.TextLayoutInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import app.logging.Logging;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import util.ViewListUtils;

public final class VerticalBarSeries extends GraphSeries<GraphBarConfig, GraphVerticalBarRenderModel> {
    public static final float defaultBarWidth = ViewListUtils.toFloatDp(20);
    public static final float wideBarWidth = ViewListUtils.toFloatDp(30);
    /**
     * Inset on both sides of a column; onPrepare adds it twice to the slot width.
     */
    public static final float gapSize = ViewListUtils.toFloatDp(1);
    public static final float labelOffset = ViewListUtils.toFloatDp(4);
    public final BarPaintSet barStyle;
    public float barPadding;
    public float barWidth;
    public float minTotalSize;

    public VerticalBarSeries(GraphService service, int index, int seriesId, GraphBarConfig seriesConfig) {
        super(service, index, seriesId, seriesConfig);
        Intrinsics.checkNotNullParameter(seriesConfig, "seriesConfig");
        this.barStyle = new BarPaintSet(this.labelWidth, seriesConfig.getBarColorFormat());
    }

    @Override // graphs.GraphSeries
    public void handleItem(GraphService service, int index, boolean clicked, boolean enabled) {
        this.sameColumn = clicked;
        this.enabled = enabled;
        BarPaintSet barPaintSet = this.barStyle;
        // Records the click state, updates alpha on paints already made, then marks every
        // ContentKind invalid.
        barPaintSet.applyAlpha(clicked, barPaintSet.alphaFor(clicked, enabled));
        EnumSet<ContentKind> fullRecreation = EnumSet.allOf(ContentKind.class);
        Intrinsics.checkNotNullExpressionValue(fullRecreation, "allOf(GraphInvalidType::class.java)");
        setInvalidTypes(fullRecreation);
    }

    @Override // graphs.GraphSeries
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.VERTICAL_BAR;
    }

    @Override // graphs.GraphSeries
    public float getLabelPadding() {
        // Twice the prepared slot width; zero before onPrepare.
        return this.barWidth * 2.0f;
    }

    @Override // graphs.GraphSeries
    public GraphMargin getStyle() {
        return new GraphMargin(8, 24, 8, 0);
    }

    @Override // graphs.GraphSeries
    public void onPrepare(GraphService service) {
        float seriesCount = service.getSeriesCount();
        float padding = ViewListUtils.toFloatDp(8);
        float factor;
        float barWidth;
        // One series: slot 32 dp and minimum 2 × 32 = 64 dp; otherwise slot 22 dp and minimum 3 ×
        // 22 = 66 dp.
        if (seriesCount == 1.0f) {
            barWidth = (gapSize * 2) + wideBarWidth;
            factor = 2.0f;
        } else {
            barWidth = (gapSize * 2) + defaultBarWidth;
            factor = 3.0f;
        }
        float minTotalSize = factor * barWidth;
        this.barWidth = barWidth;
        this.minTotalSize = minTotalSize;
        this.barPadding = padding;
    }

    @Override // graphs.GraphSeries
    public float getStartOffset(GraphService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        float baseSize = this.barWidth * this.count;
        // Larger of all slots and the minimum, plus 8 dp padding on each side; one series with
        // count 1 gives 64 + 16 = 80 dp.
        return (this.barPadding * 2) + (baseSize < this.minTotalSize ? this.minTotalSize : baseSize);
    }

    @Override // graphs.GraphSeries
    public GraphElement buildElement(GraphService service, EnumSet<ContentKind> invalidSet) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(invalidSet, "invalidSet");
        ArrayList<RectF> rects = new ArrayList<>();
        ArrayList<TextLayoutInfo> labels = new ArrayList<>();
        GraphRenderModelType type = GraphRenderModelType.VERTICAL_BAR;
        Intrinsics.checkNotNullParameter(type, "type");
        // Number of vertical bar series sharing each category
        List<InteractiveGraph> allSeries = service.series;
        int barCount;
        if (allSeries instanceof Collection && allSeries.isEmpty()) {
            barCount = 0;
        } else {
            Iterator<InteractiveGraph> it = allSeries.iterator();
            barCount = 0;
            while (it.hasNext()) {
                // Counts every series of VERTICAL_BAR type; the check throws if the count wraps
                // past Integer.MAX_VALUE.
                if (it.next().getRenderModelType() == type && ++barCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        float centerOffset = barCount * this.barWidth / 2.0f;
        float halfBarWidth = this.barWidth / 2.0f;
        // Empties format paints so createPaint below appends one per drawn column; with no format
        // the base paint is kept.
        BarPaintSet.clearPaints$default(this.barStyle, false, 1);
        GraphSize baseGroup = getGraphLayout().getLeftAxisRenderGroup();
        Iterator<Float> iterator = getActiveValues().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Float value = iterator.next();
            if (value != null) {
                float center = centerAt(index);
                float barTopY = yFor(value, this.config.isSecondary());
                // A NaN center or y skips the column and its paint together, so rects and paints
                // stay aligned; only a warning is logged.
                if (!Float.isNaN(center) && !Float.isNaN(barTopY)) {
                    // Left edge of the whole group of barCount slots centered on the category.
                    float groupStart = center - this.barWidth * barCount / 2.0f;
                    Intrinsics.checkNotNullParameter(this, "component");
                    ArrayList<InteractiveGraph> sameTypeSeries = new ArrayList<>();
                    for (InteractiveGraph element : service.series) {
                        if (element.getRenderModelType() == getRenderModelType()) {
                            sameTypeSeries.add(element);
                        }
                    }
                    // The slot is this series' rank among same-type series in service.series; e.g.
                    // with 3 series, 22 dp slots and center 100 dp, groupStart is 67 dp and the
                    // second series starts at 89 dp, drawing from 90 to 110 dp.
                    float barLeftX = (sameTypeSeries.indexOf(this) * this.barWidth) + groupStart;
                    // Columns reach down to the left axis group's totalHeight.
                    float barBottomY = baseGroup.totalHeight;
                    rects.add(new RectF(barLeftX + gapSize, barTopY, barLeftX + this.barWidth - gapSize, barBottomY));
                    this.barStyle.createPaint(value, service.formatterStore, this.sameColumn, this.enabled);
                    if (this.sameColumn) {
                        StaticLayout layout = getLayout(index);
                        // The label sits labelOffset above the column top, at the slot's
                        // horizontal middle.
                        float labelY = barTopY - layout.getHeight() - labelOffset;
                        labels.add(new TextLayoutInfo(layout, barLeftX + halfBarWidth, labelY));
                    }
                } else {
                    Logging.instance.warn("GraphVBar calculated x,y values are NaN");
                }
            }
            index++;
        }
        // No bounds and rounded false, so columns are drawn as plain rectangles with no mask.
        return new BarDrawable("", rects, labels, this.barStyle.paints, EmptyList.INSTANCE, this.barStyle.clampedSize(service.getSeriesCount() == 1 ? wideBarWidth : defaultBarWidth), false);
    }
}
