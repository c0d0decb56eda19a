/*
 * Provides the shared label paint used by graph series, plus helpers that copy or create
 * anti-aliased paints and pick a label color readable against a background.
 */
package graphs;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.graph.view.GraphColors;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.core.graphics.ColorUtils;

import util.ViewListUtils;

public abstract class LabelPaints {
    public static final ContrastHelper helper = new ContrastHelper(null);

    public static final TextPaint labelPaint;

    public static final class ContrastHelper {
        public ContrastHelper(DefaultConstructorMarker marker) {
        }

        /**
         * Uses the axis text color unless two exceeds three plus four. Otherwise it tests
         * backgroundColor against the opaque color one and keeps backgroundColor when their
         * contrast ratio tops 2.9; white over black gives (1.0 + 0.05) / (0 + 0.05) = 21, so white
         * would be kept.
         */
        public final int contrastColor(int one, float two, float three, float four) {
            if (!exceeds(two, three, four)) {
                return GraphColors.axisTextColor;
            }

            int color = GraphColors.backgroundColor;
            // A translucent color one is rejected with an IllegalArgumentException, since the
            // luminance comparison needs an opaque base.
            if (Color.alpha(one) != 255) {
                throw new IllegalArgumentException(new StringBuilder("background can not be translucent: #")
                        .append(Integer.toHexString(one)).toString());
            }
            // Contrast ratio of the label color, composited over the background, against the background
            double labelLuminance = ColorUtils.calculateLuminance(
                Color.alpha(color) < 255 ? ColorUtils.compositeColors(color, one) : color) + 0.05;
            double backgroundLuminance = ColorUtils.calculateLuminance(one) + 0.05;
            return Math.max(labelLuminance, backgroundLuminance) / Math.min(labelLuminance, backgroundLuminance) > 2.9
                ? color
                : GraphColors.axisTextColor;
        }

        /**
         * Ignores paint and mask and always returns a fresh paint.
         */
        public static TextPaint newTextPaintDefault(ContrastHelper contrastHelper, TextPaint paint, int mask) {
            return contrastHelper.newTextPaint(null);
        }

        /**
         * Copies the given paint, or creates an anti-aliased one when it is null.
         */
        public final Paint newPaint(Paint obj) {
            if (obj != null) {
                return new Paint(obj);
            }

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            return paint;
        }

        public final TextPaint newTextPaint(TextPaint obj) {
            if (obj != null) {
                return new TextPaint(obj);
            }

            TextPaint paint = new TextPaint();
            paint.setAntiAlias(true);
            return paint;
        }

        public final boolean exceeds(float one, float two, float three) {
            return one > (two + three);
        }
    }

    static {
        TextPaint paint = ContrastHelper.newTextPaintDefault(helper, null, 1);
        paint.setColor(GraphColors.axisTextColor);
        // Style 1 is bold; the text is then sized to 10dp and centered on its x position.
        paint.setTypeface(Typeface.create(paint.getTypeface(), 1));
        paint.setTextSize(ViewListUtils.toFloatDp(10));
        paint.setTextAlign(Paint.Align.CENTER);
        labelPaint = paint;
    }

    /**
     * Alpha 63 dims items that are neither primary nor done; all others stay fully opaque at 255.
     */
    public final int alphaFor(boolean primary, boolean done) {
        if (!primary && !done) {
            return 63;
        }

        return 255;
    }
}
