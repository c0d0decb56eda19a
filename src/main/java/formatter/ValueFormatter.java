/*
 * Wraps a value formatter's configuration; the registry shows non-empty values unchanged and uses
 * the configured emptyValue for null or empty ones.
 */
package formatter;

import com.brabelia.horizonapp.generated.formatters.FormatterType;
import com.brabelia.horizonapp.generated.formatters.ValueFormatterCdl;

public final class ValueFormatter implements Formatter {
    public final FormatterType type = FormatterType.VALUE;
    public final ValueFormatterCdl cdl;

    public ValueFormatter(ValueFormatterCdl cdl) {
        this.cdl = cdl;
    }

    @Override
    public FormatterType getType() {
        return this.type;
    }
}
