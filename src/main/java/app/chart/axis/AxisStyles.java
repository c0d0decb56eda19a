/*
 * Builds the shared paints and dp-based sizes that axis code reads, once, when the class loads.
 * These are a base label paint, centered and right-aligned variants of it, a stroke paint for axis
 * lines, and the spacing constants used in layout.
 */
package app.chart.axis;

import android.graphics.Paint;
import android.text.TextPaint;

import app.graph.view.GraphColors;

import graphs.LabelPaints;

import util.ViewListUtils;

public final class AxisStyles {
    public static final AxisStyles instance = new AxisStyles();

    static public final float maxLabelWidth;
    static public final float minLabelWidth;
    static public final float largeLabelWidth;
    static public final float labelSpacing;
    static public final float labelOffset;
    static public final float axisLineWidth;
    static public final float halfLineWidth;
    static public final float tickLength;
    static public final float borderWidth;
    public static final TextPaint labelPaint;
    public static final TextPaint rightLabelPaint;
    public static final TextPaint centerLabelPaint;
    public static final Paint linePaint;

    static {
        LabelPaints.ContrastHelper helper = LabelPaints.helper;

        TextPaint textPaint = helper.newTextPaint(null);
        textPaint.setColor(GraphColors.tickColor);
        textPaint.setTextSize(ViewListUtils.toFloatDp(10));
        labelPaint = textPaint;

        // The variants are made after labelPaint is assigned because each is created with
        // labelPaint as its base; only the alignment is changed afterwards.
        TextPaint textPaintCenter = helper.newTextPaint(labelPaint);
        textPaintCenter.setTextAlign(Paint.Align.CENTER);
        centerLabelPaint = textPaintCenter;

        TextPaint textPaintRight = helper.newTextPaint(labelPaint);
        textPaintRight.setTextAlign(Paint.Align.RIGHT);
        rightLabelPaint = textPaintRight;


        Paint paint = helper.newPaint(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(GraphColors.gridColor);
        paint.setStrokeWidth(ViewListUtils.toFloatDp(1));
        linePaint = paint;

        // The width is read back from the paint so that line-extent math matches the real stroke;
        // halfLineWidth shifts a horizontal stroke so that its top edge lands on the target y.
        axisLineWidth = linePaint.getStrokeWidth();
        halfLineWidth = axisLineWidth / 2;

        labelSpacing = ViewListUtils.toFloatDp(8);
        labelOffset = ViewListUtils.toFloatDp(4);
        tickLength = ViewListUtils.toFloatDp(6);
        maxLabelWidth = ViewListUtils.toFloatDp(40);
        largeLabelWidth = ViewListUtils.toFloatDp(80);
        minLabelWidth = ViewListUtils.toFloatDp(50);

        borderWidth = ViewListUtils.toFloatDp(1);
    }

    /**
     * No instances exist besides the static instance field, and every member is static.
     */
    private AxisStyles() {
    }
}
