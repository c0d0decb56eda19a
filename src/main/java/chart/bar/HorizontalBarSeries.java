/*
 * Lays out one series of a horizontal bar chart: each non-null value becomes a bar running
 * rightward from the axis start, with the series placed side by side inside each category slot.
 * onPrepare sets barWidth, minTotalSize and barPadding, which getEndOffset and buildElement read.
 * buildElement fills the shared BarPaintSet with one paint per bar, from the palette or the color
 * format, and after handleItem reports a click it fits a value label to the right of each bar. The
 * result is a BarDrawable with no bounds, so bar rounding depends only on the palette mode.
 */
package chart.bar;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphBarConfig;
import com.brabelia.horizonapp.generated.graphs.GraphDataLabelType;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;

import graph.layout.GraphAxisModel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphMargin;
import graph.layout.GraphSize;

import graphs.GraphElement;
import graphs.GraphSeries;
import graphs.TextLayoutInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import util.ViewListUtils;

public final class HorizontalBarSeries extends GraphSeries<GraphBarConfig, GraphHorizontalBarRenderModel> {
    /**
     * Inset on each side of a bar; onPrepare adds it twice to the slot width.
     */
    public static final float gapSize = ViewListUtils.toFloatDp(1);
    /**
     * Horizontal gap between a bar end and its label.
     */
    public static final float labelOffset = ViewListUtils.toFloatDp(4);
    public static final float narrowBarWidth = ViewListUtils.toFloatDp(16);
    public static final float wideBarWidth = ViewListUtils.toFloatDp(30);
    public final BarPaintSet barStyle;
    /**
     * These three are set by onPrepare and are zero until then, so getEndOffset returns zero
     * before preparation.
     */
    public float barPadding;
    public float barWidth;
    public float minTotalSize;

    public HorizontalBarSeries(GraphService service, int index, int seriesId, GraphBarConfig seriesConfig) {
        super(service, index, seriesId, seriesConfig);
        Intrinsics.checkNotNullParameter(seriesConfig, "seriesConfig");
        this.barStyle = new BarPaintSet(this.labelWidth, seriesConfig.getBarColorFormat());
    }

    @Override
    public void handleItem(GraphService service, int id, boolean clicked, boolean enabled) {
        this.sameColumn = clicked;
        this.enabled = enabled;
        BarPaintSet barStyle = this.barStyle;
        // Updates the alpha of paints already made, then marks every ContentKind invalid.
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
    public void onPrepare(GraphService service) {
        float factor;
        float barWidth;
        if (service.getSeriesCount() == 1) {
            // One series: slot 32 dp (30 dp bar plus 1 dp each side) and minimum 1.2 × 32 = 38.4
            // dp; otherwise 18 dp slots and minimum 3 × 18 = 54 dp.
            barWidth = (gapSize * 2.0f) + wideBarWidth;
            factor = 1.2f;
        } else {
            barWidth = (gapSize * 2.0f) + narrowBarWidth;
            factor = 3;
        }
        float minTotalSize = factor * barWidth;
        float padding = ViewListUtils.toFloatDp(4);
        this.barWidth = barWidth;
        this.minTotalSize = minTotalSize;
        this.barPadding = padding;
    }

    @Override
    public float getEndOffset(GraphService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Takes the larger of all bar slots and the prepared minimum, plus padding on both sides;
        // for one series with count 1, 32 dp < 38.4 dp gives 38.4 + 8 = 46.4 dp, and count 5 gives
        // 160 + 8 = 168 dp.
        float baseSize = this.barWidth * this.count;
        return (this.barPadding * 2) + (baseSize < this.minTotalSize ? this.minTotalSize : baseSize);
    }

    @Override
    public GraphMargin getStyle() {
        return new GraphMargin(0, 8, 24, 8);
    }

    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.HORIZONTAL_BAR;
    }

    @Override
    public float getLabelPadding() {
        return Float.MAX_VALUE;
    }

    @Override
    public GraphElement buildElement(GraphService service, EnumSet<ContentKind> invalidSet) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(invalidSet, "invalidSet");
        ArrayList<RectF> rects = new ArrayList<>();
        ArrayList<TextLayoutInfo> labels = new ArrayList<>();
        // Half the width of this.count bar slots; subtracting it from a category center gives
        // where the group of bars starts.
        float centerOffset = this.count * this.barWidth / 2.0f;
        float halfBarWidth = this.barWidth / 2.0f;
        // Empties palette or format paints so the loop can append exactly one per bar; a lone base
        // paint is kept.
        this.barStyle.clearPaints(usePaletteColorForPoints());
        GraphSize baseGroup = getGraphLayout().getRightAxisRenderGroup();
        Iterator<Float> iterator = getActiveValues().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Float value = iterator.next();
            // A null value adds no bar and no paint, but index still advances, so positions and
            // palette colors follow the data index.
            if (value != null) {
                GraphLayoutCalculator layout = getGraphLayout();
                float floatValue = value;
                GraphSize startGroup = layout.getRightAxisRenderGroup();
                GraphSize sizeGroup = layout.getRightAxisRenderGroup();
                GraphAxisModel axis = layout.getDefaultAxisStyle();
                // Maps the value onto the axis: with minValue 0, step 100, depth 200 and start
                // width 50, a value of 50 ends at 0.5 × 200 + 50 = 150; a zero step gives a
                // zero-length bar at the start.
                float valueEnd = (axis.step == 0.0f ? 0.0f : (floatValue - axis.minValue) / axis.step * sizeGroup.depth) + startGroup.width;
                float barStart = centerOf(getGraphLayout(), index) - centerOffset;
                // Each series takes the slot at its seriesIndex within the group.
                float top = this.seriesIndex * this.barWidth + barStart;
                float left = baseGroup.width;
                float bottom = this.barWidth + top - gapSize;
                // The bar spans from the axis start to valueEnd, inset by gapSize top and bottom,
                // so a 32 dp slot gives a 30 dp thick bar.
                rects.add(new RectF(left, top + gapSize, valueEnd, bottom));
                if (usePaletteColorForPoints()) {
                    // Palette colors are chosen by data index, with the alpha for the current
                    // click state as createPaint would use.
                    int paletteColor = service.paletteColor(index);
                    BarPaintSet barStyle = this.barStyle;
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(paletteColor);
                    paint.setAlpha(barStyle.alphaFor(this.sameColumn, this.enabled));
                    barStyle.paints.add(paint);
                } else {
                    this.barStyle.createPaint(value, service.formatterStore, this.sameColumn, this.enabled);
                }
                // Labels are built only while sameColumn is set by handleItem.
                if (this.sameColumn) {
                    StaticLayout textLayout = getLayout(index);
                    GraphSize fullGroup = getGraphLayout().getLeftAxisRenderGroup();
                    // Room between the bar end and the end of the left axis group, less the label
                    // gap.
                    float emptySpace = fullGroup.depth + fullGroup.width - valueEnd;
                    float availableSpace = emptySpace - labelOffset;
                    textLayout.getPaint().setTextAlign(Paint.Align.LEFT);
                    GraphDataLabelType labelType = this.config.getDataLabelType();
                    // Labels showing both percent and value may take two lines
                    int maxLines = 1;
                    if (labelType != null) {
                        switch (labelType) {
                            case PERCENT_THEN_VALUE:
                            case VALUE_THEN_PERCENT:
                                maxLines = 2;
                                break;
                            default:
                                break;
                        }
                    }
                    TextPaint paint = textLayout.getPaint();
                    Intrinsics.checkNotNullExpressionValue(paint, "textLayout.paint");
                    String text = textLayout.getText().toString();
                    Intrinsics.checkNotNullParameter(paint, "paint");
                    Intrinsics.checkNotNullParameter(text, "text");
                    float textWidth = paint.measureText(text);
                    // Keeps the full text width when the text fits or there is no positive room;
                    // only text wider than a positive room is squeezed, e.g. 80 px text with 50 px
                    // room gets a 50 px layout that wraps or ellipsizes.
                    if (!(textWidth >= availableSpace) || !(availableSpace > 0.0f)) {
                        availableSpace = textWidth;
                    }
                    // The layout is rebuilt at the chosen width, which (int) truncates toward
                    // zero.
                    StaticLayout fittedLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) availableSpace)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                            .setLineSpacing(0.0f, 1.0f)
                            .setMaxLines(maxLines)
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setIncludePad(true)
                            .build();
                    // Centers the label vertically on the bar slot and places it labelOffset to
                    // the right of the bar end.
                    float labelY = halfBarWidth - fittedLayout.getHeight() / 2.0f + top;
                    labels.add(new TextLayoutInfo(fittedLayout, valueEnd + labelOffset, labelY));
                }
            }
            index++;
        }
        // No bounds means no gap mask; the corner radius is clampedSize of 30 dp or 16 dp (3 dp
        // either way) and rounding is on only in palette mode.
        return new BarDrawable("", rects, labels, this.barStyle.paints, EmptyList.INSTANCE, this.barStyle.clampedSize(service.getSeriesCount() == 1 ? wideBarWidth : narrowBarWidth), usePaletteColorForPoints());
    }

    /** Whether the bar render model colours each point from the palette; false before data. */
    private boolean usePaletteColorForPoints() {
        return this.renderModel instanceof GraphHorizontalBarRenderModel
                && ((GraphHorizontalBarRenderModel) this.renderModel).getUsePaletteColorForPoints();
    }
}
