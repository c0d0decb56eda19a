/*
 * Wraps a text formatter's configuration so the registry can find it by name; the registry reads
 * its length, dots and emptyValue settings.
 */
package formatter;

import com.brabelia.horizonapp.generated.formatters.FormatterType;
import com.brabelia.horizonapp.generated.formatters.TextFormatterCdl;

public final class TextFormatter implements Formatter {
    public final FormatterType type = FormatterType.TEXT;
    public final TextFormatterCdl cdl;

    public TextFormatter(TextFormatterCdl cdl) {
        this.cdl = cdl;
    }

    @Override
    public FormatterType getType() {
        return this.type;
    }
}
