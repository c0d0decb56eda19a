/*
 * Base for one data series of a graph: it takes its raw values and percentages from a render
 * model, turns each value into a formatted text label, and lays those labels out for drawing.
 * applyConfig selects the entry at dataIndex from the model's series list and, for four model
 * types, the percent list under the same index. initialize then reads the series count and
 * selection from the service, calls the onPrepare hook, and rebuilds one label layout per value,
 * so the labels reflect the values set by the latest applyConfig. Pointer callbacks do nothing
 * here and animation is always on.
 */
package graphs;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.graph.view.GraphService;

import chart.bar.HorizontalBarSeries;

import com.brabelia.horizonapp.generated.graphs.GraphAreaStackRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphDataLabelType;
import com.brabelia.horizonapp.generated.graphs.GraphDataValues;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarStackedRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphMode;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarStackedRenderModel;

import app.graphs2.GraphDataKt;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphMargin;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GraphSeries<T extends GraphSeriesConfig, U extends GraphRenderModel> extends InteractiveGraph {
    public final int dataIndex;
    public final T config;
    /**
     * Set from the service's palette color for seriesIndex.
     */
    public final int labelWidth;

    /**
     * True when the service's selected index equals seriesIndex; recomputed on each initialize.
     */
    public boolean sameColumn;
    /**
     * Placeholder until applyConfig stores the model the series reads from.
     */
    public GraphRenderModel renderModel = new GraphRenderModel();
    public int count;

    public boolean enabled = true;
    public final int seriesIndex;
    public List<Float> values;
    public List<Float> percentValues;

    public GraphSeries(GraphService service, int seriesIndex, int dataIndex, T config) {
        this.seriesIndex = seriesIndex;
        this.dataIndex = dataIndex;
        this.config = config;

        this.labelWidth = service.paletteColor(seriesIndex);

        // Both lists start as the same empty list until applyConfig assigns them.
        percentValues = values = EmptyList.INSTANCE;
    }

    @Override
    public void initialize(GraphService service, GraphLayoutCalculator metrics, boolean animate) {
        // Runs first so the metrics and animation state are set before the hook and the label
        // pass.
        super.initialize(service, metrics, animate);

        count = service.getSeriesCount();
        sameColumn = service.selectedIndex == seriesIndex;

        onPrepare(service);

        // Read once and used as the width limit for every label in this pass.
        float labelPadding = getLabelPadding();

        // Builds one label layout per value, limited to the label padding when it is positive
        final class LabelLayoutTask extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                // This is the fresh list that updateLayouts installs as the new layouts; when
                // shouldUpdateLabels is false it stays empty.
                List list = (List) obj;

                Intrinsics.checkNotNullParameter(list, "it");
                if (GraphSeries.this.shouldUpdateLabels(service)) {

                    // i is the value's position and picks the matching percent when the label is
                    // formatted.
                    int i = 0;
                    for (Float currentValue : GraphSeries.this.values) {
                        int index = i + 1;

                        String label = GraphSeries.this.formatLabel(
                            service, i, currentValue);

                        TextPaint textPaint;

                        // Only series with a custom paint get a copy; the rest share
                        // LabelPaints.labelPaint, so a color set on one of their layouts applies
                        // to all of them.
                        if (GraphSeries.this.hasCustomPaint()) {
                            textPaint = LabelPaints.helper.newTextPaint(LabelPaints.labelPaint);
                        } else {
                            textPaint = LabelPaints.labelPaint;
                        }

                        float maxLabelWidth = labelPadding;

                        Intrinsics.checkNotNullParameter(textPaint, "paint");
                        Intrinsics.checkNotNullParameter(label, "text");
                        float measuredTextWidth = textPaint.measureText(label);

                        // The padding is kept only when it is positive and the text is at least
                        // that wide; otherwise the text's own width is used. Padding 60 with text
                        // 80 wide gives width 60, so the label wraps into at most two lines ending
                        // in an ellipsis; padding 60 with text 40 wide gives 40, and padding 0
                        // always gives the measured width.
                        if (!(measuredTextWidth >= maxLabelWidth) || !(maxLabelWidth > 0.0f)) {
                            maxLabelWidth = measuredTextWidth;
                        }

                        // The width is truncated to whole pixels; the simple break strategy and
                        // the two-line cap keep a value-and-percent label on its two lines.
                        StaticLayout labelLayout = StaticLayout.Builder.obtain(label, 0, label.length(), textPaint, (int) maxLabelWidth)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setBreakStrategy(0)
                            .setLineSpacing(0.0f, 1.0f)
                            .setMaxLines(2)
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setIncludePad(true)
                            .build();
                        Intrinsics.checkNotNullExpressionValue(
                            labelLayout,
                            "obtain(text, 0, text.length, paint, width.toInt())\n            .setAlignment(Layout.Alignment.ALIGN_NORMAL)\n            .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)\n            .setLineSpacing(0.0f, 1.0f)\n            .setMaxLines(maxLine)\n            .setEllipsize(TextUtils.TruncateAt.END)\n            .setIncludePad(true)\n            .build()"
                        );
                        // Layouts are appended in value order, so getLayout(i) matches
                        // values.get(i).
                        list.add(labelLayout);

                        i = index;
                    }
                }
                return Unit.INSTANCE;
            }

            LabelLayoutTask() {
                super(1);
            }
        }

        updateLayouts(
            new LabelLayoutTask()
        );
    }

    public void onPrepare(GraphService service) {
    }

    /**
     * This must run before initialize for the labels to reflect this model; it replaces values and
     * percentValues outright.
     */
    @Override
    public void applyConfig(GraphService service, GraphConfig config, GraphRenderModel renderModel) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.renderModel = renderModel;

        // getOrNull yields null when dataIndex is outside the series list, which leaves values as
        // a new empty list.
        GraphSeriesData seriesEntry = CollectionsKt.getOrNull(
            GraphDataKt.getSeriesList(renderModel),
            dataIndex
        );

        List<Float> dataList;
        if (seriesEntry == null) {
            dataList = null;
        } else {
            dataList = seriesEntry.getValues();
        }
        values = (dataList == null) ? new ArrayList<>() : dataList;

        GraphRenderModel model = this.renderModel;
        Intrinsics.checkNotNullParameter(model, "<this>");

        GraphRenderModelType modelType = model.getType();

        GraphDataValues dataValues;

        // Percent data is read only when the declared type and the model's class both match one of
        // the four handled kinds; any mismatch, or any other type, leaves percentValues empty.
        switch (modelType) {
            case VERTICAL_BAR_STACKED:
                if (model instanceof GraphVerticalBarStackedRenderModel) {
                    dataValues = ((GraphVerticalBarStackedRenderModel) model).getData();
                    break;
                }
                dataValues = null;
                break;
            case HORIZONTAL_BAR:
                if (model instanceof GraphHorizontalBarRenderModel) {
                    dataValues = ((GraphHorizontalBarRenderModel) model).getData();
                    break;
                }
                dataValues = null;
                break;
            case HORIZONTAL_BAR_STACKED:
                if (model instanceof GraphHorizontalBarStackedRenderModel) {
                    dataValues = ((GraphHorizontalBarStackedRenderModel) model).getData();
                    break;
                }
                dataValues = null;
                break;
            case AREA_STACK:
                if (model instanceof GraphAreaStackRenderModel) {
                    dataValues = ((GraphAreaStackRenderModel) model).getData();
                    break;
                }
                dataValues = null;
                break;
            default:
                dataValues = null;
                break;
        }

        List<Float> percentList = null;

        if (dataValues != null) {
            Map<Integer, List<Float>> percentMap = dataValues.getPercentMap();
            if (percentMap != null) {
                // The percent map is keyed by dataIndex, the same index used for the series list.
                percentList = percentMap.get(dataIndex);
            }
        }

        percentValues = (percentList == null) ? EmptyList.INSTANCE : percentList;
    }

    @Override
    public GraphMargin getStyle() {
        return GraphMargin.ZERO;
    }

    public float getLabelPadding() {
        return 0.0f;
    }

    /**
     * True only for HorizontalBarSeries instances, which then get their own copy of the label
     * paint.
     */
    public boolean hasCustomPaint() {
        return this instanceof HorizontalBarSeries;
    }

    public boolean shouldUpdateLabels(GraphService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        return true;
    }

    /**
     * Always true, so a series animates whenever initialize arms an animation.
     */
    @Override
    public boolean hasAnimation() {
        return true;
    }

    @Override
    public T getSeriesConfig() {
        return this.config;
    }

    @Override
    public float getStartOffset(GraphService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        return 0.0f;
    }

    @Override
    public float getEndOffset(GraphService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        return 0.0f;
    }

    @Override
    public void onPanStart(GraphService service, float f, float f2) {
    }

    @Override
    public boolean onScroll(GraphService service, MotionEvent motionEvent, MotionEvent motionEvent2, boolean z) {
        return false;
    }

    @Override
    public boolean onTap(GraphService service, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onPanEnd(GraphService service, float f, float f2) {
    }

    /**
     * Chooses the label text for one value. Percent-based labels apply only in STACKED_100_PERCENT
     * mode, except for a horizontal bar model, whose own flag decides instead. With a null or
     * VALUE label type, or when that flag is off, only the value is formatted, using the series
     * format.
     */
    public final String formatLabel(
        GraphService service, int index, Float value
    ) {
        Intrinsics.checkNotNullParameter(service, "service");
        boolean useDataLabelType = this.config.getMode() == GraphMode.STACKED_100_PERCENT;
        GraphRenderModel renderModel = this.renderModel;

        if (renderModel instanceof GraphHorizontalBarRenderModel) {
            useDataLabelType = ((GraphHorizontalBarRenderModel) renderModel).getUseDataLabelType();
        }

        if (useDataLabelType) {
            GraphDataLabelType dataLabelType = getDataLabelType();

            if (dataLabelType != null) {
                switch (dataLabelType) {
                    case VALUE:
                        break;
                    // Percent labels read percentValues at index, so the percent list must have an
                    // entry there.
                    case PERCENT:
                        return service.formatterStore.format(getLabelFormat(), percentValues.get(index));
                    // The value goes on the first line and the percent on the second;
                    // PERCENT_THEN_VALUE swaps them.
                    case VALUE_THEN_PERCENT: {
                        String percentLabel = service.formatterStore.format(getLabelFormat(), percentValues.get(index));
                        String valueLabel = service.formatterStore.format(this.config.getFormat(), value);
                        StringBuilder sb = new StringBuilder();
                        sb.append(valueLabel);
                        sb.append('\n');
                        sb.append(percentLabel);
                        return sb.toString();
                    }
                    case PERCENT_THEN_VALUE: {
                        String percentLabel2 = service.formatterStore.format(getLabelFormat(), percentValues.get(index));
                        String valueLabel2 = service.formatterStore.format(this.config.getFormat(), value);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(percentLabel2);
                        sb2.append('\n');
                        sb2.append(valueLabel2);
                        return sb2.toString();
                    }
                }
            }
        }

        return service.formatterStore.format(this.config.getFormat(), value);
    }

    /**
     * Format used for percent labels; subclasses may override it.
     */
    public String getLabelFormat() {
        return "";
    }

    /**
     * Null by default, which makes formatLabel use the plain value label.
     */
    public GraphDataLabelType getDataLabelType() {
        return null;
    }

    /**
     * Percent values in STACKED_100_PERCENT mode, raw values otherwise.
     */
    public final List<Float> getActiveValues() {
        return (this.config.getMode() == GraphMode.STACKED_100_PERCENT) ? percentValues : values;
    }
}
