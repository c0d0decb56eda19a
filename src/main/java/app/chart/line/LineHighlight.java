/*
 * One anti-aliased paint is built when the class loads and shared by every graph; FILL_AND_STROKE
 * with a 1 dp stroke lets it draw both the line and the solid triangles.
 */
package app.chart.line;

import android.graphics.Paint;

import app.graph.view.GraphColors;
import util.ViewListUtils;

/**
 * Paint of the selector drawn over a line or area graph at the selected column: a thin vertical
 * line with a filled triangle at each end.
 */
public final class LineHighlight {
    public static final Paint highlightPaint;

    static {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(ViewListUtils.toFloatDp(1));
        paint.setColor(GraphColors.tickColor);
        highlightPaint = paint;
    }
}
