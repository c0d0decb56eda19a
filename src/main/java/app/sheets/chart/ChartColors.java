/*
 * Computes two chart colors once, when the class loads: one parsed from a hex string and one read
 * from the ds_altPrimary color resource. Parsing accepts a 9-character #RRGGBBAA string by moving
 * its alpha to the front.
 */
package app.sheets.chart;

import android.graphics.Color;

import com.brabelia.horizonapp.R;

import kotlin.text.StringsKt;
import util.ChartUtilsKt;

public final class ChartColors {

    public static final ChartColors instance;
    public static final int parsedColor;
    public static final int altPrimaryColor;

    static {
        ChartColors chartColors = null;
        instance = chartColors;
        parsedColor = parseColor("#A4D357");
        altPrimaryColor = ChartUtilsKt.wrapIndex(R.color.ds_altPrimary).getColor();
    }

    /**
     * Returns opaque black for an empty or unparseable input; a null input also ends up as black,
     * because the exception is caught. For example, "#11223380" becomes "#80112233" before
     * parsing.
     */
    private static int parseColor(String rgba) {
        try {
            // The emptiness check runs before trimming, so a string of only whitespace trims to
            // nothing, makes Color.parseColor throw, and falls back to black.
            if (!(rgba.length() == 0)) {
                rgba = StringsKt.trim(rgba).toString();
                // #RRGGBBAA is turned into Android's #AARRGGBB
                if (rgba.length() == 9) {
                    char alphaHigh = rgba.charAt(7);
                    char alphaLow = rgba.charAt(8);
                    String rgb = rgba.substring(1, 7);
                    rgba = "#" + alphaHigh + alphaLow + rgb;
                }
                return Color.parseColor(rgba);
            }
        } catch (Exception unused) {}
        // 0xFF000000 written as a signed int.
        int blackColor = -16777216;
        return blackColor;
    }

}
