/*
 * Holds a color formatter's configuration and two helpers the registry relies on. compare tests a
 * float against a threshold target using one of five operator strings. defaultColor turns the
 * configured default color text into an Android color int.
 */
package formatter;

import android.graphics.Color;

import com.brabelia.horizonapp.generated.formatters.ColorFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterType;

import kotlin.text.StringsKt;

public final class ColorFormatter implements Formatter {
    public final ColorFormatterCdl cdl;
    public final FormatterType type = FormatterType.COLOR;
    
    @Override
    public FormatterType getType() {
        return this.type;
    }

    public ColorFormatter(ColorFormatterCdl cdl) {
        this.cdl = cdl;
    }

    /**
     * Any other operator string, or null, makes every test false, so that threshold never matches;
     * '=' is exact float equality.
     */
    public final boolean compare(String operator, float value, float target) {
        return (("<".equals(operator)) && value < target) || (("<=".equals(operator)) && value <= target) || (("=".equals(operator)) && value == target) || ((">=".equals(operator)) && value >= target) || ((">".equals(operator)) && value > target);
    }

    public final int defaultColor(Integer parent) {
        // A null, blank or unparseable default returns parent, or black when parent is null; a
        // null default fails at length() and lands in the catch.
        CharSequence rgba = cdl.getDefaultValue();
        int finalParent = parent == null ? Color.BLACK : parent;

        try {
            boolean isBlank = rgba.length() == 0;
            if (!isBlank) {
                String trimmedRgba = StringsKt.trim(rgba).toString();
                // #RRGGBBAA is turned into #AARRGGBB, the form Color.parseColor expects
                if (trimmedRgba.length() == 9) {
                    // For example, #11223380 becomes #80112233.
                    String alpha = trimmedRgba.substring(7, 9);
                    String rgbPart = trimmedRgba.substring(1, 7);
                    trimmedRgba = '#' + alpha + rgbPart;
                }
                return Color.parseColor(trimmedRgba);
            } else {
                return finalParent;
            }
        } catch (Exception e) {
            return finalParent;
        }
    }
}
