/*
 * Shows a chart widget's content: a no-data view, a not-supported message, or a GraphLayout wired
 * to the controller's renderer. createContentView picks the view and stores it in layout. refresh
 * later measures and lays out that stored view, so createContentView must run before refresh
 * reaches a data set.
 */
package app.widget.chart;

import android.view.View;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.charts.ChartWidgetCdl;
import com.brabelia.horizonapp.generated.charts.ChartWidgetData;
import com.brabelia.horizonapp.generated.graphs.GraphCanvasType;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;
import com.brabelia.horizonapp.generated.graphs.GraphType;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import app.dashboard.widget.BaseWidgetView;
import app.dashboard.widget.WidgetViewHolder;
import app.graph.view.GraphService;
import app.ui.fragments.MultiStateWidgetParts;
import graph.ValueLabel;
import util.ChartUtilsKt;

import java.util.Iterator;
import java.util.List;

public final class ChartWidgetView
        extends WidgetViewHolder<ChartWidgetCdl, ChartWidgetController> {

    public final GraphLayout graphLayout = new GraphLayout(getContext(), null, 0, 6);
    /**
     * Set by createContentView; refresh reads it whenever data with a data set is present.
     */
    public View layout;

    public ChartWidgetView(MultiStateWidgetParts container) {
        super(container);
    }

    @NonNull
    @Override
    public View createContentView() {
        GraphDataSet c;
        ChartWidgetData d = (ChartWidgetData) widgetState.data;
        c = d != null ? d.getDataSet() : null;

        if (c == null) {
            return BaseWidgetView.createNoDataView$default(this, null, 1, null);
        } else {
            View v;
            if (!hasRenderModels(c.getRenderModels())) {
                boolean s;
                Iterator<GraphSeriesConfig> e = widgetModel.getConfig().getSeriesConfigs().values().iterator();
                // The loop ends with s false at the first series of a known type, or with s true
                // once the iterator runs out. So s is true only when every series is UNKNOWN or
                // there are none.
                do {
                    if (e.hasNext()) {
                        s = e.next().getType() == GraphType.UNKNOWN;
                    } else {
                        s = true;
                        break;
                    }
                } while (s);
                if (s) {
                    // With no usable values and no supported series type, the not-supported text
                    // is shown instead of the plain no-data view.
                    v = createNoDataView(ChartUtilsKt.wrapIndex(R.string.widget_chart_not_supported).getString2());
                } else {
                    v = BaseWidgetView.createNoDataView$default(this, null, 1, null);
                }
            } else {
                GraphService r = widgetState.chartRenderer;
                ValueLabel vl = r.overlayState.overlayLabel;

                graphLayout.setup(r);
                // A selected overlay label is also set up on the layout through
                // setupOverlayForShare.
                if (vl.selected) {
                    graphLayout.setupOverlayForShare(vl);
                }
                v = graphLayout;
            }
            layout = v;
            return v;
        }
    }

    @Override
    public void refresh() {
        ChartWidgetData d = (ChartWidgetData) widgetState.data;
        GraphDataSet c = d != null ? d.getDataSet() : null;
        if (c == null) {
            layoutContent();
        } else {
            int width;
            int i = View.MeasureSpec.makeMeasureSpec(getContentWidth(), View.MeasureSpec.EXACTLY);

            if (!hasRenderModels(c.getRenderModels())) {
                width = i;
            } else {
                // A raw spec of 0 is MeasureSpec.UNSPECIFIED, so a scrollable canvas measures to
                // its own preferred width instead of the content width.
                if (c.getConfigResult().getCanvasType() == GraphCanvasType.SCROLLABLE) {
                    width = 0;
                } else {
                    switch (c.getConfigResult().getRootType()) {
                        case HORIZONTAL_BAR:
                        case HORIZONTAL_BAR_STACKED: {
                            // Horizontal bars are measured unbounded first so their height is
                            // known. The layout's share width and that height then go to the
                            // renderer, and the width is fixed to that value.
                            layout.measure(0, 0);
                            int layoutWidth = graphLayout.getLayoutWidthForShare();
                            int spec = View.MeasureSpec.makeMeasureSpec(layoutWidth, View.MeasureSpec.EXACTLY);
                            widgetState.chartRenderer.updateContainerSize(layoutWidth, layout.getMeasuredHeight());
                            width = spec;
                            break;
                        }
                        default:
                            width = i;
                            break;
                    }
                }
            }
            View widgetLayout = layout;
            // Height is always unspecified; the view is then placed at the origin with exactly its
            // measured size.
            widgetLayout.measure(width, 0);
            int left = 0;
            int top = 0;
            int right = widgetLayout.getMeasuredWidth();
            int bottom = widgetLayout.getMeasuredHeight();
            widgetLayout.layout(left, top, right, bottom);
        }
    }

    /**
     * True as soon as one model has non-empty values. An empty list, or models that are all empty,
     * give false, which routes to the no-data branches.
     */
    public final boolean hasRenderModels(List<? extends GraphRenderModel> collection) {
        for (GraphRenderModel item : collection) {
            if (!item.getHasEmptyValues()) {
                return true;
            }
        }

        return false;
    }
}
