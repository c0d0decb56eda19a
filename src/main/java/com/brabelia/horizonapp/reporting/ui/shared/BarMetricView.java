/*
 * Draws one horizontal bar metric: a rounded background track across the full width, a rounded
 * fill as wide as width times fillRatio, and an optional label inside or after the fill. setBar
 * sets height, ratio and fill color, and setValue sets the label; these setters invalidate the
 * view so that onDraw repaints. The background paint is static and shared by every instance, and
 * setBackgroundFill does not invalidate.
 */
package com.brabelia.horizonapp.reporting.ui.shared;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import graphs.LabelPaints;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class BarMetricView extends ConstraintLayout {
    /**
     * Parsed once in the static block from a hex string; the fallback value is kept if the string
     * is empty or cannot be parsed.
     */
    public static final int ACCENT_COLOR;
    public static final float TEXT_PADDING;
    /**
     * Shared by every instance, so a color set through any one bar applies to all of them.
     */
    public static Paint backgroundPaint;
    public Paint fillPaint;
    public Paint textPaint;
    public String value;
    /**
     * Values above 1 are clamped in onDraw; values below 0 are not.
     */
    public float fillRatio;
    /**
     * The bar is drawn from the top down to this height whatever the view's height; it is 0 until
     * setBar runs, so nothing shows before then.
     */
    public float barHeight;

    static {
        int rgbColor = -16777216;
        String rgba = "#FFAB00";
        Intrinsics.checkNotNullParameter(rgba, "rgba");

        try {
            // An empty string skips parsing and keeps the fallback.
            if (rgba.length() != 0) {
                String color = StringsKt.trim(rgba).toString();
                // move the alpha of #RRGGBBAA to the front, as Color.parseColor expects #AARRGGBB
                if (color.length() == 9) {
                    // Example: "#11223344" becomes "#44112233". A 7-character string such as the
                    // one above skips this branch.
                    char alphaHigh = color.charAt(7);
                    char alphaLow = color.charAt(8);
                    String rgb = color.substring(1, 7);
                    Intrinsics.checkNotNullExpressionValue(rgb, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    color = "#" + alphaHigh + alphaLow + rgb;
                }
                // Color.parseColor throws on a malformed string; the empty catch keeps the
                // fallback value.
                rgbColor = Color.parseColor(color);
            }
        } catch (Exception e) {
        }

        ACCENT_COLOR = rgbColor;
        // Half of this padding is the label's left inset, and the full value is used in the check
        // for whether the label fits inside the fill.
        TEXT_PADDING = ViewListUtils.toFloatDp(8);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ChartUtilsKt.wrapIndex(R.color.ds_skeleton2).getColor());
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.BUTT);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    // bits of mask select the default for the attribute set (2) and the style attribute (4)
    public BarMetricView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        // The fill color set here is a placeholder until setBar or setFillColor replaces it.
        this.fillPaint = new Paint();
        this.fillPaint.setColor(-16777216);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStrokeCap(Paint.Cap.BUTT);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.textPaint = new Paint();
        // The initial text color is overwritten on every draw by the contrast helper.
        this.textPaint.setColor(-1);
        Typeface baseTypeface = Typeface.DEFAULT;
        String message = "DEFAULT";
        Intrinsics.checkNotNullExpressionValue(baseTypeface, message);
        Typeface boldTypeface;
        // API 28 and later can request weight 600; older versions fall back to the plain BOLD
        // style.
        if (Build.VERSION.SDK_INT >= 28) {
            boldTypeface = Typeface.create(baseTypeface, 600, baseTypeface.isItalic());
            message = "{\n        Typeface.create(this, weight, this.isItalic)\n    }";
        } else {
            boldTypeface = Typeface.create(baseTypeface, Typeface.BOLD);
            message = "{\n        Typeface.create(this, Typeface.BOLD)\n    }";
        }

        Intrinsics.checkNotNullExpressionValue(boldTypeface, message);
        this.textPaint.setTypeface(boldTypeface);
        this.textPaint.setTextSize(ViewListUtils.toFloatDp(12));
        // ViewGroups skip onDraw by default, so without this line no bar would be painted.
        this.setWillNotDraw(false);
    }

    public BarMetricView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public BarMetricView(Context context) {
        // Mask 6 passes a null attribute set and a style attribute of 0.
        this(context, null, 0, 6);
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.invalidate();
    }

    public final void setFontSize(float size) {
        this.textPaint.setTextSize(size);
        this.invalidate();
    }

    public final void setFillColor(int color) {
        this.fillPaint.setColor(color);
        this.invalidate();
    }

    /**
     * Changes the shared static paint without invalidating, so each bar shows the new color only
     * on its next redraw.
     */
    public final void setBackgroundFill(int color) {
        backgroundPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // Clamps the field itself, so the value stays clamped for later draws.
            if (this.fillRatio > 1.0F) {
                this.fillRatio = 1.0F;
            }

            float left = 0.0F;
            float top = 0.0F;
            float right = (float) this.getWidth();
            float bottom = this.barHeight;
            float radius = ViewListUtils.toFloatDp(3);
            canvas.drawRoundRect(left, top, right, bottom, radius, ViewListUtils.toFloatDp(3), backgroundPaint);
            left = 0.0F;
            top = 0.0F;
            // Example: a width of 200 and a ratio of 0.5 give a fill ending at 100.
            right = (float) this.getWidth() * this.fillRatio;
            bottom = this.barHeight;
            radius = ViewListUtils.toFloatDp(3);
            canvas.drawRoundRect(left, top, right, bottom, radius, ViewListUtils.toFloatDp(3), this.fillPaint);
            String label = this.value;
            if (label != null) {
                float labelWidth = this.textPaint.measureText(label);
                // Puts the text baseline so that the glyphs are centred in the bar. Ascent is
                // negative; with barHeight 24, ascent -11 and descent 3, y = 12 - (-8)/2 = 16.
                float y = this.barHeight / (float) 2 - (this.textPaint.ascent() + this.textPaint.descent()) / (float) 2;
                float x = TEXT_PADDING / (float) 2;
                // When the fill is narrower than the label plus padding, the label moves past the
                // end of the fill. Example: width 200, ratio 0.1 and padding 8px give a fill of
                // 20; a 30px label fails the check, so x = 4 + 20 = 24.
                if ((float) this.getWidth() * this.fillRatio < labelWidth + TEXT_PADDING) {
                    x += (float) this.getWidth() * this.fillRatio;
                }

                // Recomputed on every draw from the fill color, fill width, label width and
                // padding, so the text color tracks where the label sits.
                this.textPaint.setColor(LabelPaints.helper.contrastColor(this.fillPaint.getColor(), (float) this.getWidth() * this.fillRatio, labelWidth, TEXT_PADDING));
                canvas.drawText(String.valueOf(this.value), x, y, this.textPaint);
            }

        }
    }

    /**
     * Sets all three values together and asks for a single redraw; fillRatio is stored unclamped
     * until the next draw.
     */
    public final void setBar(float barHeight, float fillRatio, int color) {
        this.barHeight = barHeight;
        this.fillRatio = fillRatio;
        this.fillPaint.setColor(color);
        this.invalidate();
    }
}
