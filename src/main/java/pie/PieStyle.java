/*
 * Supplies the sizes and paints for drawing the pie. The dp sizes are made once through
 * ViewListUtils.toFloatDp; PieSeries scales some against pieDiameter and uses others as lower
 * limits. highlightPaint is the white fill PieSlice draws over each slice's inner part, and
 * labelPaint is the centred base for label text.
 */
package pie;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import kotlin.jvm.internal.DefaultConstructorMarker;

import graphs.LabelPaints;

import util.ViewListUtils;

import app.graph.view.GraphColors;

public final class PieStyle extends LabelPaints {
    public final TextPaint createLabelPaint(float textSize) {
        TextPaint paint = labelPaint;
        // A new paint is returned on each call, copied from labelPaint when present, so setting
        // its text size leaves the shared paint untouched.
        TextPaint textPaint =  paint != null ? new TextPaint(paint) : new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    /**
     * Moves every edge inward by gap; a gap over half the width or height gives a rectangle with
     * left past right or top past bottom.
     */
    public final RectF inset(RectF bounds, float gap) {
        return new RectF(bounds.left + gap, bounds.top + gap, bounds.right - gap, bounds.bottom - gap);
    }

    public static final Companion Companion = new Companion(null);

    public static final float pieDiameter = ViewListUtils.toFloatDp(260);
    public static final float innerRadius = ViewListUtils.toFloatDp(30);
    public static final float gapWidth = ViewListUtils.toFloatDp(6);
    public static final float labelOffsetLarge = ViewListUtils.toFloatDp(12);
    public static final float minGap = ViewListUtils.toFloatDp(2);
    public static final float labelWidth = ViewListUtils.toFloatDp(32);
    public static final float labelWidthSmall = ViewListUtils.toFloatDp(22);
    public static final float labelPadding = ViewListUtils.toFloatDp(12);

    public static final Paint highlightPaint;

    static {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        highlightPaint = paint;
    }

    public static final TextPaint labelPaint;

    static {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(GraphColors.axisTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = textPaint;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
