/*
 * Draws one series' bars as a graph element in three passes: drawBase fills the bars, drawOverlay
 * erases the area around the rounded row bounds with a DST_OUT paint, and drawTop draws the
 * prepared text layouts. The constructor builds all paths once: a combined bar path when there is
 * exactly one paint, and a gap mask when bounds are given. interpolate blends geometry between two
 * elements and returns a new element, so every animation frame rebuilds these paths.
 */
package chart.bar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.graph.view.GraphService;
import app.graph.view.InterpolatorsKt;

import graphs.GraphElement;
import graphs.TextLayoutInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import util.DpUtils;

public final class BarDrawable extends GraphElement {
    /**
     * Non-null only when exactly one paint was given; drawBase then fills it in one call instead
     * of looping over rects.
     */
    public final Path barPath;
    public final float cornerRadius;
    public final Paint clearPaint;
    /**
     * Outer rectangles, one per row, that the overlay mask rounds; empty for series that round
     * bars themselves or not at all.
     */
    public final List<RectF> bounds;
    public final List<TextLayoutInfo> labels;
    /**
     * Null when bounds is empty, which makes drawOverlay draw nothing.
     */
    public final Path gapPath;
    /**
     * With more than one paint, paint i colours rect i; a rect with no paint at its index is not
     * drawn.
     */
    public final List<Paint> paints;
    public final List<RectF> rects;
    public final boolean rounded;

    public BarDrawable(String groupId, List<? extends RectF> rects, List<TextLayoutInfo> labels, List<? extends Paint> paintList, List<? extends RectF> bounds, float cornerRadius, boolean rounded) {
        super(groupId);
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(paintList, "paintList");
        this.rects = (List<RectF>) rects;
        this.labels = labels;
        this.paints = (List<Paint>) paintList;
        this.bounds = (List<RectF>) bounds;
        this.cornerRadius = cornerRadius;
        this.rounded = rounded;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; DST_OUT removes existing pixels wherever this paint
        // draws, whatever its color.
        this.clearPaint = new Paint(1);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // With a single paint all bars are drawn as one path
        boolean singlePaint = this.paints.size() == 1;
        if (singlePaint) {
            Path combined = new Path();
            for (RectF rect : rects) {
                if (this.bounds.isEmpty() && this.rounded) {
                    // Without bounds each rounded bar is rounded here. Otherwise bars stay square,
                    // and with bounds the overlay mask rounds them.
                    combined.addRoundRect(rect, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
                } else {
                    combined.addRect(rect, Path.Direction.CCW);
                }
            }
            this.barPath = combined;
        } else {
            this.barPath = null;
        }
        Path gap = null;
        boolean hasBounds = !this.bounds.isEmpty();
        if (hasBounds) {
            // Area around the rounded bounds, cleared to round off the bar ends
            Path mask = new Path();
            Path bars = new Path();
            // Union grows each bound outward by this small border on every side. For example,
            // (100,50,300,80) becomes (98,48,302,82).
            RectF border = new RectF(-2.0f, -2.0f, 2.0f, 2.0f);
            for (RectF bound : this.bounds) {
                RectF expanded = new RectF(bound);
                expanded.union(bound.left + border.left, bound.top + border.top, bound.right + border.right, bound.bottom + border.bottom);
                // The enlarged rectangles and the rounded rectangles are collected separately, so
                // one difference at the end cuts every row at once.
                mask.addRect(expanded, Path.Direction.CCW);
                bars.addRoundRect(bound, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
            }
            // Subtracting the rounded bounds leaves only the 2 px border and the corner slivers
            // outside each rounded row, which are the pixels to erase.
            mask.op(bars, Path.Op.DIFFERENCE);
            gap = mask;
        }
        this.gapPath = gap;
    }

    @Override // graphs.GraphElement
    public GraphElement interpolate(float value, GraphElement other) {
        // other must be a BarDrawable; any other element type throws ClassCastException here.
        BarDrawable barDrawable = (BarDrawable) other;
        List<RectF> rects = InterpolatorsKt.lerpRectList(value, this.rects, barDrawable.rects);
        List<RectF> bounds = InterpolatorsKt.lerpRectList(value, this.bounds, barDrawable.bounds);
        // Geometry is blended, but the paints are the target's, so colors switch to the target
        // without blending. Labels are replaced by EmptyList.INSTANCE, and radius and rounding are kept from
        // this element.
        return new BarDrawable(this.groupId, rects, EmptyList.INSTANCE, barDrawable.paints, bounds, this.cornerRadius, this.rounded);
    }

    @Override // graphs.GraphElement
    public void drawBase(GraphService service, Canvas canvas) {
        Path barPath = this.barPath;
        if (barPath != null) {
            // first() finds a paint here because barPath is only built when paints held exactly
            // one entry at construction.
            canvas.drawPath(barPath, CollectionsKt.first(this.paints));
            return;
        }
        int index = 0;
        for (RectF rect : this.rects) {
            // getOrNull lets the rect and paint lists differ in length: rects past the end of
            // paints are skipped instead of throwing.
            Paint paint = CollectionsKt.getOrNull(this.paints, index);
            if (paint != null) {
                if (this.rounded) {
                    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint);
                } else {
                    canvas.drawRect(rect, paint);
                }
            }
            index++;
        }
    }

    @Override // graphs.GraphElement
    public void drawOverlay(GraphService service, Canvas canvas) {
        Path gapPath = this.gapPath;
        if (gapPath != null) {
            // Because clearPaint erases with DST_OUT, this only rounds the bars if they were
            // already drawn to the same canvas before this call.
            canvas.drawPath(gapPath, this.clearPaint);
        }
    }

    @Override // graphs.GraphElement
    public void drawTop(GraphService service, Canvas canvas) {
        // After interpolate the labels list is empty, so animation frames draw no labels.
        DpUtils.drawTextLayouts(this.labels, canvas);
    }
}
