/*
 * Renders a scatter chart as a dashboard widget, with a loading skeleton, chart, legend and
 * no-data placeholder, and opens ScatterChartDialog when the chart is tapped. populateContent is
 * the only place in this class that assigns binding and noDataLabel, so onBound, onAction,
 * onPointChanged and showNoData need it to have run first or they throw. populateContent and
 * onBound both hand the data set to the state's GraphService when hasValidData passes, and show
 * the placeholder otherwise. Selection comes back through onPointChanged, which stores the index
 * and flags in the state before rebinding the legend, and through onIndexSelected, which the
 * dialog calls.
 */
package app.scatterchart.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dashboard.widget.BaseWidgetComponent;
import app.dashboard.widget.BaseWidgetState;
import app.error.AppError;
import app.event.TextInfoFragment;
import app.graph.view.GraphService;
import app.graph.scatter.Dimension;
import app.graph.scatter.ScatterChartHelper;
import app.graph.scatter.ScatterGraphComponent;
import app.ui.fragments.MultiStateHolder;
import app.ui.views.ScatterWidgetBinding;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartData;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetCdl;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetData;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.ChartUtilsKt;
import util.DpUtils;
import util.ProtoUtilKt;
import util.ViewListUtils;

import java.util.List;

public final class ScatterChartWidgetView extends BaseWidgetComponent<ScatterChartWidgetCdl, ScatterChartWidgetState> implements GraphLayout.LayoutListener, ScatterGraphComponent.ActionListener, ScatterChartDialog.ActionListener {

    /**
     * Assigned by populateContent; every method that reads it throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public ScatterWidgetBinding binding;
    /**
     * The no-data text view found inside the inflated root; populateContent sets it and showNoData
     * writes its text.
     */
    public TextView noDataLabel;

    public ScatterChartWidgetView(@NonNull WidgetHost host) {
        super(host);
    }

    /**
     * Rebinds an already inflated widget to the current definition and state, in this order: axis
     * labels, then the chart, then the data set and selection.
     */
    @Override
    public void onBound() {
        ScatterWidgetBinding current = this.binding;
        if (current == null) {
            // Kotlin's lateinit check raises UninitializedPropertyAccessException for an unset
            // binding, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The axis captions come from the widget definition's graph configuration, not from the
        // data, so they are set even when the data set turns out to be missing.
        current.xAxisLabel.setText(((ScatterChartWidgetCdl)this.definition).getConfig().getGraphConfig().getXAxis().getLabel());
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        current.yAxisLabel.setText(((ScatterChartWidgetCdl)this.definition).getConfig().getGraphConfig().getYAxis().getLabel());
        ScatterChartHelper.Companion helper = ScatterChartHelper.instance;
        ScatterWidgetBinding chartBinding = this.binding;
        if (chartBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Opens the scatter dialog when the chart is tapped
        final class OpenDialogOnBind extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ScatterChartWidgetView.openScatterDialog(ScatterChartWidgetView.this);
                return Unit.INSTANCE;
            }

            public OpenDialogOnBind() {
                super(0);
            }
        }
        // This call passes true as the last flag, while populateContent makes the same call with
        // false.
        helper.bindChart(chartBinding, (ScatterChartWidgetCdl)this.definition, (ScatterChartWidgetState)this.state, new OpenDialogOnBind(), true);
        ScatterChartWidgetData data = (ScatterChartWidgetData) ((ScatterChartWidgetState)this.state).data;
        // A missing piece at any level (widget data, chart data or graph data set) ends the bind
        // here, after the labels and chart are bound but before the service or the view visibility
        // is touched.
        ScatterChartData chartData = data != null ? data.getDataSet() : null;
        GraphDataSet dataSet = chartData != null ? chartData.getData() : null;
        if (dataSet == null) {
            return;
        } else {
            // Unlike populateContent, this path does not call setup on the graph layout. It only
            // sets the config result and enqueues with true, where populateContent enqueues with
            // false.
            if (this.hasValidData(dataSet)) {
                ((ScatterChartWidgetState)this.state).actionListener = this;
                ((ScatterChartWidgetState)this.state).graphService.setConfigResult(dataSet.getConfigResult());
                ((ScatterChartWidgetState)this.state).graphService.enqueueDataSet(dataSet, true);
                int selectedIndex = ((ScatterChartWidgetState)this.state).selectedIndex;
                // A stored selection is checked against the new data. If the first render model is
                // a scatter model and its SIZE value at that index is missing or not positive, the
                // selection is cleared: for example, selectedIndex 4 with size 0 becomes -1, dirty
                // becomes false, unselectAll becomes true and the service is told to select -1.
                if (selectedIndex >= 0) {
                    GraphRenderModel model = (GraphRenderModel) CollectionsKt.firstOrNull((List)dataSet.getRenderModels());
                    if (model != null && model instanceof GraphScatterRenderModel) {
                        Float size = ChartUtilsKt.getQuadrantValue((GraphScatterRenderModel)model, selectedIndex, Dimension.SIZE);
                        if (size == null || size.floatValue() <= 0.0D) {
                            ((ScatterChartWidgetState)this.state).selectedIndex = -1;
                            ((ScatterChartWidgetState)this.state).dirty = false;
                            ((ScatterChartWidgetState)this.state).unselectAll = true;
                            ((ScatterChartWidgetState)this.state).graphService.selectIndex(-1);
                        }
                    }
                }

                // Replays the selection, possibly just reset, so the legend matches the state;
                // onPointChanged writes the same three values back.
                this.onPointChanged(((ScatterChartWidgetState)this.state).selectedIndex, ((ScatterChartWidgetState)this.state).dirty, ((ScatterChartWidgetState)this.state).unselectAll);
                // Next, the chart content is shown (VISIBLE is 0) and the state holder's layout is
                // hidden (GONE is 8), the reverse of what showNoData does.
                ScatterWidgetBinding contentBinding = this.binding;
                if (contentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((LinearLayout)contentBinding.contentLayout).setVisibility(0);
                contentBinding = this.binding;
                if (contentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((MultiStateHolder)contentBinding.stateHolder).getLinearLayout().setVisibility(8);
            } else {
                // Data that fails hasValidData, including the case of a registered widget error,
                // switches the widget to the placeholder.
                this.showNoData();
            }

        }
    }

    /**
     * Inflates the widget layout into the container and, when data is present, binds it for the
     * first time.
     */
    @Override
    public void populateContent(@NonNull FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflated with attachToRoot true, so the views go straight into the container; this is
        // the only assignment of binding in the class.
        ScatterWidgetBinding current = this.binding = ScatterWidgetBinding.inflate(LayoutInflater.from(this.getContext()), container, true);

        ((GraphLayout)current.graphLayout).setListener(this);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // lblNoData must exist in the inflated root, or the not-null check throws before any data
        // is read.
        View noDataView = ((FrameLayout)current.root).findViewById(R.id.lblNoData);
        Intrinsics.checkNotNullExpressionValue(noDataView, "binding.root.findViewById(R.id.lblNoData)");
        this.noDataLabel = (TextView)noDataView;
        ScatterChartWidgetData widgetData = (ScatterChartWidgetData) ((ScatterChartWidgetState)this.state).data;

        ScatterChartData chartData = null;
        if (widgetData != null) {
            chartData = widgetData.getDataSet();
        }

        GraphDataSet dataSet = chartData != null ? chartData.getData() : null;
        // With no data set the method returns here and leaves the axis labels unset and the chart
        // unbound, unlike onBound, which sets the labels before the same check.
        if (dataSet == null) {
            return;
        } else {
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            current.xAxisLabel.setText(((ScatterChartWidgetCdl)this.definition).getConfig().getGraphConfig().getXAxis().getLabel());
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            current.yAxisLabel.setText(((ScatterChartWidgetCdl)this.definition).getConfig().getGraphConfig().getYAxis().getLabel());
            ScatterChartHelper.Companion helper = ScatterChartHelper.instance;
            ScatterWidgetBinding chartBinding = this.binding;
            if (chartBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Opens the scatter dialog when the chart is tapped
            final class OpenDialogOnCreate extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    ScatterChartWidgetView.openScatterDialog(ScatterChartWidgetView.this);
                    return Unit.INSTANCE;
                }

                public OpenDialogOnCreate() {
                    super(0);
                }
            }
            helper.bindChart(chartBinding, (ScatterChartWidgetCdl)this.definition, (ScatterChartWidgetState)this.state, new OpenDialogOnCreate(), false);
            if (this.hasValidData(dataSet)) {
                ((ScatterChartWidgetState)this.state).actionListener = this;
                ((ScatterChartWidgetState)this.state).graphService.setConfigResult(dataSet.getConfigResult());
                // On this path the layout is set up with the state's GraphService before the data
                // set is enqueued, and the legend is replayed last.
                current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((GraphLayout)current.graphLayout).setup(((ScatterChartWidgetState)this.state).graphService);
                ((ScatterChartWidgetState)this.state).graphService.enqueueDataSet(dataSet, false);
                // Makes any selection already stored in the state show in the legend.
                this.onPointChanged(((ScatterChartWidgetState)this.state).selectedIndex, ((ScatterChartWidgetState)this.state).dirty, ((ScatterChartWidgetState)this.state).unselectAll);
            } else {
                this.showNoData();
            }

        }
    }

    /**
     * Builds the loading placeholder: it inflates the skeleton layout, checks that the layout
     * holds its four required children, then draws four translucent circles in layMain that stand
     * in for scatter points.
     */
    @Override
    public void showSkeleton(@NonNull ShimmerFrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");

        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.skeleton_scatter, container, false);
        container.addView(view);

        // id tracks the child checked last, so a failed lookup names that child in the exception
        // at the end; for example, if bottomLine is found but layLegend is not, the message names
        // layLegend.
        int id = R.id.bottomLine;
        if (ProtoUtilKt.findChildView(view, R.id.bottomLine) != null) {
            id = R.id.layLegend;
            if (ProtoUtilKt.findChildView(view, R.id.layLegend) != null) {
                id = R.id.layMain;
                ConstraintLayout layMain = (ConstraintLayout) ProtoUtilKt.findChildView(view, R.id.layMain);

                if (layMain != null) {
                    id = R.id.leftLine;
                    if (ProtoUtilKt.findChildView(view, R.id.leftLine) != null) {

                        // the skeleton root must be a ConstraintLayout
                        ConstraintLayout root = (ConstraintLayout) view;
                        Intrinsics.checkNotNullExpressionValue(layMain, "binding.layMain");
                        {
                            // An 80dp circle at the bottom-left, 20dp from the left edge. The
                            // corner radius is half the size, so the shape is a full circle (a
                            // 40dp radius for 80dp).
                            int circleSize = (int)ViewListUtils.toFloatDp(80);

                            View circle1 = new View(this.getContext());
                            int targetCircle1 = View.generateViewId();
                            circle1.setId(targetCircle1);

                            int skeleton = this.getContext().getColor(R.color.ds_skeleton1);
                            GradientDrawable bg1 = new GradientDrawable();
                            bg1.setColor(skeleton);
                            bg1.setCornerRadius(circleSize / 2f);

                            circle1.setBackground(bg1);
                            circle1.setAlpha(0.7f);
                            // The circle has to be a child of layMain before applyTo, because
                            // applyTo only sets constraints on the layout's current children.
                            layMain.addView(circle1);

                            int parentId = layMain.getId();
                            ConstraintSet set = new ConstraintSet();
                            // Cloning copies the existing constraints of layMain's children, so
                            // applying the set changes only the new circle's constraints.
                            set.clone(layMain);
                            set.connect(targetCircle1, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT);
                            set.connect(targetCircle1, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM);
                            set.constrainWidth(targetCircle1, circleSize);
                            set.constrainHeight(targetCircle1, circleSize);
                            set.setMargin(targetCircle1, ConstraintSet.LEFT, (int) ViewListUtils.toFloatDp(20));
                            set.applyTo(layMain);
                            layMain.setConstraintSet(null);
                            layMain.requestLayout();
                        }

                        {
                            // A 42dp circle, also at the bottom-left but 80dp in from the left
                            // edge.
                            int circleSize = (int)ViewListUtils.toFloatDp(42);

                            View circle1 = new View(this.getContext());
                            int targetCircle1 = View.generateViewId();
                            circle1.setId(targetCircle1);

                            int skeleton = this.getContext().getColor(R.color.ds_skeleton1);
                            GradientDrawable bg1 = new GradientDrawable();
                            bg1.setColor(skeleton);
                            bg1.setCornerRadius(circleSize / 2f);

                            circle1.setBackground(bg1);
                            circle1.setAlpha(0.7f);
                            layMain.addView(circle1);

                            int parentId = layMain.getId();
                            ConstraintSet set = new ConstraintSet();
                            set.clone(layMain);
                            set.connect(targetCircle1, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT);
                            set.connect(targetCircle1, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM);
                            set.constrainWidth(targetCircle1, circleSize);
                            set.constrainHeight(targetCircle1, circleSize);
                            set.setMargin(targetCircle1, ConstraintSet.LEFT, (int) ViewListUtils.toFloatDp(80));
                            set.applyTo(layMain);
                            layMain.setConstraintSet(null);
                            layMain.requestLayout();
                        }

                        {
                            // A 42dp circle anchored to the bottom-right and raised 120dp from the
                            // bottom.
                            int circleSize = (int)ViewListUtils.toFloatDp(42);

                            View circle1 = new View(this.getContext());
                            int targetCircle1 = View.generateViewId();
                            circle1.setId(targetCircle1);

                            int skeleton = this.getContext().getColor(R.color.ds_skeleton1);
                            GradientDrawable bg1 = new GradientDrawable();
                            bg1.setColor(skeleton);
                            bg1.setCornerRadius(circleSize / 2f);

                            circle1.setBackground(bg1);
                            circle1.setAlpha(0.7f);
                            layMain.addView(circle1);

                            int parentId = layMain.getId();
                            ConstraintSet set = new ConstraintSet();
                            set.clone(layMain);
                            set.connect(targetCircle1, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT);
                            set.connect(targetCircle1, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM);
                            set.constrainWidth(targetCircle1, circleSize);
                            set.constrainHeight(targetCircle1, circleSize);
                            set.setMargin(targetCircle1, ConstraintSet.BOTTOM, (int) ViewListUtils.toFloatDp(120));
                            set.applyTo(layMain);
                            layMain.setConstraintSet(null);
                            layMain.requestLayout();
                        }

                        {
                            // An 80dp circle anchored to the bottom-right, 90dp up from the bottom
                            // and 30dp in from the right edge.
                            int circleSize = (int)ViewListUtils.toFloatDp(80);

                            View circle1 = new View(this.getContext());
                            int targetCircle1 = View.generateViewId();
                            circle1.setId(targetCircle1);

                            int skeleton = this.getContext().getColor(R.color.ds_skeleton1);
                            GradientDrawable bg1 = new GradientDrawable();
                            bg1.setColor(skeleton);
                            bg1.setCornerRadius(circleSize / 2f);

                            circle1.setBackground(bg1);
                            circle1.setAlpha(0.7f);
                            layMain.addView(circle1);

                            int parentId = layMain.getId();
                            ConstraintSet set = new ConstraintSet();
                            set.clone(layMain);
                            set.connect(targetCircle1, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT);
                            set.connect(targetCircle1, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM);
                            set.constrainWidth(targetCircle1, circleSize);
                            set.constrainHeight(targetCircle1, circleSize);
                            set.setMargin(targetCircle1, ConstraintSet.BOTTOM, (int) ViewListUtils.toFloatDp(90));
                            set.setMargin(targetCircle1, ConstraintSet.RIGHT, (int) ViewListUtils.toFloatDp(30));
                            set.applyTo(layMain);
                            layMain.setConstraintSet(null);
                            layMain.requestLayout();
                        }
                        // All four children were found, so the method returns before the exception
                        // below.
                        return;
                    }
                }
            }
        }

        // Reached only when a required child is missing; the message names the id left in id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Attaches the graph layout to the state's service, then passes on the layout's measured width
     * and height; both read as 0 if the layout has not been measured yet.
     */
    @Override
    public void onAction() {
        GraphService graphService = ((ScatterChartWidgetState)this.state).graphService;
        ScatterWidgetBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        GraphLayout graphLayout = (GraphLayout)current.graphLayout;
        Intrinsics.checkNotNullExpressionValue(graphLayout, "binding.layGraph");
        graphService.attachLayout(graphLayout);
        GraphService sizeService = ((ScatterChartWidgetState)this.state).graphService;
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int measuredWidth = ((GraphLayout)current.graphLayout).getMeasuredWidth();
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        sizeService.updateContainerSize(measuredWidth, ((GraphLayout)current.graphLayout).getMeasuredHeight());
    }

    /**
     * Stores the index and both flags in the state first, so later binds and onBound's replay see
     * them, then rebinds the legend with the same index and the third flag.
     */
    @Override
    public void onPointChanged(int index, boolean dirty, boolean selectedAll) {
        BaseWidgetState widgetState = this.state;
        ((ScatterChartWidgetState)widgetState).dirty = dirty;
        ((ScatterChartWidgetState)widgetState).selectedIndex = index;
        ((ScatterChartWidgetState)widgetState).unselectAll = selectedAll;
        ScatterChartHelper.Companion helper = ScatterChartHelper.instance;
        ScatterWidgetBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        helper.bindLegend(current, (ScatterChartWidgetCdl)this.definition, (ScatterChartWidgetState)widgetState, index, selectedAll);
    }

    /**
     * The dialog's selection path: the data-list position chosen in ScatterChartDialog is passed
     * to the service's selectIndex.
     */
    @Override
    public void onIndexSelected(int index) {
        ((ScatterChartWidgetState)this.state).graphService.selectIndex(index);
    }

    /**
     * Switches visibility the opposite way from onBound: content becomes GONE (8) and the state
     * holder's layout becomes VISIBLE (0), and the no-data text is set from resources. It needs
     * both binding and noDataLabel to be set.
     */
    public final void showNoData() {
        ScatterWidgetBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((LinearLayout)current.contentLayout).setVisibility(8);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((MultiStateHolder)current.stateHolder).getLinearLayout().setVisibility(0);
        TextView label = this.noDataLabel;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lblPlaceholder");
            throw null;
        }

        label.setText(ChartUtilsKt.wrapIndex(R.string.widget_nodata_found).getString2());
    }

    /**
     * Data counts as valid only when no widget error is registered, the first render model exists,
     * and that model reports no empty values. An empty render model list gives null, and
     * areEqual(null, FALSE) is false.
     */
    public final boolean hasValidData(GraphDataSet data) {
        boolean valid;
        if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
            valid = false;
        } else {
            GraphRenderModel model = (GraphRenderModel)CollectionsKt.firstOrNull((List)data.getRenderModels());
            valid = Intrinsics.areEqual(model == null ? null : Boolean.valueOf(model.getHasEmptyValues()), Boolean.FALSE);
        }

        return valid;
    }

    /**
     * Shows the error text in an info dialog with an empty title, using the host fragment's child
     * fragment manager; with no host fragment the error is dropped.
     */
    @Override
    public void onGraphError(String description) {
        Fragment fragment = this.getHostFragment();
        FragmentManager fragmentManager;
        if (fragment != null) {
            fragmentManager = fragment.getChildFragmentManager();
        } else {
            fragmentManager = null;
        }

        if (fragmentManager == null) {
            return;
        }
        new TextInfoFragment("", description).showDialog(fragmentManager);
    }

    @Override
    public void onLayoutChanged() {
        this.detachListener();
    }

    /**
     * Static so the tap lambdas can call it with the enclosing view. It opens the dialog only when
     * a host fragment exists and the first render model is a GraphScatterRenderModel; a missing
     * link anywhere in state data, data set, graph data or render models leaves model null, and
     * nothing is shown.
     */
    public static final void openScatterDialog(ScatterChartWidgetView withView) {
        ScatterChartWidgetData data = (ScatterChartWidgetData) ((ScatterChartWidgetState)withView.state).data;
        ScatterChartData chartData = data != null ? data.getDataSet() : null;
        GraphDataSet scatterData = chartData != null ? chartData.getData() : null;
        List<GraphRenderModel> renderModels = scatterData != null ? scatterData.getRenderModels() : null;
        GraphRenderModel model = renderModels != null ? (GraphRenderModel)CollectionsKt.firstOrNull((List)renderModels) : null;
        Fragment fragment = withView.getHostFragment();
        FragmentManager fragmentManager;
        if (fragment != null) {
            fragmentManager = fragment.getChildFragmentManager();
        } else {
            fragmentManager = null;
        }

        if (fragmentManager != null && model instanceof GraphScatterRenderModel) {
            ScatterChartDialog dialog = new ScatterChartDialog(((ScatterChartWidgetCdl)withView.definition).getLabel(), ((ScatterChartWidgetCdl)withView.definition).getConfig().getGraphConfig(), (GraphScatterRenderModel)model, ((ScatterChartWidgetState)withView.state).formatters);
            // Registers this widget as the dialog's ActionListener through the shared delegates[0]
            // key, so a tapped key driver calls onIndexSelected here.
            dialog.listenerHolder.setValue(ScatterChartDialog.delegates[0], withView);
            dialog.showDialog(fragmentManager);
        }

    }
}
