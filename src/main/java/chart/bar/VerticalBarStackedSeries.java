/*
 * Draws a stacked vertical bar series. handleItem stores the selected-column and active flags,
 * sets paint alpha from them and marks every content kind invalid. buildElement then asks the
 * graph layout for each non-null value's y and height, places a fixed-width rect around the column
 * centre, gets a paint from barPaints and adds a data label when the column is selected. It adds
 * one full-height area per column and passes everything to a BarDrawable. The remaining overrides
 * return fixed margins, padding, offsets and the render model type.
 */
package chart.bar;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;

import com.brabelia.horizonapp.generated.graphs.GraphBarConfig;
import com.brabelia.horizonapp.generated.graphs.GraphDataLabelType;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarStackedRenderModel;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import graph.layout.GraphMargin;
import graph.layout.GraphSize;

import graphs.GraphElement;
import graphs.GraphSeries;
import graphs.LabelPaints;
import graphs.TextLayoutInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import kotlin.Pair;

import util.ViewListUtils;

public final class VerticalBarStackedSeries extends GraphSeries<GraphBarConfig, GraphVerticalBarStackedRenderModel> {

    /**
     * Sizes are given in dp and converted to floats once, when the class loads.
     */
    public static final float BAR_WIDTH = ViewListUtils.toFloatDp(60);
    public static final float BAR_PADDING = ViewListUtils.toFloatDp(8);
    public static final float LABEL_MARGIN = ViewListUtils.toFloatDp(3);

    public final BarPaintSet barPaints;

    public VerticalBarStackedSeries(
            GraphService graphService,
            int seriesIndex,
            int seriesSize,
            GraphBarConfig seriesConfig
    ) {
        super(graphService, seriesIndex, seriesSize, seriesConfig);

        this.barPaints = new BarPaintSet(labelWidth, seriesConfig.getBarColorFormat());
    }

    @Override
    public void handleItem(GraphService graphService, int index, boolean sameColumn, boolean seriesIsActive) {
        this.sameColumn = sameColumn;
        this.enabled = seriesIsActive;

        // Alpha comes from both flags, so selected and inactive bars are drawn differently.
        barPaints.applyAlpha(sameColumn, barPaints.alphaFor(sameColumn, seriesIsActive));

        EnumSet<ContentKind> kinds = EnumSet.allOf(ContentKind.class);
        // Marking every kind invalid makes the next build redo shapes, labels and paints together.
        setInvalidTypes(kinds);
    }

    @Override
    public GraphDataLabelType getDataLabelType() {
        return config.getDataLabelType();
    }

    @Override
    public String getLabelFormat() {
        return config.getPercentFormat();
    }

    @Override
    public GraphElement buildElement(GraphService service, EnumSet<ContentKind> invalidSet) {
        ArrayList<RectF> rects = new ArrayList<>();
        ArrayList<TextLayoutInfo> labels = new ArrayList<>();

        // Offset from the column centre to the bar's left edge; with a label step of 100, padding
        // 8 and a centre at 200, the left edge is 200 - 42 = 158 and the right edge is 158 +
        // BAR_WIDTH.
        float horizontalOffset = getGraphLayout().getLabelStep() / 2.0F - BAR_PADDING;
        float bandWidth = BAR_WIDTH;
        GraphSize layoutSize = getGraphLayout().getRightAxisRenderGroup();

        // The paint set is reset before the loop calls createPaint once for each drawn bar.
        BarPaintSet.clearPaints$default(barPaints, false, 1);
        int itemIndex = 0;

        for (Float value : getActiveValues()) {
            // A null value draws nothing, but itemIndex still advances so later bars keep their
            // column positions.
            if (value != null) {
                float x = centerAt(itemIndex);
                Pair yAndHeight = getGraphLayout().stackedBarYAndHeight(seriesIndex, itemIndex, value, config.isSecondary());
                float y = ((Number) yAndHeight.getFirst()).floatValue();
                float height = ((Number) yAndHeight.getSecond()).floatValue();
                float left = x - horizontalOffset;

                rects.add(new RectF(left, y, left + bandWidth, y + height));

                Paint paint = barPaints.createPaint(value, service.formatterStore, sameColumn, enabled);

                // Labels appear only for the selected column and only when the config doesn't hide
                // them.
                if (sameColumn && config.getDataLabelType() != GraphDataLabelType.HIDE) {
                    StaticLayout layout = colorLayout(itemIndex, height, paint.getColor(), false, LABEL_MARGIN);
                    float textY;

                    // Centered inside the bar when the label fits, otherwise placed above it
                    if (!LabelPaints.helper.exceeds(height, layout.getHeight(), LABEL_MARGIN)) {
                        // When exceeds is false, the label sits just above the bar's top; y 120
                        // and a label height of 20 give textY 100.
                        textY = y - layout.getHeight();
                    } else {
                        // Otherwise it is centred in the bar: y 120, height 80 and label height 20
                        // give 120 + 40 - 10 = 150.
                        textY = y + height / 2 - layout.getHeight() / 2.0F;
                    }

                    // Keep the label from running past the bottom of the content
                    float maxY = layoutSize.totalHeight - layout.getHeight();
                    // With a total height of 300 and a label height of 20, any textY past 280 is
                    // pulled back to 280.
                    if (textY > maxY) {
                        textY = maxY;
                    }

                    labels.add(new TextLayoutInfo(layout, x, textY));
                }
            }

            itemIndex++;
        }

        List<RectF> shapes = rects;
        List<TextLayoutInfo> textLabels = labels;
        List<Paint> paints = barPaints.paints;
        // Same left offset as the bars, so each area lines up with its column's bar.
        float hit = getGraphLayout().getLabelStep() / 2.0F - BAR_PADDING;
        ArrayList rectfs = new ArrayList();
        itemIndex = 0;

        // One full-height area per column
        for (Object item : getActiveValues()) {
            float left = centerAt(itemIndex) - hit;
            float right = left + BAR_WIDTH;
            // Every column gets an area from the group's height down to its total height,
            // including columns with a null value.
            float top = getGraphLayout().getRightAxisRenderGroup().height;
            float bottom = getGraphLayout().getRightAxisRenderGroup().totalHeight;
            rectfs.add(new RectF(left, top, right, bottom));
            ++itemIndex;
        }

        float itemWidth = barPaints.clampedSize(BAR_WIDTH);
        return new BarDrawable("GraphVStack", shapes, textLabels, paints, rectfs, itemWidth, false);
    }

    @Override
    public GraphMargin getStyle() {
        GraphDataLabelType labelType = config.getDataLabelType();
        // Two-part labels get 32 bottom padding and every other type gets 24.
        int paddingBottom = 24;
        if (labelType != null) {
            switch (labelType) {
                case VALUE_THEN_PERCENT:
                case PERCENT_THEN_VALUE:
                    paddingBottom = 32;
                    break;
            }
        }
        return new GraphMargin(8, paddingBottom, 32, 0);
    }

    @Override
    public float getLabelPadding() {
        return BAR_WIDTH * 2.0F;
    }

    @Override
    public boolean hasCustomPaint() {
        return true;
    }

    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.VERTICAL_BAR_STACKED;
    }

    @Override
    public float getStartOffset(GraphService service) {
        // Bar width plus padding on both sides; at a density of 1 this is 60 + 16 = 76.
        return BAR_WIDTH + BAR_PADDING * 2;
    }
}
