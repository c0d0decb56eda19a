/*
 * Renders a dashboard widget made of a status chart above a grid of value tiles, and keeps both
 * current as data changes. populateContent inflates the layout and builds the chart through
 * addStatusChart. The chart is either a stack of horizontal bar rows or a generic GraphLayout, and
 * both are driven by the shared status controller. populateContent also builds the tile grid,
 * recording each tile by value id. onBound later reuses those views to rewrite text, colours and
 * data without rebuilding them, and showSkeleton draws a shimmer placeholder of the same shape
 * from the config alone. binding, chartView and tilesView are set while content is built and read
 * by onBound, so populateContent has to run first.
 */
package app.responserate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bar.BarColors;
import app.dashboard.widget.BaseWidgetComponent;
import app.error.AppError;
import app.event.TextInfoFragment;
import app.graph.view.GraphService;
import app.layout.ResponseRateLayout;
import app.layout.WidgetRowsLayout;
import app.ui.fragments.MultiStateHolder;
import app.ui.response.ResponseRateBarRow;
import app.ui.views.CalendarHeaderBinding;
import app.ui.views.ValueTileBinding;
import app.ui.views.WidgetHost;

import kotlin.collections.CollectionsKt;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.graphs.GraphCategoryData;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphType;
import com.brabelia.horizonapp.generated.responserate.ResponseRateConfig;
import com.brabelia.horizonapp.generated.responserate.ResponseRateData;
import com.brabelia.horizonapp.generated.responserate.ResponseRateValueConfig;
import com.brabelia.horizonapp.generated.responserate.ResponseRateValueData;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetCdl;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetData;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.facebook.shimmer.ShimmerFrameLayout;

import formatter.FormatterRegistry;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.DpUtils;
import util.ProtoUtilKt;
import util.ViewListUtils;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Also serves as the GraphLayout listener for non-bar charts, so graph errors and layout changes
 * come back to onGraphError and onLayoutChanged.
 */
public final class ResponseRateWidgetView extends BaseWidgetComponent<ResponseRateWidgetCdl, ResponseRateWidget> implements GraphLayout.LayoutListener {

    /**
     * Holds the inflated root and its chart, chart-container, no-data and tiles views. It is
     * assigned only in populateContent, after every required child is found, so earlier access
     * through getBinding throws.
     */
    public CalendarHeaderBinding binding;
    /**
     * Row container for the bar form of the status chart. Only addStatusChart creates it, for a
     * BAR series, and it stays null for other chart types, which is how onBound knows there are no
     * bar rows to refresh.
     */
    public WidgetRowsLayout chartView;
    /**
     * Tile grid whose cells map lets onBound find each tile by value id. It is null when
     * populateContent ran without widget data, and onBound then skips the tile update.
     */
    public ResponseRateLayout tilesView;

    public ResponseRateWidgetView(WidgetHost widgetHost) {
        super(widgetHost);
    }

    /**
     * Returns binding or raises the Kotlin uninitialized-property exception naming binding. That
     * call always throws, so the trailing throw null only closes the method for Java's return
     * rules.
     */
    public final CalendarHeaderBinding getBinding() {
        CalendarHeaderBinding calendarHeaderBinding = this.binding;
        if (calendarHeaderBinding != null) {
            return calendarHeaderBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Refreshes existing views from the current widget data instead of rebuilding them, and does
     * nothing when the data is null. The chart area is swapped with the no-data panel. The chart
     * is built if its container is still empty and updated in place otherwise, and then every tile
     * that has both a cell and a config is rewritten.
     */
    @Override
    public void onBound() {
        ResponseRateWidgetData widgetData = (ResponseRateWidgetData) widgetState.data;
        if (widgetData != null) {

            boolean hasStatusChart = hasStatusChart(widgetData);
            if (hasStatusChart) {
                ((LinearLayout) getBinding().chart).setVisibility(View.VISIBLE);
                ((MultiStateHolder) getBinding().noChartData).getLinearLayout().setVisibility(View.GONE);
                // An empty chart container means no chart was built when content was populated, so
                // it is built now rather than updated.
                if (((LinearLayout) getBinding().chart).getChildCount() == 0) {
                    addStatusChart(widgetData);
                } else {
                    // Only the series config under key "0" is read, the same key hasStatusChart
                    // checks. If it is absent, the chart is left untouched.
                    GraphSeriesConfig config = widgetDefinition.getConfig().getStatusConfig().getSeriesConfigs().get("0");
                    if (config != null) {
                        switch (config.getType()) {
                            case BAR:
                                {
                                    // chartView is null when the chart was built as a GraphLayout,
                                    // in which case the bar branch has nothing to update.
                                    WidgetRowsLayout rowsLayout = chartView;
                                    if (rowsLayout == null) {
                                        break;
                                    }
                                    GraphDataSet dataSet = widgetData.getDataSet().getStatusDataSet();
                                    // Only the first render model is used, and only when it is a
                                    // horizontal bar model. Anything else ends the update with the
                                    // rows unchanged.
                                    Object orNull = CollectionsKt.firstOrNull(dataSet.getRenderModels());
                                    GraphHorizontalBarRenderModel barModel;
                                    if (orNull instanceof GraphHorizontalBarRenderModel) {
                                        barModel = (GraphHorizontalBarRenderModel) orNull;
                                    } else {
                                        barModel = null;
                                    }
                                    if (barModel == null) {
                                        break;
                                    }
                                    GraphSeriesData seriesData = CollectionsKt.firstOrNull(barModel.getData().getDataList());
                                    if (seriesData == null) {
                                        break;
                                    }
                                    // Category labels are read at the same index as the value, so
                                    // the y-axis values need at least as many entries as there are
                                    // rows.
                                    List<GraphCategoryData> categories = barModel.getYAxis().getValues();
                                    // Pairs the n-th row built by addStatusChart with the n-th
                                    // series value. A null value leaves that row's label, text and
                                    // colour as they were. Only the label, the value text and the
                                    // fill colour are rewritten here.
                                    Iterator<ResponseRateBarRow> rowIterator = rowsLayout.rows.iterator();
                                    int i = 0;
                                    while (rowIterator.hasNext()) {
                                        int i2 = i + 1;
                                        ResponseRateBarRow childView = rowIterator.next();
                                        Float value = seriesData.getValues().get(i);
                                        if (value != null) {
                                            // service is the shared status controller assigned in
                                            // addStatusChart and supplies both the formatter and
                                            // the palette. If it was never set, the Kotlin
                                            // exception for an uninitialized property fires.
                                            GraphService graphWidget = rowsLayout.service;
                                            if (graphWidget == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("graphService");
                                                throw null;
                                            }
                                            String valueText = graphWidget.formatterStore.format(config.getFormat(), value);
                                            String label = categories.get(i).getValue();
                                            GraphService graphWidget2 = rowsLayout.service;
                                            if (graphWidget2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("graphService");
                                                throw null;
                                            }
                                            // The colour is chosen by position, so the row at
                                            // index 2 gets palette colour 2, the same rule
                                            // addStatusChart used when it built the row.
                                            int paletteColor = graphWidget2.paletteColor(i);
                                            childView.binding.titleLabel.setText(label);
                                            childView.binding.valueLabel.setText(valueText);
                                            BarMetricView bar = childView.binding.barMetric;
                                            // Changing the paint alone does not redraw the view,
                                            // so invalidate schedules a redraw with the new
                                            // colour.
                                            bar.fillPaint.setColor(paletteColor);
                                            bar.invalidate();
                                        }
                                        i = i2;
                                    }
                                    break;
                                }
                            default:
                                // Non-bar charts are refreshed by queueing the new status data set
                                // on the same controller the GraphLayout was set up with. The flag
                                // is true here, while the first load in addStatusChart passes
                                // false.
                                widgetState.statusController.enqueueDataSet(widgetData.getDataSet().getStatusDataSet(), true);
                                break;
                        }
                    }
                }
            } else {
                ((LinearLayout) getBinding().chart).setVisibility(View.GONE);
                ((MultiStateHolder) getBinding().noChartData).getLinearLayout().setVisibility(View.VISIBLE);
            }
            // Tiles are updated only if populateContent built them.
            ResponseRateLayout responseRateLayout = tilesView;
            if (responseRateLayout != null) {

                ResponseRateConfig config2 = widgetDefinition.getConfig();
                FormatterRegistry formatterStore = dashboardState.formatters;

                // Each data value is matched to its tile through the cells map, and a value id
                // with no tile is skipped.
                Iterator<ResponseRateValueData> it = widgetData.getDataSet().getValueDataSet().iterator();
                while (it.hasNext()) {

                    ResponseRateValueData responseRateValueData = it.next();
                    ValueTileBinding binding = responseRateLayout.cells.get(responseRateValueData.getValueId());
                    if (binding != null) {
                        Object obj2;
                        // Linear search for the first value config with the same id. If none
                        // matches, obj2 ends as null and the tile keeps its current text.
                        Iterator<ResponseRateValueConfig> it2 = config2.getValueConfigs().iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                obj2 = null;
                                break;
                            } else {
                                obj2 = it2.next();
                                if (Intrinsics.areEqual(((ResponseRateValueConfig) obj2).getValueId(), responseRateValueData.getValueId())) {
                                    break;
                                }
                            }
                        }

                        ResponseRateValueConfig valueConfig = (ResponseRateValueConfig) obj2;
                        if (valueConfig != null) {

                            // A null value falls back to the config's fixed value text before
                            // formatting.
                            Object value2 = responseRateValueData.getValue();
                            if (value2 == null) {
                                value2 = valueConfig.getValueText();
                            }

                            String str = formatterStore.format(valueConfig.getFormat(), value2);
                            // When the widget error check reports registered, the formatted text
                            // is dropped, so the dash below is shown instead.
                            if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
                                str = "";
                            }

                            TextView textView = binding.valueLabel;
                            // Any empty result, whether from the formatter or from the error
                            // check, is shown as "-" rather than left blank.
                            if (!(str.length() > 0)) {
                                str = "-";
                            }

                            textView.setText(str);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the widget layout into the container and binds its four required children. It then
     * either builds the status chart or shows the no-data panel, and builds the tile grid. A
     * missing child raises NullPointerException naming its resource. Without widget data only the
     * binding is set, and tilesView stays null.
     */
    @Override
    public void populateContent(FrameLayout container) {
        View inflate = LayoutInflater.from(getHostContext()).inflate(R.layout.model_response_rate, container, false);
        container.addView(inflate);
        // i holds the id being looked up, so the exception at the end can name whichever required
        // child was missing.
        int i = R.id.layChart;
        LinearLayout linearLayout = (LinearLayout) ProtoUtilKt.findChildView(inflate, R.id.layChart);
        if (linearLayout != null) {

            i = R.id.layChartContainer;
            FrameLayout frameLayout = (FrameLayout) ProtoUtilKt.findChildView(inflate, R.id.layChartContainer);
            if (frameLayout != null) {

                // The no-data id is kept in i2 and copied into i only when that lookup fails.
                int i2 = R.id.layNoChartData;
                View findChildView = ProtoUtilKt.findChildView(inflate, R.id.layNoChartData);
                if (findChildView != null) {

                    MultiStateHolder bindNoDataView = MultiStateHolder.bindNoDataView(findChildView);

                    i = R.id.layTiles;
                    LinearLayout linearLayout2 = (LinearLayout) ProtoUtilKt.findChildView(inflate, R.id.layTiles);
                    if (linearLayout2 != null) {
                        // The inflated root is cast to ConstraintLayout, and the cast throws if
                        // the layout's root is some other type.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        CalendarHeaderBinding calendarHeaderBinding = new CalendarHeaderBinding(constraintLayout, linearLayout, frameLayout, bindNoDataView, linearLayout2);
                        // binding has to be set before the chart step below, because
                        // addStatusChart and the no-data branch both reach the chart views through
                        // getBinding.
                        this.binding = calendarHeaderBinding;
                        ResponseRateWidgetData widgetData = (ResponseRateWidgetData) widgetState.data;
                        if (widgetData != null) {

                            boolean hasStatusChart = hasStatusChart(widgetData);
                            if (hasStatusChart) {
                                addStatusChart(widgetData);
                            } else {

                                ((LinearLayout) getBinding().chart).setVisibility(View.GONE);
                                ((MultiStateHolder) getBinding().noChartData).getLinearLayout().setVisibility(View.VISIBLE);
                            }

                            // A new tiles layout is created on each call, and its cells map is
                            // filled as tiles are built below.
                            ResponseRateLayout responseRateLayout = new ResponseRateLayout(getHostContext());
                            this.tilesView = responseRateLayout;
                            ResponseRateWidgetCdl model = widgetDefinition;
                            FormatterRegistry formatterStore = dashboardState.formatters;
                            int columnCount = responseRateLayout.columnCount(model);

                            List<ResponseRateValueData> valueDataSet = widgetData.getDataSet().getValueDataSet();

                            // The row count is the ceiling of values over columns. For example, 5
                            // values in 2 columns give ceil(2.5) = 3 rows holding 2, 2 and 1
                            // tiles, and no values give 0 rows, leaving the grid empty.
                            int ceil = (int) Math.ceil(((double) valueDataSet.size()) / ((double) columnCount));

                            // One horizontal row per columnCount tiles, with dividers between tiles
                            if (ceil > 0) {
                                // i3 is the current row index and i5 the next one, and the loop
                                // ends once i5 reaches the row count.
                                int i3 = 0;
                                while (true) {
                                    int i5 = i3 + 1;

                                    // Each row is a horizontal LinearLayout (orientation 0) that
                                    // is full width, wraps its height, has an 8dp top margin and
                                    // is centred (gravity 17).
                                    LinearLayout linearLayout5 = new LinearLayout(responseRateLayout.getContext());
                                    linearLayout5.setOrientation(0);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                    layoutParams.setMargins(0, ViewListUtils.toIntDp(8), 0, 0);
                                    layoutParams.gravity = 17;
                                    linearLayout5.setLayoutParams(layoutParams);
                                    // startIndex is the first data index of this row; with 2
                                    // columns, row 2 starts at index 4.
                                    int startIndex = i3 * columnCount;
                                    int size = valueDataSet.size();

                                    if (startIndex < size) {
                                        // i6 counts the tiles this row can still take. It starts
                                        // at columnCount and drops by one per tile added.
                                        int i6 = columnCount;

                                        while (true) {
                                            int endIndex = startIndex + 1;

                                            // A 1dp divider with 8dp margins goes before each tile
                                            // that is not first in its row. Traced with 2 columns:
                                            // index 0 gets no divider and index 1 gets one. Index
                                            // 2 gives 2 % 2 == 0, so no divider is added, and with
                                            // i6 at 0 the row closes. Dividers therefore sit only
                                            // between tiles.
                                            if (startIndex % columnCount != 0) {
                                                Context context = responseRateLayout.getContext();
                                                View view3 = new View(context);
                                                view3.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_divider).getColor());

                                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewListUtils.toIntDp(1), -1);
                                                layoutParams2.setMarginStart(ViewListUtils.toIntDp(8));
                                                layoutParams2.setMarginEnd(ViewListUtils.toIntDp(8));
                                                view3.setLayoutParams(layoutParams2);
                                                linearLayout5.addView(view3);
                                            }
                                            if (i6 <= 0) {
                                                break;
                                            }
                                            // Each tile sits in its own ConstraintLayout cell with
                                            // weight 1, so cells share the row width equally and
                                            // align to the bottom (gravity 80). The generated id
                                            // is needed for the constraint connections below.
                                            ConstraintLayout constraintLayout2 = new ConstraintLayout(responseRateLayout.getContext());
                                            constraintLayout2.setId(View.generateViewId());
                                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                                            layoutParams3.weight = 1.0f;
                                            layoutParams3.gravity = 80;
                                            constraintLayout2.setLayoutParams(layoutParams3);
                                            ValueTileBinding expr = ValueTileBinding.inflate(LayoutInflater.from(responseRateLayout.getContext()));
                                            expr.valueLabel.setPadding(0, 0, 0, ViewListUtils.toIntDp(8));
                                            expr.titleLabel.setTextAppearance(R.style.DS_Typo_Caption);
                                            // The value config with the matching id supplies the
                                            // title, fallback text and format. A data value with
                                            // no matching config throws NoSuchElementException and
                                            // stops the build.
                                            Iterator<ResponseRateValueConfig> it4 = model.getConfig().getValueConfigs().iterator();
                                            ResponseRateValueConfig valueConfig2;
                                            while (true) {
                                                if (!it4.hasNext()) {
                                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                                }
                                                valueConfig2 = it4.next();
                                                if (Intrinsics.areEqual(valueConfig2.getValueId(), valueDataSet.get(startIndex).getValueId())) {
                                                    break;
                                                }
                                            }

                                            expr.titleLabel.setText(valueConfig2.getLabel());

                                            // Same value rule as in onBound: a null value falls
                                            // back to the config text, the error check blanks the
                                            // result, and empty text becomes "-".
                                            Object value3 = valueDataSet.get(startIndex).getValue();
                                            if (value3 == null) {
                                                value3 = valueConfig2.getValueText();
                                            }

                                            String str = formatterStore.format(valueConfig2.getFormat(), value3);
                                            if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
                                                str = "";
                                            }

                                            TextView textView = expr.valueLabel;
                                            if (!(str.length() > 0)) {
                                                str = "-";
                                            }

                                            textView.setText(str);

                                            // A width of 0 with constraints on both sides
                                            // stretches the tile across its cell, and
                                            // matchConstraintMaxWidth caps it at COLUMN_WIDTH, so
                                            // a wider cell keeps the tile centred between the
                                            // start and end constraints.
                                            ConstraintLayout.LayoutParams layoutParams4 = new ConstraintLayout.LayoutParams(0, -2);
                                            layoutParams4.matchConstraintMaxWidth = ResponseRateLayout.COLUMN_WIDTH;
                                            expr.rootLayout.setLayoutParams(layoutParams4);
                                            expr.rootLayout.setId(View.generateViewId());
                                            constraintLayout2.addView(expr.rootLayout);
                                            ConstraintSet constraintSet = new ConstraintSet();
                                            constraintSet.clone(constraintLayout2);
                                            // Connects the tile's start (6), top (3), end (7) and
                                            // bottom (4) to the same sides of its cell. clone
                                            // takes the cell's current children before applyTo
                                            // writes the constraints back, which is why the tile
                                            // is added first.
                                            constraintSet.connect(expr.rootLayout.getId(), 6, constraintLayout2.getId(), 6);
                                            constraintSet.connect(expr.rootLayout.getId(), 3, constraintLayout2.getId(), 3);
                                            constraintSet.connect(expr.rootLayout.getId(), 7, constraintLayout2.getId(), 7);
                                            constraintSet.connect(expr.rootLayout.getId(), 4, constraintLayout2.getId(), 4);
                                            constraintSet.applyTo(constraintLayout2);
                                            linearLayout5.addView(constraintLayout2);
                                            // Registers the tile under its value id, which is how
                                            // onBound finds it later.
                                            responseRateLayout.cells.put(valueDataSet.get(startIndex).getValueId(), expr);
                                            i6--;
                                            // Building stops at the end of the data, so the last
                                            // row may hold fewer tiles; in the 5-value example it
                                            // holds only index 4.
                                            if (endIndex >= size) {
                                                break;
                                            }
                                            startIndex = endIndex;
                                        }
                                    }

                                    // addColumns is applied to every row except the first, before
                                    // the row is attached to the grid.
                                    if (i3 != 0) {
                                        responseRateLayout.addColumns(columnCount, linearLayout5);
                                    }
                                    responseRateLayout.addView(linearLayout5);
                                    if (i5 < ceil) {
                                        i3 = i5;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            ((LinearLayout) getBinding().tiles).addView(this.tilesView);
                            return;
                        }
                        return;
                    }
                } else {
                    i = i2;
                }
            }
        }
        // Reached only when a required child is missing, and i names that child, for example
        // layNoChartData through i2.
        String resourceName2 = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));

    }

    /**
     * Builds a placeholder from the widget config alone, without data. It shows a skeleton chart
     * followed by a grid of placeholder tiles, one per value config, using the same row and
     * divider arithmetic as populateContent.
     */
    @Override
    public void showSkeleton(ShimmerFrameLayout container) {
        List<ResponseRateValueConfig> valueConfigs = widgetDefinition.getConfig().getValueConfigs();
        LinearLayout linearLayout = new LinearLayout(getHostContext());
        linearLayout.setOrientation(1);
        LayoutInflater inflater = LayoutInflater.from(getHostContext());
        int i3 = 0;
        // The skeleton holder's second view is hidden just after this (visibility 8 is GONE).
        MultiStateHolder createSkeletonHolder = MultiStateHolder.inflateSkeletonChart(inflater, null, false);
        ((View) createSkeletonHolder.second).setVisibility(8);
        GraphSeriesConfig config = widgetDefinition.getConfig().getStatusConfig().getSeriesConfigs().get("0");
        // For a bar series, the skeleton chart frame is sized to five bar rows: height =
        // (ROW_HEIGHT + 8dp) × 5.
        if (config != null && config.getType() == GraphType.BAR) {

            ViewGroup.LayoutParams layoutParams = ((FrameLayout) createSkeletonHolder.third).getLayoutParams();
            ResponseRateBarRow placeholder = ResponseRateBarRow.Companion;
            layoutParams.height = (int) ((ResponseRateBarRow.ROW_HEIGHT + ViewListUtils.toIntDp(8)) * 5);
        }
        linearLayout.addView(createSkeletonHolder.getConstraintLayout());
        ResponseRateLayout responseRateLayout = new ResponseRateLayout(getHostContext());
        ResponseRateWidgetCdl model = widgetDefinition;

        int columnCount = responseRateLayout.columnCount(model);
        // Rows are counted from the value configs rather than data values, since no data is
        // available. For example, 3 configs in 2 columns give 2 rows.
        int ceil = (int) Math.ceil(((double) valueConfigs.size()) / ((double) columnCount));

        if (ceil > 0) {
            while (true) {
                int i4 = i3 + 1;

                LinearLayout linearLayout2 = new LinearLayout(responseRateLayout.getContext());
                linearLayout2.setOrientation(0);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                // Skeleton rows get 4dp above and below, instead of the 8dp top margin of the real
                // grid.
                layoutParams2.setMargins(0, ViewListUtils.toIntDp(4), 0, ViewListUtils.toIntDp(4));
                layoutParams2.gravity = 17;
                linearLayout2.setLayoutParams(layoutParams2);
                int i5 = i3 * columnCount;
                int size = valueConfigs.size();

                if (i5 < size) {
                    int i6 = columnCount;
                    while (true) {

                        int i8 = i5 + 1;

                        // Same divider rule as populateContent: one divider before each tile that
                        // is not first in its row.
                        if (i5 % columnCount != 0) {
                            Context context = responseRateLayout.getContext();
                            View view3 = new View(context);
                            view3.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_divider).getColor());
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewListUtils.toIntDp(1), -1);
                            layoutParams3.setMarginStart(ViewListUtils.toIntDp(8));
                            layoutParams3.setMarginEnd(ViewListUtils.toIntDp(8));
                            view3.setLayoutParams(layoutParams3);
                            linearLayout2.addView(view3);
                        }

                        if (i6 <= 0) {
                            break;
                        }
                        ValueTileBinding inflate = ValueTileBinding.inflate(LayoutInflater.from(responseRateLayout.getContext()));

                        // Skeleton tiles are added straight into the row with weight 1, without
                        // the ConstraintLayout cell and width cap used for real tiles.
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams4.weight = 1.0f;
                        inflate.rootLayout.setLayoutParams(layoutParams4);
                        // Title and value get the skeleton background and a text colour of the
                        // same skeleton shade, with fixed widths of 60dp and 30dp, so they show as
                        // blocks rather than readable text.
                        inflate.titleLabel.setBackgroundResource(R.drawable.bg_skeleton1);
                        BarColors.applyTextColor(R.color.ds_skeleton1, inflate.titleLabel);
                        inflate.titleLabel.getLayoutParams().width = ViewListUtils.toIntDp(60);
                        inflate.valueLabel.setBackgroundResource(R.drawable.bg_skeleton1);
                        BarColors.applyTextColor(R.color.ds_skeleton1, inflate.valueLabel);
                        inflate.valueLabel.getLayoutParams().width = ViewListUtils.toIntDp(30);
                        linearLayout2.addView(inflate.rootLayout);
                        i6--;
                        if (i8 >= size) {
                            break;
                        }
                        i5 = i8;
                    }
                }

                if (i3 != 0) {
                    responseRateLayout.addColumns(columnCount, linearLayout2);
                }
                responseRateLayout.addView(linearLayout2);
                if (i4 < ceil) {
                    i3 = i4;
                } else {
                    break;
                }
            }
        }
        // The tile grid goes below the skeleton chart in the vertical layout, which is added to
        // the shimmer container with 16dp margins on every side.
        linearLayout.addView(responseRateLayout);

        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-1, -2);
        layoutParams5.setMargins(ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(16));
        container.addView(linearLayout, layoutParams5);
    }

    /**
     * A chart is shown only when the widget error check does not report registered, series config
     * "0" exists, and the status data set has at least one render model. onBound and
     * populateContent use the result to choose between the chart and the no-data panel.
     */
    public final boolean hasStatusChart(ResponseRateWidgetData responseRateWidgetData) {
        if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
            return false;
        }
        return widgetDefinition.getConfig().getStatusConfig().getSeriesConfigs().get("0") != null && !responseRateWidgetData.getDataSet().getStatusDataSet().getRenderModels().isEmpty();
    }

    /**
     * Builds the status chart into the binding's chart container according to the type of series
     * config "0". BAR builds one row per non-null value in a WidgetRowsLayout kept in chartView,
     * and every other type builds a GraphLayout on the shared status controller. It needs binding
     * to be set and does nothing when config "0" is absent.
     */
    public final void addStatusChart(ResponseRateWidgetData responseRateWidgetData) {
        GraphSeriesConfig graphSeriesConfig = widgetDefinition.getConfig().getStatusConfig().getSeriesConfigs().get("0");
        if (graphSeriesConfig != null) {
            switch (graphSeriesConfig.getType()) {
                case BAR:
                    {
                        // A new rows layout replaces chartView and fills the whole chart area.
                        this.chartView = new WidgetRowsLayout(getHostContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                        LinearLayout statusBar = this.chartView;
                        if (statusBar != null) {
                            statusBar.setLayoutParams(params);
                        }
                        WidgetRowsLayout widgetRowsLayout = this.chartView;
                        if (widgetRowsLayout != null) {

                            ResponseRateData dataSet = responseRateWidgetData.getDataSet();
                            GraphService graphService = widgetState.statusController;

                            // The shared status controller is stored on the rows layout, so
                            // onBound can later reach the same formatter and palette.
                            widgetRowsLayout.service = graphService;

                            // Only the first render model is read, and only when it is a
                            // horizontal bar model. Otherwise the empty rows layout is still added
                            // to the chart container.
                            Object orNull = CollectionsKt.firstOrNull(dataSet.getStatusDataSet().getRenderModels());

                            GraphHorizontalBarRenderModel horizontalBarRenderModel = null;
                            if (orNull instanceof GraphHorizontalBarRenderModel) {
                                horizontalBarRenderModel = (GraphHorizontalBarRenderModel) orNull;
                            }

                            if (horizontalBarRenderModel != null) {

                                GraphSeriesData seriesData = CollectionsKt.firstOrNull(horizontalBarRenderModel.getData().getDataList());

                                if (seriesData != null) {

                                    List<GraphCategoryData> categories = horizontalBarRenderModel.getYAxis().getValues();
                                    // i counts every series value, nulls included, so label,
                                    // percent and colour stay tied to the value's position while
                                    // null values get no row. For example, values [10, null, 30]
                                    // give two rows that use categories 0 and 2 and palette
                                    // colours 0 and 2.
                                    Iterator<Float> valueIterator = seriesData.getValues().iterator();
                                    int i = 0;
                                    while (valueIterator.hasNext()) {
                                        int i1 = i + 1;
                                        Float value = valueIterator.next();
                                        Object placeholder = ResponseRateBarRow.Companion;
                                        Context rowContext = widgetRowsLayout.getContext();
                                        ResponseRateBarRow row = new ResponseRateBarRow(rowContext);
                                        // The row for value index 0 has no top padding, and rows
                                        // for later indexes get 16dp to space the bars apart.
                                        row.setPadding(0, i == 0 ? 0 : ViewListUtils.toIntDp(16), 0, 0);
                                        if (value != null) {
                                            String valueText = graphService.formatterStore.format(graphSeriesConfig.getFormat(), value);
                                            String label = categories.get(i).getValue();
                                            // The bar length comes from the percent data set at
                                            // the same index, not from the formatted value, so
                                            // percentDataSet needs an entry at each non-null
                                            // value's index.
                                            float percent = dataSet.getPercentDataSet().get(i).floatValue();
                                            int paletteColor = graphService.paletteColor(i);
                                            row.binding.titleLabel.setText(label);
                                            row.binding.valueLabel.setText(valueText);
                                            // setBar takes the row height, the percent and the
                                            // palette colour, and the track behind the bar gets
                                            // the alt-primary colour.
                                            row.binding.barMetric.setBar(ResponseRateBarRow.ROW_HEIGHT, percent, paletteColor);
                                            row.binding.barMetric.setBackgroundFill(ChartUtilsKt.wrapIndex(R.color.ds_altPrimary).getColor());
                                            // Rows are kept in the rows list as well as added as
                                            // children, so onBound can walk them in the same order
                                            // later.
                                            widgetRowsLayout.rows.add(row);
                                            widgetRowsLayout.addView(row);
                                        }
                                        i = i1;
                                    }
                                }
                            }
                        }
                        ((LinearLayout) getBinding().chart).addView(this.chartView);
                        return;
                    }
                default:
                    {
                        // Non-bar types are drawn by a GraphLayout that fills the width and wraps
                        // its height.
                        Object companion = GraphLayout.Companion;
                        GraphLayout graphView = new GraphLayout(getHostContext(), null, 0, 6);

                        // Setting this component as listener routes graph errors and layout
                        // changes back to onGraphError and onLayoutChanged.
                        graphView.setListener(this);
                        graphView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

                        // The config result goes to the shared status controller first, then the
                        // graph is set up on that controller, and only then is the status data set
                        // queued, with the flag false.
                        widgetState.statusController.setConfigResult(responseRateWidgetData.getDataSet().getStatusDataSet().getConfigResult());
                        graphView.setup(widgetState.statusController);
                        widgetState.statusController.enqueueDataSet(responseRateWidgetData.getDataSet().getStatusDataSet(), false);
                        ((LinearLayout) getBinding().chart).addView(graphView);
                        return;
                    }
            }
        }
    }

    /**
     * When the graph reports a layout change, the base component's detachListener is called.
     */
    @Override
    public void onLayoutChanged() {
        detachListener();
    }

    /**
     * Shows the graph's error message in a TextInfoFragment dialog through the main fragment's
     * child fragment manager. Nothing is shown when there is no main fragment or no child manager.
     */
    @Override
    public void onGraphError(String message) {

        Fragment fragment = getMainFragment();
        if (fragment != null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {

                new TextInfoFragment("", message).showDialog(childFragmentManager);

            }
        }
    }

}
