/*
 * Builds a graph screen from a GraphService inside this LinearLayout. setup picks the orientation
 * from the legend type and puts a touch content view inside a scroll or overlay frame, which goes
 * into a container. For scrollable canvases it adds left and right axis views, and it can add a
 * legend. It then attaches itself to the service and replays any stored overlay state into the
 * views. The three update methods launch coroutines on the UI service scope, and the share helpers
 * read the view fields that setup assigns. showLegend is read only inside setup, so it must be set
 * before setup runs.
 */
package com.brabelia.horizonapp.reporting.ui.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphCanvasType;
import com.brabelia.horizonapp.generated.graphs.GraphLegendType;

import app.graph.legend.GraphLegend;
import app.graph.header.GraphVerticalHeader;
import app.graph.legend.HorizontalGraphLegend;
import app.graph.view.AxisType;
import app.graph.view.AxisViewFactory;
import app.graph.view.GraphDimens;
import app.graph.view.GraphService;
import app.logging.Logging;

import graph.GraphCanvasView;
import graph.GraphContainerView;
import graph.GraphOverlayView;
import graph.GraphScrollView;
import graph.GraphTouchView;
import graph.ValueLabel;
import graph.layout.GraphLegendState;

import kotlin.reflect.KProperty;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import delegates.DelegateHolder;

import util.ViewListUtils;

public final class GraphLayout extends LinearLayout {
    /**
     * Holds the one Kotlin property reference for "listener", which getListener and setListener
     * pass as the key to listenerDelegate.
     */
    public static final KProperty[] delegatedProperties;
    // The Kotlin companion that callers read before building a layout; it holds nothing.
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    static {
        // A one-element array, because listener is the only delegated property; index 0 is the
        // slot the accessors read.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerRef = new MutablePropertyReference1Impl(
                Reflection.createKotlinClass(GraphLayout.class),
                "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/ui/graph/GraphLayout$LayoutListener;"
        );
        // Registers the reference with Kotlin reflection before it is stored in the array.
        Reflection.mutableProperty1(listenerRef);
        properties[0] = listenerRef;
        delegatedProperties = properties;
    }
    /**
     * Starts with null, so getListener returns null until setListener is called.
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder(null);
    /**
     * Read only in setup, so changing it afterwards neither adds nor removes a legend.
     */
    public boolean showLegend = true;
    public GraphService graphService;

    public GraphLegend legendView;
    public GraphTouchView mainContentView;
    public GraphCanvasView leftAxisView;
    public GraphCanvasView rightAxisView;
    public GraphContainerView containerLayout;

    /**
     * Assigned only when the chosen frame is a GraphOverlayView and stays null otherwise; every
     * use below checks it for null first.
     */
    public GraphOverlayView canvasView;

    // bits of mask select the default for the attribute set (2) and the style attribute (4)
    public GraphLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Creates all child views and adds them, then applies the service's current overlay state;
     * calling it again builds and adds a second set of views.
     */
    public final void setup(GraphService graphService) {
        Intrinsics.checkNotNullParameter(graphService, "graphService");
        this.graphService = graphService;
        int orientation = LinearLayout.VERTICAL;
        // TOP_HORIZONTAL and NONE stack the children vertically, with the legend above the
        // container; RIGHT_VERTICAL lays them out side by side, with the legend to the right. An
        // enum value with no case throws.
        switch (graphService.configResult.getLegendType()) {
            case TOP_HORIZONTAL:
                orientation = LinearLayout.VERTICAL;
                break;
            case RIGHT_VERTICAL:
                orientation = LinearLayout.HORIZONTAL;
                break;
            case NONE:
                orientation = LinearLayout.VERTICAL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        setOrientation(orientation);

        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The container owns the canvas frame and, for scrollable canvases, the axis views on
        // either side of it.
        GraphContainerView containerView = new GraphContainerView(context);
        containerLayout = (GraphContainerView) containerView;
        containerView.service = graphService;

        Context contentContext = getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        GraphTouchView contentView = new GraphTouchView(contentContext);
        contentView.service = graphService;
        contentView.type = AxisType.MAIN;
        mainContentView = (GraphTouchView) contentView;

        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        GraphCanvasType canvasType = graphService.getCanvasType();
        FrameLayout canvasLayout;
        // Scrollable canvases put the content in a GraphScrollView and all other types put it in a
        // GraphOverlayView; in both cases the content view is the same touch view.
        if (canvasType == GraphCanvasType.SCROLLABLE) {
            GraphScrollView scrollView = new GraphScrollView(context1);
            canvasLayout = scrollView;
            scrollView.setContentView(contentView);
        } else {
            GraphOverlayView overlayView = new GraphOverlayView(context1);
            canvasLayout = overlayView;
            overlayView.setContentView(contentView);
        }
        if (canvasLayout instanceof GraphOverlayView) {
            canvasView = (GraphOverlayView) canvasLayout;
        }
        // -1 is MATCH_PARENT, and weight 1 lets the frame take whatever space the axes leave.
        containerLayout.addView(canvasLayout, new LinearLayout.LayoutParams(-1, -1, 1.0F));

        // Axes exist only for scrollable canvases. For other canvases leftAxisView and
        // rightAxisView keep their previous values, which are null after the first setup.
        if (graphService.getCanvasType() == GraphCanvasType.SCROLLABLE) {
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");

            // createAxis returns the axis view paired with its width; the view may be null, and
            // then no axis is added on that side.
            Pair<GraphCanvasView, Integer> leftResult =
                    AxisViewFactory.createAxis(
                            context2,
                            graphService,
                            GraphAxisPositionType.LEFT);
            View leftView = leftResult.getFirst();
            if (leftView != null) {
                // Index 0 puts the left axis before the canvas frame, while the right axis below
                // is appended after it.
                containerLayout.addView(
                        leftView,
                        0,
                        new LinearLayout.LayoutParams(leftResult.getSecond(), -1)
                );
            }

            Pair<GraphCanvasView, Integer> rightResult =
                    AxisViewFactory.createAxis(
                            context2,
                            graphService,
                            GraphAxisPositionType.RIGHT);

            View rightView = rightResult.getFirst();
            if (rightView != null) {
                containerLayout.addView(
                        rightView,
                        new LinearLayout.LayoutParams(rightResult.getSecond(), -1)
                );
            }

            // The fields are assigned even when the views are null, so later null checks skip a
            // missing axis.
            leftAxisView = (GraphCanvasView) leftResult.getFirst();
            rightAxisView = (GraphCanvasView) rightResult.getFirst();
        }

        // The container starts at GraphDimens.LARGE_SIZE tall with weight 1; replaying the state
        // below can overwrite that height.
        addView(
                containerLayout,
                new LinearLayout.LayoutParams(
                        -1,
                        GraphDimens.LARGE_SIZE,
                        1.0F
                )
        );

        if (this.showLegend) {
            Context context3 = getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");

            GraphLegend legend = null;
            GraphLegendType legendType = graphService.configResult.getLegendType();
            Intrinsics.checkNotNullParameter(legendType, "legendType");
            // NONE falls through to default and leaves legend null, so legendView ends up null and
            // all later legend calls are skipped.
            switch (legendType) {
                case TOP_HORIZONTAL:
                case RIGHT_VERTICAL:
                    // The horizontal legend goes in at index 0, above the container, at full width
                    // and GraphDimens.SMALL_SIZE tall.
                    if (legendType == GraphLegendType.TOP_HORIZONTAL) {
                        legend = new HorizontalGraphLegend(context3);
                        legend.setService(graphService);
                        legend.legendItems.clear();
                        LinearLayout.LayoutParams linearLayoutParams =
                                new LinearLayout.LayoutParams(
                                        -1,
                                        GraphDimens.SMALL_SIZE
                                );
                        addView(
                                (View) legend,
                                0,
                                linearLayoutParams
                        );
                    } else {
                        // The vertical header is appended after the container, which in horizontal
                        // orientation is its right side: MEDIUM_SIZE wide, full height, with an
                        // 8dp right margin.
                        legend = new GraphVerticalHeader(context3);
                        legend.setService(graphService);
                        legend.legendItems.clear();
                        LinearLayout.LayoutParams linearLayoutParams =
                                new LinearLayout.LayoutParams(
                                        GraphDimens.MEDIUM_SIZE,
                                        -1
                                );
                        linearLayoutParams.rightMargin = ViewListUtils.toIntDp(8);
                        addView(
                                (View) legend,
                                linearLayoutParams
                        );
                    }
                    break;
                default:
                    break;
            }

            legendView = legend;
        }

        // Attaches before the overlay state is read, so the state below is whatever the service
        // holds at that moment.
        graphService.attachLayout(this);

        GraphLegendState state = graphService.overlayState;
        ValueLabel legendStyle = state.overlayLabel;

        // Empty leftGroups means nothing to render, so only a log line is written and the views
        // keep their construction-time sizes.
        if (state.leftGroups.size() == 0) {
            Logging.instance.info("[GRAPH] loadLayoutState called, but no render items");
        } else {
            Logging.instance.info("[GRAPH] loadLayoutState and update initial chart view");

            GraphLegend legend = this.legendView;
            if (legend != null) {
                legend.updateLegend(graphService, state.legendItems);
            }
            GraphLegend legend1 = this.legendView;
            if (legend1 != null) {
                legend1.onSelectionChanged(graphService, graphService.selectedIndex);
            }
            GraphLegend legend2 = this.legendView;
            if (legend2 != null) {
                legend2.isSelectable(graphService);
            }

            // The content width comes from state.selectedIndex; layout is requested on its parent,
            // the scroll or overlay frame that measures it.
            View content = mainContentView;
            int value = state.selectedIndex;
            content.getLayoutParams().width = value;
            content.getParent().requestLayout();

            GraphOverlayView overlay = canvasView;
            if (overlay != null) {
                // Only an overlay frame takes a left margin, so for scrollable canvases this step
                // is skipped.
                overlay.setContentLeftMargin(state.legendIndex);
            }

            View container = containerLayout;
            // Replaces the LARGE_SIZE height given when the container was added with the stored
            // height.
            value = state.lastIndex;
            container.getLayoutParams().height = value;
            container.requestLayout();

            // The overlay label is bound only when its selected flag is set.
            if (legendStyle.selected) {
                overlay = canvasView;
                if (overlay != null) {
                    overlay.bind(legendStyle);
                }
            }

            // The content view and each axis view that exists receive the same state groups.
            GraphTouchView touchView = mainContentView;
            ((GraphCanvasView) touchView).updateGroups(state);
            GraphCanvasView axisView = leftAxisView;
            if (axisView != null) {
                axisView.updateGroups(state);
            }

            axisView = rightAxisView;
            if (axisView != null) {
                axisView.updateGroups(state);
            }
        }
    }

    /** Applies the state's sizes to the axis views, content and container, on the UI scope. */
    public final void updateLayout(GraphLegendState state) {
        // Returns at once; the continuation does the work later on the UI scope, so callers on
        // other threads must not expect the views to be updated yet.
        kotlinx.coroutines.BuildersKt.launch(net.brimeza.ServiceRegistry.INSTANCE.getUiService().scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.graph.view.UpdateLayoutContinuation(this, state, null));
    }

    /** Hands the state's render groups to the content and axis views, on the UI scope. */
    public final void updateContentView(GraphLegendState state) {
        kotlinx.coroutines.BuildersKt.launch(net.brimeza.ServiceRegistry.INSTANCE.getUiService().scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.graph.view.UpdateContentViewContinuation(this, state, null));
    }

    /** Shows the legend items, on the UI scope. */
    public final void updateLegendList(GraphService service, java.util.List<? extends com.brabelia.horizonapp.generated.graphs.GraphLegendItem> legendItems) {
        kotlinx.coroutines.BuildersKt.launch(net.brimeza.ServiceRegistry.INSTANCE.getUiService().scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.graph.view.UpdateLegendListContinuation(this, service, legendItems, null));
    }

    /**
     * Binds the item into the overlay and then makes the overlay root visible (0 is View.VISIBLE).
     * When there is no overlay frame, for example with a scrollable canvas, the method does
     * nothing.
     */
    public final void setupOverlayForShare(ValueLabel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        GraphOverlayView overlay = canvasView;
        if (overlay != null) {
            overlay.bind(item);
        }

        overlay = canvasView;
        if (overlay != null) {
            ((ConstraintLayout) overlay.binding.root).setVisibility(0);
        }
    }

    public GraphLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and uses 0 as the style attribute.
        this(context, attributeSet, 0, 4);
    }

    /**
     * Returns the larger of the legend's share width and the sum of the axis and content widths.
     * Example: axes of 40 and 40 plus content of 600 give 680; a legend 700 wide raises the result
     * to 700. mainContentView must have been created by setup first.
     */
    public final int getLayoutWidthForShare() {
        int canvasWidth =
                (leftAxisView == null ? 0 : leftAxisView.getWidth())
                        + (rightAxisView == null ? 0 : rightAxisView.getWidth())
                        + mainContentView.getWidth();

        int legendWidth = legendView == null ? 0 : legendView.getLegendWidthForShare();
        return legendWidth > canvasWidth ? legendWidth : canvasWidth;
    }

    public final LayoutListener getListener() {
        // Reads through the delegate, keyed by the single stored property reference.
        return (LayoutListener) this.listenerDelegate.getValue(delegatedProperties[0]);
    }

    public final boolean getShowLegend() {
        return showLegend;
    }

    public final void setListener(LayoutListener listener) {
        // Writes through the same delegate and key that getListener reads.
        this.listenerDelegate.setValue(delegatedProperties[0], listener);
    }

    public final void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    /**
     * Callback pair stored through setListener.
     */
    public interface LayoutListener {
        void onLayoutChanged();

        void onGraphError(String msg);
    }
}
