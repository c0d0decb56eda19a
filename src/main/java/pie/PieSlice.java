/*
 * One wedge of the pie as drawn: outer and inner rectangles, angles in degrees as Canvas.drawArc
 * takes them, an optional shift and a fill paint. draw paints the wedge and then covers its inner
 * part with the shared white paint, leaving a ring segment.
 */
package pie;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import util.LerpUtils;

public final class PieSlice {
    public final RectF outerBounds;
    public RectF innerBounds;
    public final float startAngle;
    public final float sweepAngle;
    public final PointF offset;
    public final Paint fillPaint;

    public PieSlice(RectF rect, RectF innerRect, float startAngle, float sweepAngle, PointF offset, Paint fillPaint) {
        this.outerBounds = rect;
        this.innerBounds = innerRect;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.offset = offset;
        this.fillPaint = fillPaint;
    }

    public final void draw(Canvas canvas) {
        // The shift is wrapped in save and restore so it does not carry into later drawing.
        if (offset != null) {
            canvas.save();
            canvas.translate(offset.x, offset.y);
        }

        if (sweepAngle != 0) {
            canvas.drawArc(outerBounds, startAngle, sweepAngle, true, fillPaint);

            // The white wedge reaches 5 degrees past each edge, so the inner part is covered right
            // up to both sides of the slice.
            canvas.drawArc(
                innerBounds, startAngle - 5, sweepAngle + 10, true,
                PieStyle.highlightPaint
            );
        }

        if (offset != null) {
            canvas.restore();
        }
    }

    /**
     * Bounds and paint come from the argument and the offset is dropped, so blended slices are
     * drawn unshifted; only the two angles go through LerpUtils.lerp.
     */
    public final PieSlice lerp(float animFactor, PieSlice oldSlice) {
        return new PieSlice(
            oldSlice.outerBounds,
            oldSlice.innerBounds,
            LerpUtils.lerp(oldSlice.startAngle, startAngle, animFactor, startAngle),
            LerpUtils.lerp(oldSlice.sweepAngle, sweepAngle, animFactor, sweepAngle),
            null,
            oldSlice.fillPaint
        );
    }
}
