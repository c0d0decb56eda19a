/*
 * Copies text style values once from a mutable Builder into final fields, and applies the link
 * part of them to a Paint. The Paint is underlined first, then given the stored color, or the
 * TextPaint's link color when the stored color is zero.
 */
package app.text;

import android.graphics.Paint;
import android.text.TextPaint;

public class LinkTextStyle {
    /**
     * Six scale factors, falling from 2.0 at index 0 to 0.67 at index 5; nothing in this class
     * reads them.
     */
    public static final float[] HEADING_SCALES = new float[]{2.0f, 1.5f, 1.17f, 1.0f, 0.83f, 0.67f};
    public final int alignment;
    public final int alpha;
    public final int backgroundColor;
    public final int color;
    public final int fontSize;
    public final int fontWeight;
    public final int lineSpacing;
    public final int margin;
    public final int padding;
    public final int shadowColor;

    public static class Builder {
        public int alignment;
        public int alpha;
        public int backgroundColor;
        public int color;
        public int fontSize;
        public int fontWeight;
        /**
         * Unlike the other Builder fields, which start at 0, lineSpacing and shadowColor start at
         * -1.
         */
        public int lineSpacing = -1;
        public int margin;
        public int padding;
        public int shadowColor = -1;
    }

    /**
     * Copies each builder value, so changing the builder afterwards leaves this style unchanged.
     */
    public LinkTextStyle(Builder builder) {
        this.color = builder.color;
        this.backgroundColor = builder.backgroundColor;
        this.fontSize = builder.fontSize;
        this.fontWeight = builder.fontWeight;
        this.alignment = builder.alignment;
        this.padding = builder.padding;
        this.margin = builder.margin;
        this.shadowColor = builder.shadowColor;
        this.alpha = builder.alpha;
        this.lineSpacing = builder.lineSpacing;
    }

    public void applyLinkStyle(Paint paint) {
        paint.setUnderlineText(true);
        int linkColor = this.color;
        // No explicit color: fall back to the paint's own link color, if it has one
        if (linkColor == 0) {
            if (paint instanceof TextPaint) {
                linkColor = ((TextPaint) paint).linkColor;
            } else {
                // A plain Paint with color 0 keeps its current color, but the underline set above
                // stays on.
                return;
            }
        }
        paint.setColor(linkColor);
    }
}
