/*
 * Base for anything drawn in a graph: it rebuilds a GraphElement whenever some content kinds are
 * marked invalid, and it can blend from the old element to the new one over 400 ms. initialize
 * must run first, because it stores the metrics that update and the coordinate helpers read. Each
 * update rebuilds through buildElement, clears the invalid set, and returns the current or blended
 * element. The helpers map indices and values to positions inside the metrics' render group.
 */
package graphs;

import android.text.StaticLayout;

import kotlin.jvm.functions.Function1;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import graph.layout.GraphAxisModel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public abstract class GraphComponent {
    /**
     * These sets are shared; update assigns EMPTY_INVALID_TYPE itself to invalidTypes, so that
     * field must not be modified in place.
     */
    public static final EnumSet<ContentKind> ALL_INVALID_TYPE = EnumSet.allOf(ContentKind.class);
    public static final EnumSet<ContentKind> EMPTY_INVALID_TYPE = EnumSet.noneOf(ContentKind.class);

    public GraphElement previousElement;
    public GraphElement currentElement;
    public long animationElapsed;
    public boolean needsAnimation;
    public GraphLayoutCalculator metrics;

    /**
     * Starts as every kind, so the first update after initialize always builds an element.
     */
    public EnumSet<ContentKind> invalidTypes;

    public List<StaticLayout> layouts;

    public GraphComponent() {
        EnumSet<ContentKind> allTypes = EnumSet.allOf(ContentKind.class);
        Intrinsics.checkNotNullExpressionValue(allTypes, "allOf(ContentKind::class.java)");
        invalidTypes = allTypes;
        layouts = new ArrayList<>();
    }

    /**
     * Animation is armed only when an element already exists to animate from; the elapsed time and
     * the previous element are reset on every call.
     */
    public void initialize(GraphService service, GraphLayoutCalculator metrics, boolean animate) {
        this.metrics = metrics;

        if (currentElement != null) {
            this.needsAnimation = animate;
        }

        this.animationElapsed = 0;
        previousElement = null;
    }

    public void applyConfig(GraphService service, GraphConfig config, GraphRenderModel renderModel) {
        Intrinsics.checkNotNullParameter(config, "config");
    }

    public void onAnimationFinished(GraphService service) {
    }

    public abstract GraphElement buildElement(
        GraphService service,
        EnumSet<ContentKind> invalidTypes
    );

    public boolean hasAnimation() {
        return false;
    }

    /**
     * Throws when called before initialize has stored the metrics.
     */
    public final GraphLayoutCalculator getGraphLayout() {
        GraphLayoutCalculator metrics2 = this.metrics;
        if (metrics2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        return metrics2;
    }

    /** The scatter, pie and axis components read the metrics under this name. */
    public final GraphLayoutCalculator getGraphLayout2() {
        return getGraphLayout();
    }

    /**
     * Slot center: with step 20, width 40 and index 2 this gives 40 + 10 + 40 = 90.
     */
    public final float centerAt(int index) {
        GraphSize renderGroup = getGraphLayout().getRightAxisRenderGroup();
        float step = getGraphLayout().getLabelStep();
        return step * index + (step / 2.0f + renderGroup.width);
    }

    /**
     * Same slot-center rule using the label padding and the height field; padding 30, height 10
     * and index 1 give 55.
     */
    public final float centerOf(GraphLayoutCalculator metrics, int index) {
        GraphSize renderGroup = metrics.getRightAxisRenderGroup();
        float padding = metrics.getLabelPadding();
        return padding * index + (padding / 2.0f + renderGroup.height);
    }

    /**
     * Spreads count points evenly over depth: depth 300 and count 4 give a step of 100, so index 2
     * lands at 200 plus width.
     */
    public final float xForIndex(
        GraphLayoutCalculator metrics, int index
    ) {
        GraphSize renderGroup = metrics.getRightAxisRenderGroup();
        GraphAxisModel defaultAxisStyle = metrics.getDefaultAxisStyle();
        float step = renderGroup.depth / (defaultAxisStyle.count - 1);
        return index * step + renderGroup.width;
    }

    /**
     * Subtracts the value's step size from radius, so a larger step size gives a smaller y, then
     * shifts the result by height.
     */
    public final float yFor(
        float value,
        boolean isPrimary
    ) {
        GraphSize renderGroup = getGraphLayout().getRightAxisRenderGroup();
        return renderGroup.radius - getGraphLayout().computeStepSize(value, isPrimary) + renderGroup.height;
    }

    /**
     * Row lines counted up from totalHeight: radius 200 and count 5 give a step of 50, so index 2
     * sits at totalHeight - 100.
     */
    public final float yForRow(GraphLayoutCalculator metrics, int index, boolean primary) {
        GraphSize renderGroup = metrics.getRightAxisRenderGroup();
        GraphAxisModel axisModel = metrics.getAxisStyle(primary);
        float stepSize = renderGroup.radius / (axisModel.count - 1);
        return renderGroup.totalHeight - (index * stepSize);
    }

    public final RenderResult update(GraphService service, long deltaTime) {
        if (this.metrics == null) {
            return new RenderResult(null, false);
        }

        boolean changed = false;

        if (invalidTypes.size() > 0) {
            // Set only when empty, so a rebuild during a running animation still blends from the
            // element that animation started with.
            if (previousElement == null) {
                previousElement = this.currentElement;
            }

            currentElement = buildElement(service, invalidTypes);
            changed = true;
            EnumSet<ContentKind> emptyInvalidType = EMPTY_INVALID_TYPE;
            Intrinsics.checkNotNullExpressionValue(emptyInvalidType, "EMPTY_INVALID_TYPE");
            invalidTypes = emptyInvalidType;
        }

        // Without an armed animation, or when the subclass has none, the newly built or unchanged
        // element is returned directly.
        if (!this.needsAnimation || !hasAnimation()) {
            return new RenderResult(currentElement, changed);
        }

        GraphElement currentElement = this.currentElement;
        GraphElement previousElement = this.previousElement;
        // Blending needs both ends; if either is missing, the animation is dropped and the element
        // is shown as it is.
        if (currentElement == null || previousElement == null) {
            needsAnimation = false;
            return new RenderResult(currentElement, changed);
        }

        // Animation runs for 400 ms
        animationElapsed += deltaTime;
        // Fraction of the animation done: 100 ms of elapsed time gives 0.25.
        float value = (float) animationElapsed / 400;

        if (value >= 1f) {
            needsAnimation = false;
            onAnimationFinished(service);
            return new RenderResult(currentElement, true);
        }

        Intrinsics.checkNotNull(currentElement);
        GraphElement updatedElement = previousElement.interpolate(
            value, currentElement
        );
        return new RenderResult(updatedElement, true);
    }

    public final StaticLayout getLayout(int index) {
        return layouts.get(index);
    }

    /**
     * Uses width as the position in layouts and index as the background color; step must exceed
     * the layout's width (when height is true) or its height, plus availableSpace, before a
     * contrasting color is considered.
     */
    public final StaticLayout colorLayout(
        int width, float step, int index, boolean height, float availableSpace
    ) {
        StaticLayout layout = layouts.get(width);
        layout.getPaint().setColor(LabelPaints.helper.contrastColor(
            index, step, (height ? layout.getWidth() : layout.getHeight()), availableSpace
        ));
        return layout;
    }

    /**
     * Clearing also empties the old list object, so any code still holding it sees no layouts; the
     * updater fills a fresh list, which then replaces it.
     */
    public final void updateLayouts(
        Function1<? super List<StaticLayout>, Unit> updater) {
        layouts.clear();

        ArrayList<StaticLayout> items = new ArrayList<>();
        updater.invoke(items);
        layouts = items;
    }

    public final void setInvalidTypes(EnumSet<ContentKind> types) {
        Intrinsics.checkNotNullParameter(types, "types");
        invalidTypes = types;
    }

    /**
     * When bit 1 of mask is set, types is replaced with every kind; marker is not read.
     */
    public static void setInvalidTypesDefault(GraphComponent component, EnumSet<ContentKind> types, int mask, Object marker) {
        EnumSet<ContentKind> newTypes;
        if ((mask & 1) != 0) {
            newTypes = ALL_INVALID_TYPE;
            Intrinsics.checkNotNullExpressionValue(newTypes, "ALL_INVALID_TYPE");
        } else {
            newTypes = types;
        }
        component.setInvalidTypes(newTypes);
    }
}
