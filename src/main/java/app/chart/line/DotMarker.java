/*
 * Holds one dot of a graph (centre, radius, ring width, paint and style flag) and draws it as two
 * concentric circles: one in its own paint and one in the shared GraphPaints.RING_PAINT.
 */
package app.chart.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DotMarker {
    @NotNull
    public final PointF center;
    public final float radius;
    public final float ringWidth;
    @NotNull
    public final Paint paint;
    public final boolean ring;

    public final void draw(@NotNull Canvas canvas) {
        // With radius 6 and ringWidth 2, a ring dot paints RING_PAINT at radius 6 and then its own
        // paint at 5 on top. A plain dot paints its own paint at 6 and RING_PAINT at 4. Math.max
        // keeps the inner radius from going below 0.
        if (this.ring) {
            float inner = Math.max(this.radius - this.ringWidth / 2.0F, 0.0F);
            canvas.drawCircle(this.center.x, this.center.y, this.radius, GraphPaints.RING_PAINT);
            canvas.drawCircle(this.center.x, this.center.y, inner, this.paint);
        } else {
            float inner = Math.max(this.radius - this.ringWidth, 0.0F);
            canvas.drawCircle(this.center.x, this.center.y, this.radius, this.paint);
            canvas.drawCircle(this.center.x, this.center.y, inner, GraphPaints.RING_PAINT);
        }
    }

    public DotMarker(@NotNull PointF center, float radius, float ringWidth, @NotNull Paint paint, boolean ring) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.center = center;
        this.radius = radius;
        this.ringWidth = ringWidth;
        this.paint = paint;
        this.ring = ring;
    }
}
