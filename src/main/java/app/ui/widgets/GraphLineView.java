/*
 * Draws the values as one stroked polyline across the view, with one evenly spaced point per
 * value, scaled between minValue and maxValue. onDraw reads the public values, minValue and
 * maxValue fields. The line is a 2dp accent-colored stroke over the background color.
 */
package app.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brabelia.horizonapp.R;

import java.util.List;

import app.logging.Logging;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class GraphLineView extends FrameLayout {
    public final Paint linePaint;
    /**
     * Starts as an empty list, so nothing is drawn until values are assigned.
     */
    public List<Float> values;
    public float minValue;
    public float maxValue;

    public GraphLineView(Context context) {
        this(context, null, 0, 6);
    }

    public GraphLineView(Context context, AttributeSet attributeSet, int styleAttr, int widgetStyle) {
        // When bit 4 of widgetStyle is set, the style attribute becomes 0; the one-argument
        // constructor passes 6, which has that bit set, so it uses 0.
        super(context, null, (widgetStyle & 4) != 0 ? 0 : styleAttr);
        Paint linePaint = new Paint();
        linePaint.setColor(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ViewListUtils.toFloatDp(2));
        this.linePaint = linePaint;
        this.values = kotlin.collections.EmptyList.INSTANCE;
        setClickable(false);
        setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null || this.values.size() == 0) {
            return;
        }
        // Each value gets an equal column, and its point sits at the column's center: width 300
        // with 3 values gives x = 50, 150, 250.
        float columnWidth = (float) getWidth() / this.values.size();
        Path path = new Path();
        int pointIndex = 0;
        for (Float value : this.values) {
            float x = (pointIndex * columnWidth) + (columnWidth / 2.0f);
            // y is inverted because canvas y grows downward: with min 0, max 10 and height 100,
            // value 5 maps to 50 and value 10 maps to 0, the top.
            float y = getHeight() - Math.abs(value.floatValue() - this.minValue) / Math.abs(this.minValue - this.maxValue) * getHeight();
            // When minValue equals maxValue and a value equals them, 0/0 makes y NaN; that point
            // is logged and left out of the path.
            if (!Float.isNaN(x) && !Float.isNaN(y)) {
                if (pointIndex == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            } else {
                Logging.instance.logBug("GraphLine calculated x,y values are NaN");
            }
            pointIndex++;
        }
        canvas.drawPath(path, this.linePaint);
    }
}
