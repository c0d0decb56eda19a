/*
 * Holds one scatter bubble: its center, radius, paint and dimmed flag. The constructor also builds
 * a Path from three rectangles along the bubble's edges, sized from maskOffset; path is the only
 * field that can be reassigned.
 */
package app.graph.scatter;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import graph.layout.GraphPadding;

public final class PointMarker {

    public final float radius;
    public final Paint paint;
    public final GraphPadding maskOffset;
    public Path path;
    public final PointF pos;
    public final boolean dimmed;

    public PointMarker(PointF pos, float radius, Paint paint, GraphPadding maskOffset, boolean dimmed) {
        // Null pos, paint or maskOffset is rejected before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pos, "pos");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "paint");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(maskOffset, "maskOffset");

        this.pos = pos;
        this.radius = radius;
        this.paint = paint;
        this.maskOffset = maskOffset;
        this.dimmed = dimmed;

        Paint shadingPaint = new Paint(1);
        shadingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.path = new Path();

        // Each rectangle lies inside the bubble's bounding square. The bottom strip is
        // maskOffset.right tall, the left strip is maskOffset.left wide and the right strip is
        // maskOffset.top wide, so zero offsets give rectangles with no area.
        this.path.addRect(new RectF(this.pos.x - radius, (this.pos.y + radius) - maskOffset.right, this.pos.x + radius, this.pos.y + radius), Path.Direction.CCW);
        this.path.addRect(new RectF(this.pos.x - radius, this.pos.y - radius, (this.pos.x - radius) + maskOffset.left, this.pos.y + radius), Path.Direction.CCW);
        this.path.addRect(new RectF((this.pos.x + radius) - maskOffset.top, this.pos.y - radius, this.pos.x + radius, this.pos.y + radius), Path.Direction.CCW);

    }

    /** Default-argument bridge: bit 0x10 of the mask resets {@code dimmed} to false. */
    public PointMarker(PointF pos, float radius, Paint paint, GraphPadding maskOffset, boolean dimmed, int defaultsMask) {
        // Example: ScatterGraphComponent passes mask 16. That sets bit 0x10, so its markers always
        // get dimmed false.
        this(pos, radius, paint, maskOffset, (defaultsMask & 0x10) != 0 ? false : dimmed);
    }


}
