/*
 * Text view whose glyphs are hidden from the top by clipPercent, a fraction of the font's
 * ascent-to-descent span. onDraw rebuilds the clip rectangle each frame and clips the canvas
 * before the text is drawn.
 */
package app.clip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("ViewConstructor")
public final class ClipTextView extends AppCompatTextView {
    public float clipPercent;
    public final Path clipPath = new Path();

    public final float getClipPercent() {
        return this.clipPercent;
    }

    public final void setClipPercent(float clipPercent) {
        this.clipPercent = clipPercent;
    }

    /**
     * Measures with an unspecified spec (0) and returns -ascent - descent of the paint's font, the
     * same span onDraw scales by clipPercent.
     */
    public final float getTextHeight() {
        measure(0, 0);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        return (-1) * fontMetrics.ascent - fontMetrics.descent;
    }

    public final int getTextViewHeight() {
        measure(0, 0);
        return getMeasuredHeight();
    }

    public ClipTextView(Context context) {
        super(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.clipPath.reset();
        // Ascent is negative. Example: ascent -40 and descent 10 give a span of 30, and
        // clipPercent 0.5 puts the top of the visible area at 15 + 10 = 25.
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Hide the upper clipPercent of the glyph height, measured from below the descent
        this.clipPath.addRect(0.0f, (((-1) * fontMetrics.ascent) - fontMetrics.descent) * this.clipPercent + fontMetrics.descent, getWidth(), getHeight(), Path.Direction.CCW);
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }
}
