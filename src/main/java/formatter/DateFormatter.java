/*
 * Derives a date definition's locale tag, output pattern and input parsers from its
 * DateFormatterCdl. The constructor settles the locale tag and output pattern once, falling back
 * when a value is null or empty. createFormatter and createInputFormatter build a new parser on
 * every call. Both parsers read with Locale.ROOT, so the device language never changes how input
 * is read.
 */
package formatter;

import com.brabelia.horizonapp.generated.formatters.DateFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterType;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Locale;

/**
 * Holds a date definition: the locale and output pattern it formats with, and the parsers
 * FormatterRegistry.format tries on the input text.
 */
public final class DateFormatter implements Formatter {
    public final FormatterType type = FormatterType.DATE;
    public final DateFormatterCdl cdl;
    /** The definition's locale tag, or the device's when the definition names none. */
    public final String locale;
    /** The definition's format string; without one, day, month and year (short form: no year). */
    public final String pattern;

    /**
     * Both fallbacks are worked out once here, so a later change of the device locale does not
     * reach a formatter that already exists.
     */
    public DateFormatter(DateFormatterCdl cdl) {
        this.cdl = cdl;
        String tag = cdl.getLocale();
        // An empty tag counts as missing too; with a device default of English (US), toLanguageTag
        // gives "en-US".
        this.locale = tag == null || tag.isEmpty() ? Locale.getDefault().toLanguageTag() : tag;
        String format = cdl.getFormatString();
        // An empty format string also falls back; "d MMM" prints day and abbreviated month only,
        // and "d MMM yyyy" adds the four-digit year.
        this.pattern = format == null || format.isEmpty() ? (cdl.getShortForm() ? "d MMM" : "d MMM yyyy") : format;
    }

    @Override
    public FormatterType getType() {
        return this.type;
    }

    /** The parser for the given input pattern, as written. */
    public DateTimeFormatter createFormatter(String inputPattern, String value) {
        // The letters are read as written, with month and day names taken from Locale.ROOT; an
        // invalid pattern makes ofPattern throw IllegalArgumentException.
        return DateTimeFormatter.ofPattern(inputPattern, Locale.ROOT);
    }

    /**
     * The second try: the input pattern (ISO date when the definition has none) with any missing
     * time of day read as midnight, so date-only input still gives a date-time.
     */
    public DateTimeFormatter createInputFormatter() {
        // The input format is read again on each call instead of being kept in a field.
        String inputPattern = cdl.getInputFormat();
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        // An empty input format counts as missing, so yyyy-MM-dd text is expected then.
        if (inputPattern == null || inputPattern.isEmpty()) {
            builder.append(DateTimeFormatter.ISO_LOCAL_DATE);
        } else {
            builder.appendPattern(inputPattern);
        }
        // parseDefaulting only fills fields the text did not set, so input that carries hours and
        // minutes keeps them and date-only input resolves to 00:00:00 of that day.
        return builder.parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
                .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
                .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
                .toFormatter(Locale.ROOT);
    }
}
