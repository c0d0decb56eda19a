/*
 * Draws a list marker in the leading margin of the first line its text covers: "n." for a positive
 * number, "●" otherwise. Whenever the span updates its draw or measure state it refreshes density
 * from the TextPaint. drawLeadingMargin stores the bullet's width plus indent in measuredWidth,
 * and getLeadingMargin adds that to the fixed margin.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link LeadingMarginSpan} drawing a list bullet.
 */
public final class OrderedListBulletSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    public float density;
    public float measuredWidth;
    public final int number;
    public final float margin;
    public final float indent;

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(l, "l");
        Spanned spanned = (Spanned)text;
        // Only the line where the span starts gets a bullet; wrapped lines keep the margin but
        // draw nothing.
        if (spanned.getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            float textSize = p.getTextSize();
            p.setStyle(Paint.Style.FILL);

            // first character of the line that is not a zero-width character
            int firstVisible = -1;
            // Skips U+200B and U+FFEF to find the first visible character. If the line holds none,
            // the paint's own size is used.
            for(int i = start; i < end; ++i) {
                char target = spanned.charAt(i);
                if (!(target == '\u200b' || target == '\uffef')) {
                    firstVisible = i;
                    break;
                }
            }

            float bulletTextSize;
            if (firstVisible >= 0) {
                AbsoluteSizeSpan[] absoluteSizeSpans = (AbsoluteSizeSpan[])spanned.getSpans(firstVisible, firstVisible, AbsoluteSizeSpan.class);
                Intrinsics.checkNotNullExpressionValue(absoluteSizeSpans, "absoluteSizeSpans");
                if (absoluteSizeSpans.length == 0) {
                    bulletTextSize = textSize;
                } else {
                    AbsoluteSizeSpan absoluteSizeSpan = absoluteSizeSpans[absoluteSizeSpans.length - 1];
                    Intrinsics.checkNotNullExpressionValue(absoluteSizeSpan, "absoluteSizeSpan");
                    // These sizes are in dp, because closeSpans creates them with dip set to true,
                    // so they are scaled by density: 14 at density 2 gives a 28 px bullet that
                    // matches the item's text.
                    bulletTextSize = (float)absoluteSizeSpan.getSize() * this.density;
                }
            } else {
                bulletTextSize = textSize;
            }

            p.setTextSize(bulletTextSize);
            float measuredMargin = this.indent * this.density;
            String bulletText = this.number > 0 ? this.number + "." : "●";
            // Example: at density 2, with "3." measuring 20 px, measuredWidth is 20 + 16×2 = 52,
            // and getLeadingMargin then returns round(8×2 + 52) = 68.
            this.measuredWidth = p.measureText(bulletText) + measuredMargin;
            c.drawText(bulletText, (float)x + measuredMargin, (float)baseline, p);
            // The paint is shared with the text layout, so its style and size are put back after
            // drawing.
            p.setStyle(style);
            p.setTextSize(textSize);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return Math.round(this.margin * this.density + this.measuredWidth);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        this.density = textPaint.density;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        this.density = textPaint.density;
    }

    public OrderedListBulletSpan(int number) {
        this.number = number;
        this.margin = 8.0F;
        this.indent = 16.0F;
    }
}
