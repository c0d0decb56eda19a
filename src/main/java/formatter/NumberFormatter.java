/*
 * Holds a number formatter's configuration together with constants read by the registry's format
 * method. These are the scale cutoffs for the K, M, G and T short forms, HALF_UP rounding, and two
 * separator chars used when a configured separator is longer than one char.
 */
package formatter;

import com.brabelia.horizonapp.generated.formatters.FormatterType;
import com.brabelia.horizonapp.generated.formatters.NumberFormatterCdl;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberFormatter implements Formatter {
    public final FormatterType type = FormatterType.NUMBER;
    public final NumberFormatterCdl cdl;
    public final BigDecimal thousand = new BigDecimal(1_000);
    public final BigDecimal million = new BigDecimal(1_000_000);
    /**
     * Cutoff between K and M.
     */
    public final BigDecimal tenMillion = new BigDecimal(10_000_000);
    public final BigDecimal billion = new BigDecimal(1_000_000_000);
    public final BigDecimal trillion = new BigDecimal(1_000_000_000_000L);
    public final RoundingMode roundingMode = RoundingMode.HALF_UP;
    public final char decimalSeparator = 68;
    public final char groupingSeparator = 73;

    public NumberFormatter(NumberFormatterCdl cdl) {
        this.cdl = cdl;
    }

    @Override
    public FormatterType getType() {
        return this.type;
    }
}
