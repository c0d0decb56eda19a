/*
 * Shared legend indicator dimensions, computed once when the class loads. createIndicatorDrawable
 * builds the indicator background from normalWidth corners and a strokeWidth stroke, both in the
 * same color, and the int cast drops any fractional stroke width.
 */
package app.graph.legend;

import android.graphics.drawable.GradientDrawable;

import util.DpUtils;
import util.ViewListUtils;

public final class LegendStyle {
    public static final LegendStyle INSTANCE = null;
    public static final float strokeWidth = ViewListUtils.toFloatDp(2);
    public static final float selectedWidth = DpUtils.dpToPx(1.5);
    public static final float normalWidth = DpUtils.dpToPx(0.5);
    public static final int indicatorWidth = ViewListUtils.toIntDp(6);

    static {
        ViewListUtils.toIntDp(16);
    }

    public static final GradientDrawable createIndicatorDrawable(int color) {
        GradientDrawable drawable = DrawableUtils.createRoundedDrawable(normalWidth, color);
        drawable.setStroke((int) strokeWidth, color);
        return drawable;
    }
}
