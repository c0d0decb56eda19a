/*
 * Resolves a color index through ChartUtilsKt.wrapIndex and sets the resulting color as a
 * TextView's text color.
 */
package app.bar;

import android.widget.TextView;

import util.ChartUtilsKt;

public final class BarColors {

    public static void applyTextColor(int textColor, TextView target) {

        var color = ChartUtilsKt.wrapIndex(textColor).getColor();
        target.setTextColor(color);
    }
}
