/*
 * Shared base for line-style graph series. Subclasses build the point geometry, and this class
 * turns it into a drawable element together with the selection indicator, dot markers and value
 * labels. Selection state lives in selectedIndex (-1 for none), indicatorShown, fromTouch and
 * touchX. The gesture handlers and selectAt update this state, invalidate only the INDICATOR
 * content and publish an overlay label through the service; buildElement later reads the state to
 * draw the selector line and ring dot. initialize clamps selectedIndex to the current values,
 * which buildElement relies on when it reads the selected value. Scrollable canvases ignore every
 * selection gesture.
 */
package app.chart.line;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.StaticLayout;
import android.view.MotionEvent;

import com.brabelia.horizonapp.generated.graphs.GraphCanvasType;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;
import app.platform.PressDuration;
import formatter.FormatterRegistry;
import graph.ValueLabel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphMargin;
import graph.layout.GraphSize;
import graphs.GraphElement;
import graphs.GraphSeries;
import graphs.TextLayoutInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public abstract class GraphRenderer<T extends GraphSeriesConfig, U extends GraphRenderModel> extends GraphSeries<T, U> {
    @NotNull
    public final DotStyle dotStyle;
    @NotNull
    public final GraphPaints paints;
    /**
     * True while the selection indicator is visible. buildElement sets it again from the selection
     * state on each build.
     */
    public boolean indicatorShown;
    /**
     * When true, the indicator follows touchX exactly; when false, it snaps to the centre of the
     * selected column.
     */
    public boolean fromTouch;
    public float touchX;

    public boolean labelsEnabled;
    /**
     * Column index of the selected point, or -1 when nothing is selected.
     */
    public int selectedIndex;

    public GraphRenderer(@NotNull GraphService service, int index, int graphIndex, @NotNull T config, @NotNull DotStyle dotStyle) {
        super(service, index, graphIndex, config);
        this.dotStyle = dotStyle;
        this.paints = new GraphPaints(labelWidth, dotStyle);
        this.selectedIndex = -1;
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public float getLabelPadding() {
        return GraphPaints.LABEL_PADDING;
    }

    @Override
    public boolean shouldUpdateLabels(@NotNull GraphService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Labels are refreshed only while the service has syncEnabled set, the same flag that
        // initialize copies into labelsEnabled.
        return service.syncEnabled;
    }

    @Override
    public void handleItem(@NotNull GraphService service, int labelHeight, boolean sameColumn, boolean enabled) {
        this.sameColumn = sameColumn;
        this.enabled = enabled;
        this.paints.applyAlpha(sameColumn, this.paints.alphaFor(sameColumn, enabled));
        // A new item clears any selection and overlay label. Every content kind is invalidated so
        // the whole series is redrawn with the new alpha.
        this.selectedIndex = -1;
        service.setOverlayItem(ValueLabel.EMPTY);
        EnumSet type = EnumSet.allOf(ContentKind.class);
        Intrinsics.checkNotNullExpressionValue(type, "allOf(GraphInvalidType::class.java)");
        this.setInvalidTypes(type);
    }

    @Override
    public void onPanStart(@NotNull GraphService service, float x, float y) {
        if (service.getCanvasType() == GraphCanvasType.SCROLLABLE) {
            return;
        }

        // a second press on the selected point hides the indicator
        if (!(this.indicatorShown && ((Number)this.findNearestIndex(x).getSecond()).intValue() == this.selectedIndex)) {
            // Any other press shows the indicator at the nearest column's centre rather than at
            // the raw x, and gives a long-press haptic.
            this.indicatorShown = true;
            this.selectAt(service, x, false, false);
            service.performHaptic(PressDuration.LONG_PRESS);
        } else {
            // Hiding invalidates only the indicator, so the series geometry is not rebuilt.
            this.indicatorShown = false;
            this.selectedIndex = -1;
            service.setOverlayItem(ValueLabel.EMPTY);
            EnumSet type = EnumSet.of(ContentKind.INDICATOR);
            Intrinsics.checkNotNullExpressionValue(type, "of(GraphInvalidType.INDICATOR)");
            this.setInvalidTypes(type);
        }
    }

    @Override
    public void onPanEnd(@NotNull GraphService service, float x, float y) {
        if (service.getCanvasType() == GraphCanvasType.SCROLLABLE) {
            return;
        }

        // A pan that ends while the indicator is shown moves the selection to the column nearest
        // where the finger lifted.
        if (this.indicatorShown) {
            this.selectAt(service, x, false, false);
        }
    }

    @Override
    public boolean onScroll(@NotNull GraphService service, @NotNull MotionEvent e1, @NotNull MotionEvent e2, boolean blocked) {
        if (service.getCanvasType() == GraphCanvasType.SCROLLABLE || blocked) {
            return false;
        } else {
            // A drag makes the indicator follow the finger's x (fromTouch is true) and gives a
            // short haptic each time the nearest column changes.
            this.indicatorShown = true;
            this.selectAt(service, e2.getX(), true, true);
            return true;
        }
    }

    @NotNull
    public abstract Pair<GraphPathData, List<TextLayoutInfo>> buildRenderModel(@NotNull GraphService service);

    /** The x of the point at index: the centre of its category slot, as bars use. */
    public final float xOf(int index) {
        return centerAt(index);
    }

    @NotNull
    public PointF pointAt(int index, boolean secondary, float value) {
        float cx = this.xOf(index);
        float cy = this.yFor(value, secondary);

        return new PointF(cx, cy);
    }

    @Override
    @NotNull
    public GraphElement buildElement(@NotNull GraphService service, @NotNull EnumSet<ContentKind> invalidSet) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(invalidSet, "invalidSet");
        Pair<GraphPathData, List<TextLayoutInfo>> renderModel = this.buildRenderModel(service);
        GraphPathData pathData = renderModel.getFirst();
        List<TextLayoutInfo> valueLabels = renderModel.getSecond();
        DotMarker marker = null;
        Pair<Path, DotMarker> indicator = null;
        // The indicator is drawn only when the service's selected series is this one and a column
        // is selected. Otherwise indicatorShown is cleared, so the next onPanStart starts from the
        // hidden state.
        if (service.selectedIndex == this.seriesIndex && this.selectedIndex >= 0) {
            this.indicatorShown = true;
            Path selectedLinePath = new Path();
            GraphSize graphSize = this.getGraphLayout().getLeftAxisRenderGroup();
            float selectorSize = GraphPaints.INDICATOR_SIZE;
            float cx;
            if (this.fromTouch) {
                cx = this.touchX;
            } else {
                cx = this.xOf(this.selectedIndex);
            }

            // cx is clamped to the plot's horizontal range. For example, with width 40 and
            // totalWidth 360, a touch at x 10 draws the line at 40.
            if (cx < graphSize.width) {
                cx = graphSize.width;
            } else if (cx > graphSize.totalWidth) {
                cx = graphSize.totalWidth;
            }

            // vertical selector line with a triangle at each end
            selectedLinePath.moveTo(cx, selectorSize);
            selectedLinePath.lineTo(cx + selectorSize, graphSize.height);
            selectedLinePath.lineTo(cx - selectorSize, graphSize.height);
            selectedLinePath.lineTo(cx, selectorSize);
            selectedLinePath.lineTo(cx, graphSize.radius - selectorSize);
            selectedLinePath.lineTo(cx - selectorSize, graphSize.radius);

            selectedLinePath.lineTo(cx + selectorSize, graphSize.radius);
            selectedLinePath.lineTo(cx, graphSize.radius - selectorSize);

            // get relies on initialize having clamped selectedIndex below the value count. A null
            // value gives an indicator with no dot; otherwise the dot is a ring dot at pointAt,
            // which the stacked renderer overrides.
            Float lineValue = this.getActiveValues().get(this.selectedIndex);
            if(lineValue != null) {
                PointF coordinates = this.pointAt(this.selectedIndex, this.config.isSecondary(), lineValue);
                marker = this.createDotMarker(service, coordinates.x, coordinates.y, lineValue, true);
            }

            indicator = new Pair<>(selectedLinePath, marker);
        } else {
            this.indicatorShown = false;
        }

        return new AnimatedLineItem(pathData, indicator, valueLabels);
    }

    @NotNull
    @Override
    public GraphMargin getStyle() {
        return new GraphMargin(8, 12, 8, 0);
    }

    public final DotMarker createDotMarker(@NotNull GraphService service, float cx, float cy, float colorValue, boolean isRingDot) {
        Intrinsics.checkNotNullParameter(service, "service");
        Paint pointPaint = this.paints.pointPaint;
        // True when a colour format is set, and only then is the dot coloured by its value.
        boolean isDotColorFormatEmpty = dotStyle.dotColorFormat.length() > 0;

        if (isDotColorFormatEmpty) {
            // The colour comes from the formatter store for this value. It is applied to a copy of
            // pointPaint, so the shared paint used by dots without a format keeps its colour.
            int color = FormatterRegistry.colorForDefaults(service.formatterStore, dotStyle.dotColorFormat, colorValue, colorValue, 0.0F, 0, false, 56);

            GraphPaints graphPaints = this.paints;

            Paint polyPaint = graphPaints.pointPaint;

            Paint paint = new Paint(polyPaint);

            paint.setColor(color);

            pointPaint = paint;
        }

        return new DotMarker(new PointF(cx, cy), this.paints.radius, this.paints.ringWidth, pointPaint, isRingDot);
    }

    public final TextLayoutInfo createValueLabel(int labelIndex, float cx, float cy) {
        // layouts must hold an entry for every drawn column index. For example, with cy 200
        // and a layout height 30, the top is 170 minus LABEL_GAP.
        StaticLayout layout = this.layouts.get(labelIndex);
        float height = layout.getHeight();
        float top = cy - height - GraphPaints.LABEL_GAP;
        return new TextLayoutInfo(layout, cx, top);
    }

    public final Pair<Float, Integer> findNearestIndex(float cx) {
        GraphSize graphSize = this.getGraphLayout().getRightAxisRenderGroup();
        float labelStep = this.getGraphLayout().getLabelStep();
        // Maps a screen x to a column by rounding. For example, width 40, labelStep 20 and cx 95
        // give rint((95 - 40 - 10) / 20) = rint(2.25) = 2. The result is then clamped to the axis
        // column count.
        int index = (int) (float) Math.rint((cx - graphSize.width - labelStep / 2.0F) / labelStep);
        GraphLayoutCalculator layout = this.getGraphLayout();
        List<Float> values = this.getActiveValues();
        int selectedIndex = this.selectedIndex;
        int count = layout.getDefaultAxisStyle().count;
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }

        // The fallback order is: the value at that column; then the current selection, so touching
        // a gap keeps the indicator where it is; then the scans below. A result of (null, -1)
        // means no non-null value was found.
        Float value = CollectionsKt.getOrNull(values, index);
        if (value != null) {
            return new Pair<>(value, index);
        }

        Float selectedValue = CollectionsKt.getOrNull(values, selectedIndex);
        if (selectedValue != null) {
            return new Pair<>(selectedValue, selectedIndex);
        }

        // otherwise take the nearest non-null value after the column, then before it
        int size = values.size();
        for (int i = index; i < size; i++) {
            Float candidate = CollectionsKt.getOrNull(values, i);
            if (candidate != null) {
                return new Pair<>(candidate, i);
            }
        }

        for (int i = index; i >= 0; i--) {
            Float candidate = CollectionsKt.getOrNull(values, i);
            if (candidate != null) {
                return new Pair<>(candidate, i);
            }
        }

        return new Pair<>(null, -1);
    }

    public final void selectAt(GraphService service, float touchX, boolean fromTouch, boolean doHaptic) {
        Pair<Float, Integer> nearest = findNearestIndex(touchX);
        int nearestIndex = nearest.getSecond();
        Float nearestValue = nearest.getFirst();

        // touchX and fromTouch are stored even when no column is found, so later builds and
        // onAnimationFinished use the latest touch.
        this.fromTouch = fromTouch;
        this.touchX = touchX;

        if (nearestIndex < 0) {
            return;
        }

        // doHaptic is true only from onScroll, so the short haptic marks column changes during a
        // drag.
        if (this.selectedIndex != nearestIndex && doHaptic) {
            service.performHaptic(PressDuration.SHORT);
        }

        this.selectedIndex = nearestIndex;
        this.showValueLabel(service, nearestIndex, nearestValue, true);
        EnumSet type = EnumSet.of(ContentKind.INDICATOR);
        Intrinsics.checkNotNullExpressionValue(type, "of(GraphInvalidType.INDICATOR)");
        this.setInvalidTypes(type);
    }

    public final void showValueLabel(GraphService service, int index, Float value, boolean animated) {
        // The axis labels list must have an entry at index. The overlay pairs this column label
        // with the formatted value.
        String label = this.getGraphLayout().getDefaultAxisStyle().labels.get(index);
        service.setOverlayItem(new ValueLabel(animated, this.formatLabel(service, index, value), label));
    }

    public final boolean shouldDrawLabels() {
        // Per-point labels are drawn only when both sameColumn (set by handleItem) and
        // labelsEnabled (set by initialize) hold.
        return this.sameColumn && this.labelsEnabled;
    }

    @Override
    public void onAnimationFinished(@NotNull GraphService service) {
        // After an animation, the overlay label is recomputed from the stored touchX so it matches
        // the values the animation ended on. The value passed on may be null if that column is
        // empty.
        if (this.indicatorShown) {
            Pair<Float, Integer> nearest = this.findNearestIndex(this.touchX);
            if (nearest.getSecond() < 0) {
                return;
            }
            Float nearestValue = CollectionsKt.getOrNull(this.getActiveValues(), nearest.getSecond());

            this.showValueLabel(service, nearest.getSecond(), nearestValue, true);
        }
    }

    @Override
    public void initialize(@NotNull GraphService service, @NotNull GraphLayoutCalculator layout, boolean animated) {
        super.initialize(service, layout, animated);
        this.fromTouch = false;
        this.labelsEnabled = service.syncEnabled;
        List<Float> values = this.getActiveValues();
        boolean isEmpty = true;
        Iterator<Float> iterator = values.iterator();
        while (iterator.hasNext()) {
            Float floatStartingElement = iterator.next();
            if (floatStartingElement != null) {
                isEmpty = false;
                break;
            }
        }

        // With no non-null value, any selection is dropped. Otherwise selectedIndex is clamped to
        // the last index; for example, a selection of 9 with 5 values becomes 4.
        if (isEmpty) {
            this.selectedIndex = -1;
            service.setOverlayItem(ValueLabel.EMPTY);
        } else {
            if (this.selectedIndex >= values.size()) {
                this.selectedIndex = values.size() - 1;
            }
        }

        // When per-point labels are off, the kept selection is shown in the overlay, animated only
        // when this initialize call itself is not animated.
        if (this.selectedIndex >= 0 && !this.labelsEnabled) {
            Float selectedValue = CollectionsKt.getOrNull(this.getActiveValues(), this.selectedIndex);
            if (selectedValue != null) {
                this.showValueLabel(service, this.selectedIndex, selectedValue, !animated);
            }
        }
    }
}
