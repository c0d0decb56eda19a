/*
 * Builds and re-lays out the content of a scatter chart widget from the data held in its
 * ScatterChartWidgetState. `createContentView` shows a no-data view unless the data set has graph
 * data whose first render model reports no empty values. Otherwise it fills the axis labels, binds
 * the chart and legend, wires the GraphLayout to the state's `graphService`, and keeps the binding
 * root in `layout`. `refresh` checks the same conditions again, falls back to `layoutContent`, and
 * otherwise re-measures that root at a width no smaller than the content width. It must therefore
 * run after `createContentView` has set `layout`.
 */
package app.scatterchart.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartData;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetCdl;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetData;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import app.dashboard.widget.WidgetViewHolder;
import app.dashboard.widget.BaseWidgetView;
import app.graph.scatter.ScatterChartHelper;
import app.ui.fragments.MultiStateWidgetParts;
import databinding.ScatterChartWidgetBinding;

import kotlin.collections.CollectionsKt;

import util.ChartUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ScatterChartWidgetView2 extends WidgetViewHolder<ScatterChartWidgetCdl, ScatterChartWidgetState> {

    public View layout;

    /**
     * Inflated once, when the field is initialised, with no parent and without attaching. Every
     * `createContentView` call reuses and rebinds this one binding.
     */
    public final ScatterChartWidgetBinding binding =
        ScatterChartWidgetBinding.inflate(LayoutInflater.from(getContext()), null, false);

    public ScatterChartWidgetView2(MultiStateWidgetParts uiHolder) {
        super(uiHolder);
    }

    @Override
    public View createContentView() {

        ScatterChartData dataSet = ((widgetState.data != null) ? ((ScatterChartWidgetData) widgetState.data).getDataSet() : null);
        GraphDataSet graph = (dataSet != null) ? dataSet.getData() : null;

        // Null when the state has no data yet, when the data has no data set, or when the data set
        // has no graph data.
        if (graph == null) {
            return BaseWidgetView.createNoDataView$default(this, null, 1, null);
        }

        binding.xAxisLabel.setText(widgetModel.getConfig().getGraphConfig().getXAxis().getLabel());
        binding.yAxisLabel.setText(widgetModel.getConfig().getGraphConfig().getYAxis().getLabel());

        ScatterChartHelper.Companion scatterUtils = ScatterChartHelper.Companion;
        scatterUtils.bindChart(binding, widgetModel, widgetState, null, false);

        GraphRenderModel renderModel = CollectionsKt.firstOrNull(graph.getRenderModels());
        // `areEqual(null, FALSE)` is false, so the graph is drawn only when a first render model
        // exists and its `hasEmptyValues` is false. An empty render model list, or
        // `hasEmptyValues` true, leads to the no-data view.
        if (Intrinsics.areEqual((renderModel == null) ? null : Boolean.valueOf(renderModel.getHasEmptyValues()), Boolean.FALSE)) {
            ((GraphLayout) binding.layGraph).setup(widgetState.graphService);

            // Restores the legend selection kept in the state, which starts at -1 with
            // `unselectAll` true.
            scatterUtils.bindLegend(binding, widgetModel, widgetState, widgetState.selectedIndex, widgetState.unselectAll);

            // Kept so `refresh` can measure and lay out this same root later.
            layout = (FrameLayout) binding.root;
            // Throws if the root is null; the string is only the message used by that check.
            Intrinsics.checkNotNullExpressionValue(layout,
                    "{\n            binding.layGraph.setup(widgetState.graphService)\n            ScatterUtils.onLegendItemSelected(binding, widgetModel, widgetState, widgetState.selectedIndex, widgetState.unselectAll)\n            binding.root\n        }");

        } else {
            layout = BaseWidgetView.createNoDataView$default(this, null, 1, null);
        }

        return layout;
    }

    @Override
    public void refresh() {

        // Same lookups and conditions as `createContentView`; when the graph cannot be drawn, a
        // full `layoutContent` is done instead of a re-measure.
        ScatterChartData dataSet = ((widgetState.data != null) ? ((ScatterChartWidgetData) widgetState.data).getDataSet() : null);
        GraphDataSet graph = (dataSet != null) ? dataSet.getData() : null;

        if (graph == null) {
            layoutContent();
            return;
        }

        GraphRenderModel renderModel = CollectionsKt.firstOrNull(graph.getRenderModels());
        if (!Intrinsics.areEqual((renderModel == null) ? null : Boolean.valueOf(renderModel.getHasEmptyValues()), Boolean.FALSE)) {
            layoutContent();
            return;
        }

        ((GraphLayout) binding.layGraph).measure(0, 0);

        int requiredWidth;
        // Example: a share width of 600 gives 616, and a label dimension of 40 px makes the sum
        // 656. With a content width of 500 the spec is EXACTLY 656; with 800 it is EXACTLY 800.
        // The result is the larger of the two.
        int graphWidth = ((GraphLayout) binding.layGraph).getLayoutWidthForShare() + 16;
        int verticalLabelWidth = ChartUtilsKt.wrapIndex(R.dimen.scatter_verticalLabelWidth).getDimensionPixelSize();
        int contentWidthMinusLabels = graphWidth + verticalLabelWidth;
        int offsetWidth = getContentWidth();

        // measure with the graph's width when it is wider than the available content width
        if (contentWidthMinusLabels > offsetWidth) {
            requiredWidth = View.MeasureSpec.makeMeasureSpec(contentWidthMinusLabels, View.MeasureSpec.EXACTLY);
        } else {
            requiredWidth = View.MeasureSpec.makeMeasureSpec(offsetWidth, View.MeasureSpec.EXACTLY);
        }

        // Throws UninitializedPropertyAccessException when `refresh` runs before
        // `createContentView` has assigned `layout`.
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        // A height spec of 0 is UNSPECIFIED, so the root takes whatever height its content needs
        // at the chosen width.
        layout.measure(requiredWidth, 0);
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        // The bounds use the width and the height from the measure pass above.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }
}
