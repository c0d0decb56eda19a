/*
 * Pairs a per-series fill paint with one static DST_OUT mask paint shared by all series; drawing
 * with the mask erases destination pixels by the mask's alpha, whatever its colour.
 */
package app.graph.scatter;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Paints of the scatter points: a fill in the series colour, and the shared mask paint that cuts
 * the overflow strips of a point out of what is already drawn.
 */
public final class PointPaints {
    public static final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointPaints(int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }
}
