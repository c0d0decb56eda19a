package app.graph.legend;

import android.graphics.drawable.GradientDrawable;

/**
 * Each call returns a new drawable, so callers may set a stroke on it freely.
 */
public final class DrawableUtils {

    /**
     * Creates a rounded drawable filled with the given color; {@code width} is the corner radius.
     */
    public static GradientDrawable createRoundedDrawable(float width, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(width);
        drawable.setColor(color);
        return drawable;
    }
}
