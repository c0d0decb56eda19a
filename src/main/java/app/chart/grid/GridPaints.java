/*
 * Builds three shared stroke paints once, in the static initializer, for grid drawing. Two use the
 * legend border colour, one of them dashed, and a third uses the overlay colour; all are 1 dp
 * wide. The fields are static and non-final, so a change made through one holder is seen by every
 * drawable using them.
 */
package app.chart.grid;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.graph.view.GraphColors;

import graphs.LabelPaints;

import util.ViewListUtils;
import util.ProtoUtilKt;

public final class GridPaints {

    public static final GridPaints INSTANCE = new GridPaints();

    public static Paint dashedGridPaint;

    public static Paint gridPaint;

    public static Paint quadrantPaint;

    static {
        dashedGridPaint = LabelPaints.helper.newPaint(null);
        dashedGridPaint.setStyle(Paint.Style.STROKE);

        // Define a dashed line pattern
        dashedGridPaint.setColor(GraphColors.legendBorderColor);
        // Dash and gap are both 4 dp, giving an even on/off pattern, and phase 0 starts the
        // pattern with a dash.
        DashPathEffect dashPath = new DashPathEffect(new float[]{
                ViewListUtils.toFloatDp(4), // Width of the dash
                ViewListUtils.toFloatDp(4)  // Spacing between dashes
        }, 0);
        dashedGridPaint.setPathEffect(dashPath);
        dashedGridPaint.setStrokeWidth(ProtoUtilKt.dpToPx(1.0f));

        // Plain
        gridPaint = LabelPaints.helper.newPaint(null);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(GraphColors.legendBorderColor);
        gridPaint.setStrokeWidth(ProtoUtilKt.dpToPx(1.0f));

        // Quadrant
        quadrantPaint = LabelPaints.helper.newPaint(null);
        quadrantPaint.setStyle(Paint.Style.STROKE);
        quadrantPaint.setColor(GraphColors.overlayColor);
        quadrantPaint.setStrokeWidth(ProtoUtilKt.dpToPx(1.0f));
    }

}
