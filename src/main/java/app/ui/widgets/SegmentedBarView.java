/*
 * Draws a horizontal bar split into segments whose widths are proportional to the values, colored
 * from a palette, with rounded corners. setPalette or setValues store the inputs, rebuild one fill
 * paint per palette color and invalidate. onDraw then lays the segments out left to right and
 * masks the corners by painting the background color outside a rounded rectangle.
 */
package app.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brabelia.horizonapp.R;

import java.util.ArrayList;
import java.util.List;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class SegmentedBarView extends FrameLayout {
    /**
     * Segment sizes; only each value's ratio to the total matters.
     */
    public List<Float> values;
    /**
     * One FILL paint per palette entry, rebuilt by setPalette in the same order.
     */
    public List<? extends Paint> segmentPaints;
    public List<Integer> palette;

    /**
     * Smallest corner radius, used when 10% of the height would be smaller.
     */
    public static final float MIN_RADIUS = ViewListUtils.toFloatDp(3);
    /**
     * Both paints are static, so every instance shares them; their resource colors are read when
     * the class loads.
     */
    public static final Paint fillPaint;
    public static final Paint backgroundPaint;

    static {
        Paint fill = new Paint();
        fill.setColor(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor());
        fill.setStyle(Paint.Style.FILL);
        fillPaint = fill;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which keeps the curved corner mask smooth.
        Paint background = new Paint(1);
        background.setColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
        backgroundPaint = background;
    }

    public SegmentedBarView(Context context) {
        this(context, null, 0, 6);
    }

    public SegmentedBarView(Context context, AttributeSet attributeSet, int styleAttr, int widgetStyle) {
        // As in the one-argument constructor, widgetStyle 6 has bit 4 set, so the style attribute
        // passed up becomes 0.
        super(context, null, (widgetStyle & 4) != 0 ? 0 : styleAttr);
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        this.segmentPaints = emptyList;
        this.values = emptyList;
        this.palette = emptyList;
        setClickable(false);
        setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
    }

    public final void setPalette(List<Integer> palette, List<Float> values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(palette, "palette");
        this.values = values;
        this.palette = palette;
        ArrayList<Paint> segmentPaints = new ArrayList<Paint>();
        // Paints follow palette order, so in onDraw value i uses palette color i modulo the
        // palette size.
        for (int color : this.palette) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            segmentPaints.add(paint);
        }
        this.segmentPaints = segmentPaints;
        // invalidate schedules onDraw with the new values and paints.
        invalidate();
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null || this.values.size() == 0) {
            return;
        }
        // Total of all values, the denominator for every segment width.
        float valSum = 0.0F;
        for (float val : values) {
            valSum += val;
        }
        int index = 0;
        float startX = 0.0F;
        for (float val : values) {
            // Widths are shares of the view width: values 1 and 3 on a 200-wide bar give 50 and
            // 150, starting at x 0 and 50. The right edge on the next line also advances startX.
            float segmentWidth = (val / valSum) * getWidth();
            RectF rect = new RectF(startX, 0.0F, startX += segmentWidth, getHeight());
            // Colors wrap around the palette: 5 values with 2 colors use paints 0, 1, 0, 1, 0; a
            // null from getOrNull falls back to fillPaint.
            int paintIndex = this.segmentPaints.isEmpty() ? 0 : index % this.segmentPaints.size();
            Paint paint = kotlin.collections.CollectionsKt.getOrNull(this.segmentPaints, paintIndex);
            if (paint == null) {
                paint = fillPaint;
            }
            canvas.drawRect(rect, paint);
            ++index;
        }
        RectF rect = new RectF(0.0F, 0.0F, getWidth(), getHeight());
        // The radius is 10% of the height with a floor: height 100 gives 10, while height 20 gives
        // 2, which is raised to MIN_RADIUS.
        float radius = rect.height() * 0.1F;
        if (radius < MIN_RADIUS) {
            radius = MIN_RADIUS;
        }
        // Paint the background over everything outside the rounded rectangle to round the bar's corners.
        Path path = new Path();
        Path cornerPath = new Path();
        RectF vpRect = new RectF(-2.0F, -2.0F, 2.0F, 2.0F);
        RectF rectF = new RectF(rect);
        // The union with a small box around the origin stretches the outer rectangle 2 pixels past
        // the top and left edges, so the mask fully covers those edges.
        rectF.union(vpRect);
        path.addRect(rectF, Path.Direction.CCW);
        cornerPath.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        Path newPath = new Path(path);
        // DIFFERENCE leaves only the four corner regions between the outer rectangle and the
        // rounded one; painting them with backgroundPaint hides the square segment corners.
        newPath.op(cornerPath, Path.Op.DIFFERENCE);
        canvas.drawPath(newPath, backgroundPaint);
    }

    public final void setValues(List<Float> values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
        // Keeps the current palette and goes through setPalette, so the paints are rebuilt each
        // time the values change.
        setPalette(this.palette, values);
    }
}
