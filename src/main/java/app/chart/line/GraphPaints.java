/*
 * Builds the line, area and dot paints of one series from its color and DotStyle, with sizes
 * scaled by one dp in pixels; all series share the static ring paint. applyAlpha dims or restores
 * a series on its existing paints, keeping the area at the same fraction of the line's alpha.
 */
package app.chart.line;

import android.graphics.Paint;

import app.graph.view.GraphColors;
import graphs.LabelPaints;
import util.ViewListUtils;

/**
 * Paints of one line or area series in its palette color: the line stroke, the translucent area
 * fill and the dot fill. Sizes from the DotStyle are in dp; the dot size is its diameter.
 */
public final class GraphPaints extends LabelPaints {
    public static final float LABEL_PADDING = ViewListUtils.toFloatDp(4);
    public static final float LABEL_GAP = ViewListUtils.toFloatDp(4);
    public static final float INDICATOR_SIZE = ViewListUtils.toFloatDp(12);
    /** Alpha of the area fill at full emphasis. */
    public static final int AREA_ALPHA = 51;
    /** Fill in the graph background color, cut out of or around a dot. */
    public static final Paint RING_PAINT;

    static {
        // backgroundColor is read once, when the class loads, so the ring paint keeps that color
        // for the life of the process.
        Paint paint = helper.newPaint(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(GraphColors.backgroundColor);
        RING_PAINT = paint;
    }

    public final Paint linePaint;
    public final Paint areaPaint;
    public final Paint pointPaint;
    public final float radius;
    public final float ringWidth;

    public GraphPaints(int color, DotStyle dotStyle) {
        float dp = ViewListUtils.toFloatDp(1);
        // Example: when toFloatDp(1) returns 2, a lineWidth of 1.5 and a dotSize of 8 give a 3 px
        // stroke and an 8 px radius.
        this.ringWidth = dotStyle.lineWidth * dp;
        this.radius = dotStyle.dotSize * dp / 2.0f;
        this.linePaint = helper.newPaint(null);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeWidth(this.ringWidth);
        this.linePaint.setColor(color);
        this.areaPaint = helper.newPaint(null);
        this.areaPaint.setStyle(Paint.Style.FILL);
        this.areaPaint.setColor(color);
        // Set after setColor, which also sets alpha from the color, so the area always starts at
        // AREA_ALPHA.
        this.areaPaint.setAlpha(AREA_ALPHA);
        this.pointPaint = helper.newPaint(null);
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.pointPaint.setColor(color);
    }

    /** Sets the emphasis alpha from alphaFor on the line and dots, and in proportion on the area. */
    public void applyAlpha(boolean sameColumn, int alpha) {
        this.linePaint.setAlpha(alpha);
        this.pointPaint.setAlpha(alpha);
        // Integer division: alpha 255 keeps 51, and alpha 128 gives 51 * 128 / 255 = 25.
        this.areaPaint.setAlpha(AREA_ALPHA * alpha / 255);
    }
}
