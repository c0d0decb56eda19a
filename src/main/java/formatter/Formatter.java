/*
 * Common type for all formatters; the registry switches on getType() before casting.
 */
package formatter;

import com.brabelia.horizonapp.generated.formatters.FormatterType;

public interface Formatter {

    FormatterType getType();
}
