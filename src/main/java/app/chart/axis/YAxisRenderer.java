/*
 * Draws a vertical value axis on the left or right of a graph. initialize must run first: it
 * stores labelCount, maxLabelWidth and totalWidth, picks a number format, and builds the label
 * texts and then their StaticLayouts. buildAxisPath reads that state to return a Path of the axis
 * line and ticks. Through a callback it also reports each label's layout and top-left position.
 * getRightOffset moves right-side drawing past the left axis group when the canvas is not
 * scrollable.
 */
package app.chart.axis;

import android.graphics.Path;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.graph.view.GraphColors;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphCanvasType;
import com.brabelia.horizonapp.generated.graphs.GraphMode;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphYAxisConfig;

import graph.layout.GraphAxisModel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;

import graphs.GraphComponent;
import graphs.GraphSeries;
import graphs.LabelPaints;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public class YAxisRenderer extends BaseAxis implements AxisWidthProvider {
    /**
     * Computed once from the axis-line and tick-line flags; buildAxisPath uses it as the
     * horizontal gap between each label and the axis edge.
     */
    public final float labelOffset;

    public final GraphAxisPositionType position;
    public final GraphYAxisConfig config;
    /**
     * Shared by LabelLayoutBuilder for measuring and by the drawing callback; buildAxisPath
     * changes its color and typeface on each call.
     */
    public final TextPaint labelPaint;

    public int labelCount;
    public float maxLabelWidth;
    /**
     * Space reserved for the axis, rebuilt on each initialize from the line, tick and label sizes.
     */
    public float totalWidth;
    public final boolean isRight;

    public YAxisRenderer(GraphAxisPositionType position, GraphYAxisConfig config) {
        this.position = position;
        this.config = config;
        this.isRight = position == GraphAxisPositionType.RIGHT;

        labelOffset = computeLineExtent(config.getAxisLine(), config.getTickLine());

        LabelPaints.ContrastHelper helper = LabelPaints.helper;
        // The paint is chosen by position once; buildAxisPath later changes only its color and
        // typeface.
        labelPaint = helper.newTextPaint(position == GraphAxisPositionType.LEFT
                ? AxisStyles.rightLabelPaint
                : AxisStyles.labelPaint);
    }

    @Override
    public float getWidth() {
        // A hidden axis reserves no space, even though initialize still computed totalWidth.
        if (config.getHide()) return 0.0f;
        return totalWidth;
    }

    @Override
    public void initialize(GraphService widget, GraphLayoutCalculator calculator,
                           boolean requestLayout) {
        super.initialize(widget, calculator, requestLayout);

        GraphAxisModel axis = calculator.getAxisStyle(isRight);
        labelCount = axis.count;

        // Reset first so repeated initialize calls do not add onto the previous width.
        totalWidth = 0.0f;

        if (config.getAxisLine()) {
            totalWidth += AxisStyles.axisLineWidth;
        }

        if (config.getTickLine()) {
            totalWidth += AxisStyles.tickLength;
        }

        float width = widget.isInverseCoord() ? AxisStyles.largeLabelWidth
                : AxisStyles.maxLabelWidth;
        maxLabelWidth = width;
        // For example, with both lines on, the total is axisLineWidth + tickLength + labelSpacing
        // + the label width + AxisStyles.labelOffset.
        totalWidth = AxisStyles.labelSpacing + width + AxisStyles.labelOffset + totalWidth;

        final String formatId;
        // An explicit format from the config wins. Otherwise a STACKED_100_PERCENT mode always
        // uses the percent format, and other modes choose by the root render type.
        if (config.getFormat().length() > 0) {
            formatId = config.getFormat();
        } else if (widget.getMode() == null || widget.getMode() != GraphMode.STACKED_100_PERCENT) {
            // if stacked this is percentage else number
            GraphRenderModelType type = widget.getRootType();
            switch (type) {
                case HORIZONTAL_BAR_STACKED:
                case VERTICAL_BAR_STACKED:
                    formatId = "__system_percent_number";
                    break;
                default:
                    formatId = "__system_number";
                    break;
            }
        } else {
            formatId = "__system_percent_number";
        }

        LabelTextBuilder textBuilder = new LabelTextBuilder(axis, widget, formatId);
        // The inherited labels list is replaced by a fresh list, so earlier labels do not remain.
        labels.clear();
        ArrayList<String> texts = new ArrayList<>();
        textBuilder.invoke(texts);
        labels = texts;

        // maxLabelWidth was set above, before this call, because the layout builder reads it to
        // cap each label's width.
        updateLayouts(new LabelLayoutBuilder(texts, this));
    }

    @Override
    public Path buildAxisPath(GraphService widget, Function3<? super Float, ? super Float, ? super StaticLayout, Unit> onPointCollector) {
        Path result = new Path();
        // A hidden axis gives an empty path and never invokes onPointCollector.
        if (config.getHide()) return result;

        if (config.getAxisLine()) {
            // The vertical span comes from the left axis render group for both sides.
            GraphSize bounds = getGraphLayout().getLeftAxisRenderGroup();
            float lineWidth = AxisStyles.halfLineWidth;

            switch (position) {
                case LEFT: {
                    // Half the line width is subtracted so the stroke lies inside the reserved
                    // area's right edge; the right side mirrors this by adding it.
                    float x = totalWidth - lineWidth;
                    result.moveTo(x, bounds.height);
                    result.lineTo(x, bounds.totalHeight + lineWidth);
                    break;
                }

                case RIGHT: {
                    float x = getRightOffset() + lineWidth;
                    result.moveTo(x, bounds.height);
                    result.lineTo(x, bounds.totalHeight + lineWidth);
                    break;
                }
            }
        }

        // getOrNull returns null when selectedIndex is outside the series list, which turns
        // highlighting off.
        GraphSeries selected = (GraphSeries) CollectionsKt.getOrNull(widget.series, widget.selectedIndex);
        boolean syncEnabled = widget.syncEnabled;

        // labels of the axis the selected series belongs to are highlighted
        if (syncEnabled && selected != null && selected.getSeriesConfig().isSecondary() == isRight) {
            labelPaint.setColor(GraphColors.defaultTextColor);
            labelPaint.setTypeface(Typeface.create(labelPaint.getTypeface(), Typeface.BOLD));
        } else {
            labelPaint.setColor(GraphColors.tickColor);
            labelPaint.setTypeface(Typeface.create(labelPaint.getTypeface(), Typeface.NORMAL));
        }

        int count = labelCount;
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                GraphLayoutCalculator calculator = getGraphLayout();
                float y = yForRow(calculator, index, isRight);

                if (widget.isInverseCoord()) {
                    // With inverse coordinates the row's center replaces the yForRow result.
                    y = centerOf(getGraphLayout(), index);
                }

                switch (position) {
                    case LEFT: {
                        StaticLayout layout = getLayout(index);

                        float x = totalWidth - labelOffset;
                        // Centers the layout on the row. For example, y 100 and a layout 30 high
                        // give a top of 85 before borderWidth is subtracted.
                        float value = y - (layout.getHeight() / 2.0f);
                        onPointCollector.invoke(x, value - AxisStyles.borderWidth, layout);

                        if (config.getTickLine()) {
                            addTickLine(result, y);
                        }
                        break;
                    }

                    case RIGHT: {
                        StaticLayout layout = getLayout(index);
                        // Right labels start labelOffset to the right of the axis edge, the mirror
                        // of the left case.
                        float x = getRightOffset() + labelOffset;
                        float value = y - (layout.getHeight() / 2.0f);
                        onPointCollector.invoke(x, value - AxisStyles.borderWidth, layout);

                        if (config.getTickLine()) {
                            addTickLine(result, y);
                        }
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Only a right axis on a non-scrollable canvas is shifted, by the left axis group's total
     * width. In every other case the offset is 0.
     */
    public final float getRightOffset() {
        return getGraphLayout().canvasType != GraphCanvasType.SCROLLABLE
                && position == GraphAxisPositionType.RIGHT
                ? getGraphLayout().getLeftAxisRenderGroup().totalWidth
                : 0.0F;
    }

    /**
     * Draws one horizontal tick at y + halfLineWidth. It starts just past the axis line when one
     * is drawn and extends tickLength outward. On the left, totalWidth 60, axisLineWidth 2 and
     * tickLength 4 give a tick from x 58 to 54.
     */
    public final void addTickLine(Path path, float y) {
        float offset = 0f;
        if (config.getAxisLine()) {
            offset = AxisStyles.axisLineWidth;
        }
        switch (position) {
            case LEFT: {
                float x1 = totalWidth - offset;
                float y1 = y + AxisStyles.halfLineWidth;
                path.moveTo(x1, y1);

                float x2 = x1 - AxisStyles.tickLength;
                path.lineTo(x2, y1);
                break;
            }

            case RIGHT: {
                float y1 = y + AxisStyles.halfLineWidth;
                float x1 = getRightOffset() + offset;
                path.moveTo(x1, y1);

                float x2 = getRightOffset() + offset + AxisStyles.tickLength;
                path.lineTo(x2, y1);
                break;
            }
        }
    }

    @Override
    public String getGroupId(GraphService graphWidget) {
        // Only scrollable canvases place each axis in a named render group; all other canvases get
        // an empty id.
        if (graphWidget.getCanvasType() == GraphCanvasType.SCROLLABLE) {
            switch (position) {
                case LEFT: {
                    return "yAxisRenderGroup";
                }

                case RIGHT: {
                    return "yAxisRightRenderGroup";
                }
            }
        }

        return "";
    }

    @Override
    public void onItemSelected(GraphService graphWidget, int i) {
        // The selected index i is not used; the call depends only on this axis.
        GraphComponent.setInvalidTypesDefault(this, null, 1, null);
    }
}
