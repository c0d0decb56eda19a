/*
 * Turns the active values of one series into a pie. initialize converts the values into clockwise
 * angle ranges, touch callbacks map a screen point back to one of those ranges, and buildElement
 * turns ranges, selection and formatted values into a PieRenderModel. sliceRanges is shared state,
 * so initialize must run before selecting or building, and each position in it matches the same
 * position in getActiveValues and in the palette. selectSliceAt reports a hit through
 * service.selectIndex, while handleItem stores the chosen index in selectedIndex, which
 * buildElement reads to pull out, shift and label the selected slice.
 */
package pie;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Range;
import android.view.MotionEvent;

import com.brabelia.horizonapp.generated.graphs.GraphPieConfig;
import com.brabelia.horizonapp.generated.graphs.GraphPieRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;

import app.graph.view.ContentKind;
import app.graph.view.GraphService;
import app.graph.view.TextLayoutHelper;

import app.platform.PressDuration;

import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;

import graphs.GraphElement;
import graphs.GraphSeries;
import graphs.TextLayoutInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class PieSeries extends GraphSeries<GraphPieConfig, GraphPieRenderModel> {
    public final PieStyle style = new PieStyle();
    /**
     * -1 means no slice is selected; handleItem is the only method here that changes it.
     */
    public int selectedIndex = -1;

    /**
     * One range per active value, in degrees within 0..360, filled by initialize; while it is
     * still empty, every touch resolves to -1.
     */
    public List<Range<Float>> sliceRanges = EmptyList.INSTANCE;

    /**
     * Set by a tap and cleared at pan end; while it is set, scroll events keep moving the
     * selection under the finger.
     */
    public boolean longPressed;
    public boolean isRecentIndex;
    public boolean updateRecentIndex;

    public PieSeries(GraphService chart, int graphIndex, int seriesIndex, GraphPieConfig seriesConfig) {
        super(chart, graphIndex, seriesIndex, seriesConfig);
    }

    @Override public boolean shouldUpdateLabels(GraphService service) {
        return false;
    }

    @Override
    public GraphRenderModelType getRenderModelType() {
        return GraphRenderModelType.PIE;
    }

    @Override
    public void initialize(GraphService service, GraphLayoutCalculator layoutCalculator, boolean isInitial) {
        super.initialize(service, layoutCalculator, isInitial);
        // Only positive values count toward the total, so null, zero and negative values take no
        // share of the circle, and no division happens when nothing is positive.
        float total = 0;

        for (Float v : getActiveValues()) {
            if (v != null && !(v <= 0)) {
                total += v;
            }
        }

        // Ranges are laid out from 360 degrees downward, each ending where the previous one began;
        // for values 1 and 3 the total is 4, giving [270, 360] and then [0, 270].
        float begin = 360f;

        List<Range<Float>> sliceRanges = new ArrayList<>();

        for (Float v : getActiveValues()) {
            if (v != null && !(v <= 0)) {
                float angle = v / total * 360;
                float nextBegin = begin - angle;
                sliceRanges.add(new Range<>(nextBegin, begin));

                begin = nextBegin;
            } else {
                // A skipped value still gets an empty range at the current angle, so list
                // positions stay aligned with value indices.
                sliceRanges.add(new Range<>(begin, begin));
            }
        }

        this.sliceRanges = sliceRanges;
    }

    @Override
    public boolean onTap(GraphService service, MotionEvent e) {
        // A tap starts a drag-select: the flag lets later scroll events keep selecting, and the
        // long-press haptic fires before the first selection.
        longPressed = true;
        service.performHaptic(PressDuration.LONG_PRESS);
        selectSliceAt(service, e.getX(), e.getY());
        return true;
    }

    /**
     * Only the second event's position is used; without a preceding tap the scroll is returned as
     * unhandled.
     */
    @Override public boolean onScroll(GraphService service, MotionEvent e1, MotionEvent e2, boolean scrollingVertically) {
        if (longPressed) {
            selectSliceAt(service, e2.getX(), e2.getY());
            return true;
        } else {
            longPressed = false;
            return false;
        }
    }

    @Override public void onPanStart(GraphService service, float x, float y) {
        selectSliceAt(service, x, y);
    }

    @Override public void onPanEnd(GraphService service, float velY, float velX) {
        if (longPressed) {
            longPressed = false;
        }
    }

    public final void selectSliceAt(GraphService service, float x, float y) {
        RectF bounds = getPieBounds();

        PointF center = new PointF(bounds.centerX(), bounds.centerY());
        PointF point = new PointF(x, y);

        // atan2 with the y difference negated gives a counterclockwise angle in (-π, π] with y
        // pointing up. A point straight below the centre gives -π/2 and so 90 degrees; a point
        // straight to the right gives 0, which the else branch turns into 360.
        double a = point.x - center.x;
        double b = point.y - center.y;
        double angle = Math.atan2(-b, a);

        // Convert to a clockwise angle from the positive x axis, as used by Canvas.drawArc
        if (angle < 0) {
            angle = Math.abs(angle);
        } else {
            angle = Math.PI * 2 - angle;
        }

        float degrees = (float) Math.toDegrees(angle);
        int sliceIndex = -1;

        int i = 0;
        // The first containing range wins, and Range.contains includes both ends, so a point on a
        // shared boundary selects the earlier index.
        for (Range<Float> sliceDegrees : sliceRanges) {
            if (sliceDegrees.contains(degrees)) {
                sliceIndex = i;
                break;
            }
            i++;
        }

        // The index goes to the service instead of being stored here, and -1 for a miss is passed
        // on as well.
        service.selectIndex(sliceIndex);
    }

    @Override
    public void handleItem(GraphService service, int index, boolean isRecentIndex, boolean updateRecentIndex) {
        this.isRecentIndex = isRecentIndex;
        this.updateRecentIndex = updateRecentIndex;

        // A negative index clears the selection, but the haptic and the setInvalidTypesDefault
        // call happen only if a slice was selected.
        if (index < 0) {
            if (this.selectedIndex != -1) {
                service.performHaptic(PressDuration.SHORT);
                this.selectedIndex = -1;
                setInvalidTypesDefault(this, null, 1, null);
            }
        } else {
            Range<Float> range = CollectionsKt.getOrNull(sliceRanges, index);
            // An index past sliceRanges is ignored, as is the index already selected, so dragging
            // within one slice fires no repeated haptics.
            if (range != null && this.selectedIndex != index) {
                service.performHaptic(PressDuration.SHORT);
                this.selectedIndex = index;
                setInvalidTypesDefault(this, null, 1, null);
            }
        }
    }

    @Override public GraphElement buildElement(GraphService service, EnumSet<ContentKind> contentKinds) {
        // One fill paint per value index, coloured from the service palette by position; each
        // slice later looks up its paint by the same index.
        Map<Integer, Paint> fillPaints = new LinkedHashMap<>();

        int i = 0;
        for (Float v : getActiveValues()) {
            int color = service.paletteColor(i);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            fillPaints.put(i, paint);
            i++;
        }

        List<PieSlice> slices = new ArrayList<>();
        List<TextLayoutInfo> labels = new ArrayList<>();

        i = 0;
        RectF bounds = getPieBounds();
        GraphSize size = getGraphLayout2().getPlotSize();
        // Style sizes are scaled by the shorter plot side relative to PieStyle.pieDiameter and
        // held at a lower limit; when that side equals pieDiameter, scale is 1 and highlightOffset
        // equals labelOffsetLarge. The two label widths end up as text sizes.
        float scale = Math.min(size.totalWidth, size.totalHeight) / PieStyle.pieDiameter;
        float highlightOffset = Math.max(scale * PieStyle.labelOffsetLarge, PieStyle.minGap);
        float innerRadius = Math.max(scale * PieStyle.innerRadius, PieStyle.gapWidth);
        float labelWidth = Math.max(scale * PieStyle.labelWidth, PieStyle.labelPadding);
        float smallLabelWidth = Math.max(scale * PieStyle.labelWidthSmall, PieStyle.labelPadding);

        PieSlice selectedSlice = null;

        for (Range<Float> sliceRange : sliceRanges) {
            boolean selected = selectedIndex == i;
            Float startAngle = sliceRange.getLower();
            Float endAngle = sliceRange.getUpper();

            PointF offset = null;

            if (selected) {
                float sweepAngle = endAngle - startAngle;

                // A slice spanning the whole circle gets no offset, since it has no direction to
                // move in.
                if (sweepAngle < 360) {
                    float angle = startAngle + sweepAngle / 2;
                    // The midpoint is reduced to its quadrant, and the quadrant picks the signs
                    // and whether cos and sin swap, which equals highlightOffset times (cos, sin)
                    // of the full angle in y-down space; a 135 degree midpoint gives a = 45 and an
                    // offset of about (-0.707, 0.707) × highlightOffset.
                    double a = Math.toRadians(angle % 90);
                    float cosine = (float) (highlightOffset * Math.cos(a));
                    float sine = (float) (highlightOffset * Math.sin(a));

                    if (angle >= 0 && angle < 90) {
                        offset = new PointF(cosine, sine);
                    } else if (angle >= 90 && angle < 180) {
                        offset = new PointF(-sine, cosine);
                    } else if (angle >= 180 && angle < 270) {
                        offset = new PointF(-cosine, -sine);
                    } else if (angle >= 270 && angle < 360) {
                        offset = new PointF(sine, -cosine);
                    } else {
                        // Reached for a midpoint of exactly 360, such as the empty range left at
                        // 360 by a leading skipped value.
                        offset = new PointF(0, 0);
                    }
                }
            }

            // Every slice shares the same outer bounds and the same inner rectangle, inset by
            // innerRadius.
            RectF innerRect = style.inset(bounds, innerRadius);

            final PieSlice slice = new PieSlice(
                bounds,
                innerRect,
                startAngle,
                endAngle - startAngle,
                offset,
                fillPaints.get(i)
            );

            // The selected slice stays out of the list and is passed as the model's highlight
            // instead.
            if (selected) {
                selectedSlice = slice;
            } else {
                slices.add(slice);
            }

            i++;
        }

        if (selectedIndex >= 0) {
            // Labels are shown only when some value is present and not every value is zero
            boolean hasData = false;

            List<Float> values = getActiveValues();
            if (!values.isEmpty()) {
                boolean allNull = true;
                for (Float datum : values) {
                    if (datum != null) {
                        allNull = false;
                        break;
                    }
                }

                if (!allNull) {
                    boolean allZero = true;
                    for (Float datum : values) {
                        if (datum == null || datum != 0f) {
                            allZero = false;
                            break;
                        }
                    }
                    hasData = !allZero;
                }
            }

            if (hasData) {
                // getOrNull gives null when selectedIndex lies past the values, and that null is
                // handed to the formatter.
                Float value = CollectionsKt.getOrNull(getActiveValues(), selectedIndex);

                String valueText = service.formatterStore.format(config.getFormat(), value);

                TextLayoutInfo valueLabel;

                // With a percent format two labels are built: the percentage above the centre and
                // the raw value in parentheses below it.
                if (config.getPercentFormat() != null) {
                    double sum = 0;

                    for (Float datum : getActiveValues()) {
                        sum += datum == null ? 0 : datum;
                    }

                    // The sum adds every non-null value, negatives included; for values 1 and 3
                    // with index 1 selected, percent is 3 / 4 × 100 = 75.
                    Double percent = value == null ? null : (value / sum) * 100;
                    String percentText = service.formatterStore.format(config.getPercentFormat(), percent);

                    TextLayoutHelper textLayoutHelper = TextLayoutHelper.INSTANCE;

                    StaticLayout largeLayout = textLayoutHelper.buildLayout(
                        style.createLabelPaint(labelWidth), percentText, getGraphLayout2().getPlotSize().depth - innerRadius * 2,
                        2
                    );
                    StaticLayout smallLayout = textLayoutHelper.buildLayout(
                        style.createLabelPaint(smallLabelWidth), "(" + valueText + ")", getGraphLayout2().getPlotSize().depth - innerRadius * 2,
                        2
                    );

                    // Its top sits one layout height above the centre, so its bottom meets the top
                    // of the value label.
                    labels.add(
                        new TextLayoutInfo(largeLayout, bounds.centerX(), bounds.centerY() - largeLayout.getHeight())
                    );

                    valueLabel = new TextLayoutInfo(smallLayout, bounds.centerX(), bounds.centerY());
                } else {
                    TextPaint paint = style.createLabelPaint(labelWidth);
                    float maxWidth = getGraphLayout2().getPlotSize().depth - innerRadius * 2;
                    float textWidth = paint.measureText(valueText);
                    // The layout width is the measured text width, capped at the plot depth minus
                    // the inner diameter only when that cap is positive.
                    float width = textWidth >= maxWidth && maxWidth > 0 ? maxWidth : textWidth;

                    // At most two lines, with the end ellipsized when the text runs longer.
                    StaticLayout layout = StaticLayout.Builder.obtain(valueText, 0, valueText.length(), paint, (int) width)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                        .setLineSpacing(0.0f, 1.0f)
                        .setMaxLines(2)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setIncludePad(true)
                        .build();

                    // Raised by half its height so the single label is centred vertically on the
                    // pie.
                    valueLabel = new TextLayoutInfo(
                        layout, bounds.centerX(), bounds.centerY() - layout.getHeight() / 2f
                    );
                }

                labels.add(valueLabel);
            }
        }

        return new PieRenderModel(slices, selectedSlice, labels);
    }

    /**
     * A square of side min(totalWidth, totalHeight) with its left edge at size.width and vertical
     * centre at size.height + size.radius / 2, then inset on every side.
     */
    public final RectF getPieBounds() {
        GraphSize size = getGraphLayout2().getPlotSize();
        float pieDiameter = Math.min(size.totalWidth, size.totalHeight);
        float radius = pieDiameter / 2;

        RectF bounds = new RectF(
            size.width,
            size.height + size.radius / 2 - radius,
            size.width + pieDiameter,
            size.height + size.radius / 2 + radius
        );

        // The inset uses the same formula as highlightOffset in buildElement, so a selected slice
        // pushed outward by that offset stays within the uninset square.
        return style.inset(bounds, Math.max(pieDiameter / PieStyle.pieDiameter * PieStyle.labelOffsetLarge, PieStyle.minGap));
    }
}
