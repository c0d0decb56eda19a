/*
 * Draws a semicircular gauge as a track, a progress sweep, an optional value marker and an inner
 * cut-out that leaves only a ring. The background and skeleton colours live in static paints
 * shared by every instance. progress, value, inset and progressPaint are per-view state that
 * onDraw reads on each pass. onSizeChanged derives the ring thickness from the width and posts a
 * height update. showDemoState loads fixed numbers to give a placeholder look.
 */
package com.brabelia.horizonapp.reporting.widgets.kpi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import app.reporting.kpi.KpiArcHeightUpdater;

import net.brimeza.ServiceRegistry;

import util.ViewListUtils;
import util.ChartUtilsKt;

public final class KpiArcView extends ConstraintLayout {
    /**
     * Width cap in pixels, applied through setMaxWidth in the constructor.
     */
    public static final int maxWidth = ViewListUtils.toIntDp(220);
    public static final Paint backgroundPaint;
    public static final Paint skeleton1Paint;
    public static Paint skeleton2Paint;
    public float progress;
    public float inset;
    /**
     * Position along the half circle, where 0 is the left end and 1 the right end; null leaves out
     * the marker in onDraw.
     */
    public Float value = Float.valueOf(0.0f);
    public Paint progressPaint;

    static {
        Paint paint = new Paint();
        paint.setColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);
        backgroundPaint = paint;
        Paint paint2 = new Paint();
        paint2.setColor(ChartUtilsKt.wrapIndex(R.color.ds_skeleton1).getColor());
        paint2.setAntiAlias(true);
        paint2.setStrokeCap(Paint.Cap.BUTT);
        paint2.setStyle(Paint.Style.FILL);
        skeleton1Paint = paint2;
        Paint paint3 = new Paint();
        paint3.setColor(ChartUtilsKt.wrapIndex(R.color.ds_skeleton2).getColor());
        paint3.setAntiAlias(true);
        paint3.setStrokeCap(Paint.Cap.BUTT);
        paint3.setStyle(Paint.Style.FILL);
        skeleton2Paint = paint3;
    }

    public KpiArcView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = new Paint();
        paint.setColor(-16777216);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);
        this.progressPaint = paint;
        // A ViewGroup skips onDraw by default; clearing this flag lets the arcs be painted.
        setWillNotDraw(false);
        setMaxWidth(maxWidth);
    }

    @Override // android.view.View
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float widthF = width;
        // The ring thickness scales with the width: a view 220px wide gets an inset of 28px.
        this.inset = 0.12727273f * widthF;
        // onDraw uses an oval as wide as the view and twice its height, so the arc is circular
        // when the height equals this half width; the update runs later on the UI handler, not
        // inside this size callback.
        ServiceRegistry.INSTANCE.getUiService().handler.post(new KpiArcHeightUpdater(this, widthF / 2.0f));
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track, progress, value marker, then the inner cut-out that turns the pie into an arc
        canvas.drawArc(0.0f, 0.0f, getWidth(), getHeight() * 2, 180.0f, 180.0f, true, skeleton2Paint);
        // progress scales the 180° sweep that starts at the left end, so 0.7 gives a 126° fill.
        canvas.drawArc(0.0f, 0.0f, getWidth(), getHeight() * 2, 180.0f, this.progress * 180.0f, true, this.progressPaint);
        Float currentValue = this.value;
        if (currentValue != null) {
            // A 1.7° wedge in the background paint, starting at 180° + value*180°, cuts a notch
            // through the track; value 0.9 places it at 342°.
            canvas.drawArc(0.0f, 0.0f, getWidth(), getHeight() * 2, (currentValue.floatValue() * 180.0f) + 180.0f, 1.7f, true, backgroundPaint);
        }
        float currentInset = this.inset;
        // The inset oval paints over everything inside it, leaving a band inset pixels thick; it
        // sweeps the full 360° although only the top half is visible.
        canvas.drawArc(currentInset, currentInset, getWidth() - this.inset, (getHeight() * 2) - this.inset, 180.0f, 360.0f, true, backgroundPaint);
    }

    /**
     * Sets 70% progress drawn in a skeleton colour, with the marker at 90%. The last assignment
     * replaces the shared static skeleton2Paint, so every KpiArcView drawn afterwards paints its
     * track with the skeleton1 colour.
     */
    public final void showDemoState() {
        this.progress = 0.7f;
        this.value = Float.valueOf(0.9f);
        this.progressPaint = skeleton2Paint;
        skeleton2Paint = skeleton1Paint;
    }
}
