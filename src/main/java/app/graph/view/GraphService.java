/*
 * Keeps the state of one interactive graph and passes changes from it to its series, axis handlers
 * and attached GraphLayout. Config and configResult answer the type questions: root type, canvas,
 * palette and single series. The series lists receive highlight changes from selectIndex. Data
 * sets and container widths are only added to concurrent queues here, so producers on any thread
 * can hand them over without touching the views. View work such as the overlay label and the
 * legend selection runs as coroutines in the UI service's scope, and only while a layout is
 * attached. attachLayout also registers this object in GraphUpdateService.services under a new id,
 * which detachLayout removes.
 */
package app.graph.view;

import android.graphics.Color;
import android.view.View;

import app.chart.axis.AxisLabelFactory;
import app.chart.axis.AxisWidthProvider;
import app.chart.axis.BaseAxis;
import app.chart.grid.GridLineLayer;
import formatter.FormatterRegistry;
import app.logging.Logging;
import app.platform.PressDuration;

import com.brabelia.horizonapp.generated.graphs.GraphCanvasType;
import com.brabelia.horizonapp.generated.graphs.GraphCategoryConfig;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphConfigResult;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.graphs.GraphMode;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;
import com.brabelia.horizonapp.reporting.ui.graph.core.GraphUpdateService;

import delegates.DelegateHolder;

import graph.ValueLabel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphLegendState;
import graphs.InteractiveGraph;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.brimeza.ServiceRegistry;

import app.builder.StringConcat;

public final class GraphService {

    /**
     * Holds the two property references built in the static block; the DelegateHolder fields use
     * them as keys for their reads and writes.
     */
    public static final KProperty[] propertyDelegates;

    public boolean isNarrow;

    public int maxItems;

    /**
     * Its left axis label count is compared with the incoming height in updateContainerSize; while
     * it is null, every size is queued.
     */
    public GraphLayoutCalculator containerSize;

    /**
     * Compared with the incoming width in updateContainerSize to detect an unchanged size.
     */
    public int containerWidth;

    public AxisLabelFactory renderer;
    public AxisWidthProvider primaryAxis;
    public AxisWidthProvider secondaryAxis;
    public BaseAxis primaryHandler;
    /**
     * Receives onItemSelected from selectIndex, together with overlayHandler, but only for
     * horizontal bar graphs.
     */
    public BaseAxis secondaryHandler;
    public BaseAxis overlayHandler;
    public GridLineLayer tooltipHelper;
    // True when the series hold at least two render types; set by GraphUpdateService.
    public boolean syncEnabled;

    public final FormatterRegistry formatterStore;

    /**
     * The highlighted series position, or -1 for none; selectIndex reads the old value before it
     * replaces it.
     */
    public int selectedIndex;

    /**
     * Holds the overlay label written by setOverlayItem; the label is kept even while no layout is
     * attached.
     */
    public final GraphLegendState overlayState;

    /**
     * Backs getUpdateListener through propertyDelegates[0] and starts out holding null.
     */
    public final DelegateHolder listenerDelegate;

    // Id under which this widget is registered in GraphUpdateService.
    public int appliedWidth;

    /**
     * Supplies the category configs and the palette. At construction it is set separately from
     * configResult; setConfigResult makes the two match.
     */
    public GraphConfig config;

    /**
     * Answers getRootType, getCanvasType, getEligibleTypes and isSingleSeries.
     */
    public GraphConfigResult configResult;

    /**
     * The position in series of the series whose mode getMode reports; it stays -1 until set.
     */
    public int activeIndex;

    /**
     * Each data set is paired with its flag, and this class only adds to the queue.
     */
    public final ConcurrentLinkedQueue<Pair<GraphDataSet, Boolean>> pendingDataSets;

    /**
     * Holds the widths from updateContainerSize that passed its unchanged-size check.
     */
    public final ConcurrentLinkedQueue<Integer> pendingSizes;
    /**
     * Indexed by selectedIndex and activeIndex, so a non-negative value of either must stay below
     * its size.
     */
    public final List<InteractiveGraph> series;
    /**
     * Only the first element is used, by selectIndex.
     */
    public final List<InteractiveGraph> sideSeries;
    public final List<BaseAxis> handlers;
    /**
     * Holds the attached GraphLayout through propertyDelegates[1]; it is null before attachLayout.
     */
    public final DelegateHolder graphLayout;

    static {
        // Index 0 backs the listener property and index 1 backs graphLayout. getGraphLayout() and
        // attachLayout() rely on index 1.
        KProperty[] properties = new KProperty[2];
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(GraphService.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/ui/graph/GraphService$ComponentListener;"));
        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(GraphService.class), "graphLayout",
                "getGraphLayout()Lcom/brabelia/horizonapp/reporting/ui/graph/GraphLayout;"));
        propertyDelegates = properties;
    }

    /**
     * Every index starts at -1 and both delegates start empty, so getGraphLayout and
     * getUpdateListener return null until they are set.
     */
    public GraphService(GraphConfig config, FormatterRegistry formatterStore) {
        this.formatterStore = formatterStore;
        this.selectedIndex = -1;
        this.overlayState = new GraphLegendState();
        this.listenerDelegate = new DelegateHolder((Object) null);
        this.appliedWidth = -1;
        this.config = config;
        this.configResult = new GraphConfigResult();
        this.activeIndex = -1;
        this.pendingDataSets = new ConcurrentLinkedQueue<>();
        this.pendingSizes = new ConcurrentLinkedQueue<>();
        this.series = new ArrayList<>();
        this.sideSeries = new ArrayList<>();
        this.handlers = new ArrayList<>();
        this.graphLayout = new DelegateHolder((Object) null);
    }


    /**
     * The label is stored even with no layout attached, but it is pushed to the view only when a
     * layout exists.
     */
    public final void setOverlayItem(ValueLabel overlayItem) {
        GraphLegendState state = this.overlayState;
        state.overlayLabel = overlayItem;

        GraphLayout layout = getGraphLayout();
        if (layout != null) {
            // The label is read back from overlayState, so the coroutine gets the value that was
            // just stored.
            ValueLabel item = this.overlayState.overlayLabel;
            // The coroutine is given the layout and the label as they are now; the view change is
            // scheduled rather than run inline.
            BuildersKt.launch(ServiceRegistry.INSTANCE.getUiService().scope, EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new UpdateOverlayContinuation(layout, item, null));
        }
    }

    /**
     * Does nothing while no layout is attached.
     */
    public final void performHaptic(PressDuration type) {
        // The GraphLayout is used as a View here, so its performHapticFeedback receives the
        // duration's code.
        View view = getGraphLayout();
        if (view != null) {
            ServiceRegistry.INSTANCE.getUiService();
            view.performHapticFeedback(type.code);
        }
    }

    /**
     * Removes the entry made by attachLayout. Before any attach, the key is -1.
     */
    public final void detachLayout() {
        // graphLayout is left unchanged, so calls that need a layout still reach the view after
        // this.
        GraphUpdateService.services.remove(Integer.valueOf(this.appliedWidth));
    }

    public final void selectIndex(int value) {
        // The previous highlight, used below to decide which series to update; -1 means none.
        int index = this.selectedIndex;
        // selectedIndex changes before any handler runs, so every handleItem and onItemSelected
        // call below sees the new value.
        this.selectedIndex = value;
        GraphLayout layout = getGraphLayout();
        if (layout != null) {
            // The legend update gets the new value and runs later in the UI scope, separately from
            // the series calls that follow.
            BuildersKt.launch(ServiceRegistry.INSTANCE.getUiService().scope, EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new UpdateLegendSelectedContinuation(layout, this, value, null));
        }

        // Single-series graphs pass the highlight only to the first series and return early,
        // skipping the axis, side-series, overlay and per-series handling below.
        if (isSingleSeries()) {
            InteractiveGraph graph = CollectionsKt.firstOrNull(this.series);
            if (graph != null) {
                graph.handleItem(this, this.selectedIndex, false, false);
            }
            return;
        }

        // Narrow graphs also forward the highlight to the left and right axis handlers.
        if (isHorizontal()) {
            BaseAxis handler = this.secondaryHandler;
            if (handler != null) {
                handler.onItemSelected(this, this.selectedIndex);
            }
            BaseAxis handler2 = this.overlayHandler;
            if (handler2 != null) {
                handler2.onItemSelected(this, this.selectedIndex);
            }
        }

        // The side series gets the raw new value, which equals selectedIndex at this point.
        if (hasSideSeries()) {
            InteractiveGraph graph = CollectionsKt.firstOrNull(this.sideSeries);
            if (graph != null) {
                graph.handleItem(this, value, false, false);
            }
        }

        // The overlay label is cleared on every multi-series highlight change.
        setOverlayItem(ValueLabel.EMPTY);

        // Going from a highlight to none resets every series, with the last flag set.
        if (index >= 0 && value < 0) {
            for (InteractiveGraph graph : this.series) {
                // In this branch selectedIndex already holds the new negative value, so each
                // series receives it together with the last flag.
                graph.handleItem(this, this.selectedIndex, false, true);
            }
            return;
        }
        // Only the previously and newly highlighted series are updated. Both values must be below
        // getSeriesCount(), or get() throws.
        if (index >= 0 && value >= 0) {
            // For a change from 1 to 3, series 1 gets false and series 3 gets true. When the value
            // is unchanged, for example 2 to 2, series 2 gets false and then true.
            this.series.get(index).handleItem(this, this.selectedIndex, false, false);
            this.series.get(value).handleItem(this, this.selectedIndex, true, false);
            return;
        }
        // On a first highlight every series is told whether it is the chosen one; value 2 marks
        // only the third series. When both values are negative, no series is touched.
        if (index < 0 && value >= 0) {
            int num = 0;

            for (Iterator<InteractiveGraph> iterator = this.series.iterator(); iterator.hasNext(); ++num) {
                // num counts the position, so only the series at value gets true; a value at or
                // past the size marks none.
                iterator.next().handleItem(this, this.selectedIndex, num == value, false);
            }
        }
    }

    /**
     * config is taken from the result so that config and configResult stay consistent.
     */
    public final void setConfigResult(GraphConfigResult value) {
        this.config = value.getConfig();
        // Getters that read configResult pick up the new result on their next call; nothing else
        // is refreshed here.
        this.configResult = value;
    }

    /**
     * Each flag is queued together with its data set in a queue that accepts concurrent producers.
     */
    public final void enqueueDataSet(GraphDataSet data, boolean value) {
        this.pendingDataSets.add(new Pair<>(data, value));
    }

    public final GraphLayout getGraphLayout() {
        // The delegate's value is cast, so an empty holder gives null.
        return (GraphLayout) this.graphLayout.getValue(propertyDelegates[1]);
    }

    /**
     * Re-registers under a fresh id. The old entry is dropped first, so one widget never holds two
     * ids. The map holds a WeakReference, so registration alone does not keep the widget
     * reachable.
     */
    public final void attachLayout(GraphLayout value) {
        ConcurrentHashMap services = GraphUpdateService.services;
        // Before the first attach, this removes key -1.
        services.remove(Integer.valueOf(this.appliedWidth));
        this.graphLayout.setValue(propertyDelegates[1], value);
        int currentIndex = GraphUpdateService.nextId;
        services.put(currentIndex, new WeakReference<>(this));
        GraphUpdateService.nextId++;
        // For example, with nextId 5 and appliedWidth 2, entry 2 is dropped, entry 5 points to
        // this object, nextId becomes 6 and appliedWidth becomes 5.
        this.appliedWidth = currentIndex;
    }

    public final GraphRenderModelType getRootType() {
        return this.configResult.getRootType();
    }

    public final GraphCanvasType getCanvasType() {
        return this.configResult.getCanvasType();
    }

    /**
     * Unknown ids get a new config with an empty second field. It is not stored, so each call
     * returns a new instance.
     */
    public final GraphCategoryConfig getCategoryConfig(String id) {
        if (this.config.getCategoryConfigs().containsKey(id)) {
            // containsKey guards this lookup, which would otherwise throw for a missing key.
            return MapsKt.getValue(this.config.getCategoryConfigs(), id);
        }
        return new GraphCategoryConfig(id, "");
    }

    /**
     * Returns null when there is no active series or when its series config is null.
     */
    public final GraphMode getMode() {
        GraphMode mode = null;
        InteractiveGraph graph = this.getActiveSeries();
        if (graph != null) {
            GraphSeriesConfig config = graph.getSeriesConfig();
            if (config != null) {
                mode = config.getMode();
            }
        }

        return mode;
    }

    public final List<GraphRenderModelType> getEligibleTypes() {
        return this.configResult.getEligibleList();
    }

    /**
     * Null while activeIndex is -1 or outside the series list, which also makes getMode() return
     * null.
     */
    public final InteractiveGraph getActiveSeries() {
        return CollectionsKt.getOrNull(this.series, this.activeIndex);
    }

    public final int getSeriesCount() {
        return this.series.size();
    }

    public final boolean isInverseCoord() {
        return this.getCanvasType() == GraphCanvasType.INVERSE_COORD;
    }

    /** Horizontal bars put the categories on the left axis. */
    public final boolean isHorizontal() {
        GraphRenderModelType type = getRootType();
        return type == GraphRenderModelType.HORIZONTAL_BAR || type == GraphRenderModelType.HORIZONTAL_BAR_STACKED;
    }

    /** The listener told after each applied data set; null until one is set. */
    public final RefreshListener getUpdateListener() {
        return (RefreshListener) this.listenerDelegate.getValue(propertyDelegates[0]);
    }

    public final boolean isSingleSeries() {
        // Decided by configResult, not by how many entries series holds.
        return this.configResult.isSingleSeriesType();
    }

    public final boolean hasSideSeries() {
        return !this.sideSeries.isEmpty();
    }

    /**
     * Palette entries are picked cyclically: with 3 colors, value 4 uses entry 1. value must be
     * non-negative, since a negative remainder makes get() fail. An empty palette, empty entry or
     * unparsable entry yields GraphColors.textColor.
     */
    public final int paletteColor(int value) {
        List<String> palette = this.config.getPalette();
        int size = palette.size();
        int color;
        if (size == 0) {
            color = GraphColors.textColor;
        } else {
            String colorString = palette.get(value % size);
            color = GraphColors.textColor;
            if (colorString.length() != 0) {
                try {
                    if (colorString.length() != 0) {
                        // Surrounding whitespace is trimmed first, so " #11223344 " still has the
                        // nine characters the swap needs.
                        String rgba = StringsKt.trim((CharSequence) colorString).toString();
                        // Palette colors come as #RRGGBBAA; Android expects #AARRGGBB.
                        if (rgba.length() == 9) {
                            char alphaHigh = rgba.charAt(7);
                            char alphaLow = rgba.charAt(8);
                            String rgb = rgba.substring(1, 7);
                            // For example, #11223344 becomes #44112233. Strings of other lengths,
                            // such as #RRGGBB, are parsed unchanged.
                            rgba = "#" + alphaHigh + alphaLow + rgb;
                        }
                        // Color.parseColor throws IllegalArgumentException on a format it does not
                        // know, such as "#11223", and the catch below then leaves textColor.
                        color = Color.parseColor(rgba);
                    }
                } catch (Exception e) {
                    // Unparsable colors keep the default color.
                }
            }
        }

        return color;
    }

    /**
     * Only the width is queued. The call is dropped when the width is unchanged and height equals
     * the calculator's left axis label count. Without a calculator, it is always queued.
     */
    public final void updateContainerSize(int width, int height) {
        // For example, with containerWidth 300 and a left axis label count of 4, a call with (300,
        // 4) is dropped, while (300, 5) or (320, 4) queues the width.
        if (this.containerWidth == width) {
            GraphLayoutCalculator calculator = this.containerSize;
            Integer current;
            if (calculator == null) {
                current = null;
            } else {
                current = calculator.getLeftAxisLabelCount();
            }
            if (current != null && height == current.intValue()) {
                return;
            }
        }
        // containerWidth is not updated here, so the same width keeps passing the check until
        // something else sets it.
        this.pendingSizes.add(width);
        Logging.instance.debug("[GRAPH] updateContainerSize: " + width);
    }

    public final void notifyLabel(String value) {
        // Empty messages are not reported.
        if (value.length() == 0) {
            return;
        }
        // With no layout, or no listener on the layout, the message is dropped silently.
        GraphLayout layout = getGraphLayout();
        if (layout != null) {
            GraphLayout.LayoutListener listener = layout.getListener();
            if (listener != null) {
                listener.onGraphError(value);
            }
        }
    }

    /**
     * Callbacks for this graph's users; only onUpdate must be implemented.
     */
    public interface RefreshListener {

        void onUpdate();

        /** An item view tagged with its Long id was clicked; a listener that shows no items ignores it. */
        default void onItemClicked(long id) {
        }

    }

    /**
     * An empty part is dropped without a separator. Otherwise ("a", "b", true) puts "a" and "b" on
     * two lines, and false joins them with a space.
     */
    public final String joinValues(String first, String second, boolean isMulti) {
        if (second.length() == 0) {
            return first;
        }
        if (first.length() == 0) {
            return second;
        }
        return StringConcat.concat(first, isMulti ? "\n" : " ", second);
    }
}
