/*
 * Builds one formatter per configuration entry and uses them to turn raw values into display text
 * or Android color ints. format looks up the formatter by name, switches on its type and applies
 * number, value, text, color or date rules. When the name is unknown, format gives back the
 * value's own text. colorFor picks a color for a float from a color formatter's thresholds, either
 * against fixed targets or as a ratio to a minimum value shifted by an offset. colorForDefaults
 * and resolveColor only adjust arguments before calling colorFor. The formatters map is filled in
 * the constructor and the other methods only read it.
 */
package formatter;

import android.graphics.Color;

import com.brabelia.horizonapp.generated.formatters.ColorFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.ColorThreshold;
import com.brabelia.horizonapp.generated.formatters.DateFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterType;
import com.brabelia.horizonapp.generated.formatters.NumberFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.TextFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.ValueFormatterCdl;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;


import app.logging.EventLogger;
import org.ocpsoft.prettytime.PrettyTime;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;

public final class FormatterRegistry {

    /**
     * Keyed by each configuration's getName(). The map keeps insertion order, and a repeated name
     * replaces the earlier formatter while keeping its position.
     */
    public final Map<String, Formatter> formatters = new LinkedHashMap<>();

    public FormatterRegistry(Map<String, ? extends FormatterCdl> formatterMap) {

        // The incoming map's keys are ignored; only its values are used.
        for (FormatterCdl formatterCdl : formatterMap.values()) {
            Formatter formatter;
            FormatterType type = formatterCdl.getType();
            // Each cast relies on getType() agreeing with the configuration's class; otherwise it
            // throws ClassCastException. A type with no case adds nothing, so format treats that
            // name as unknown.
            switch (type) {
                case NUMBER:
                    formatter = new NumberFormatter((NumberFormatterCdl) formatterCdl);
                    formatters.put(formatterCdl.getName(), formatter);
                    break;
                case VALUE:
                    formatter = new ValueFormatter((ValueFormatterCdl) formatterCdl);
                    formatters.put(formatterCdl.getName(), formatter);
                    break;
                case TEXT:
                    formatter = new TextFormatter((TextFormatterCdl) formatterCdl);
                    formatters.put(formatterCdl.getName(), formatter);
                    break;
                case COLOR:
                    formatter = new ColorFormatter((ColorFormatterCdl) formatterCdl);
                    formatters.put(formatterCdl.getName(), formatter);
                    break;
                case DATE:
                    formatter = new DateFormatter((DateFormatterCdl) formatterCdl);
                    formatters.put(formatterCdl.getName(), formatter);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Returns the display text for value under the named formatter. The result can be a configured
     * emptyValue or color text rather than a formatted value.
     */
    public String format(String name, Object value) {
        Formatter formatter = formatters.get(name);
        // An unknown name shows the value's own toString(), or empty text for null.
        if (formatter == null) {
            String str;
            return value != null && (str = value.toString()) != null ? str : "";
        }

        String stringValue;

        switch (formatter.getType()) {
            case NUMBER:
                NumberFormatter numberFormatter = (NumberFormatter) formatters.get(name);

                if (numberFormatter == null) {
                    String str;
                    return value != null && (str = value.toString()) != null ? str : "";
                }
                // a string that is not a number is returned as it is
                stringValue = value != null ? (value instanceof String && StringsKt.toBigDecimalOrNull((String) value) == null ? (String) value : null) : numberFormatter.cdl.getEmptyValue();
                BigDecimal valueAsBigDecimal;
                String unit;

                // Reached only with a non-null value still to be formatted: either a numeric
                // string or a non-string object.
                if (value != null && stringValue == null) {
                    valueAsBigDecimal = StringsKt.toBigDecimalOrNull(value.toString());

                    // Objects whose text is not a plain number, such as a Double holding NaN, show
                    // emptyValue instead.
                    if (valueAsBigDecimal == null) {
                        stringValue = numberFormatter.cdl.getEmptyValue();
                    } else {
                        if (numberFormatter.cdl.getShortForm()) {
                            boolean isNegative = false;

                            // The size bands compare the magnitude; the sign is put back once the
                            // unit is chosen.
                            if (valueAsBigDecimal.compareTo(BigDecimal.ZERO) < 0) {
                                valueAsBigDecimal = valueAsBigDecimal.negate();
                                isNegative = true;
                            }

                            if (valueAsBigDecimal.compareTo(numberFormatter.thousand) < 0) {
                                valueAsBigDecimal = valueAsBigDecimal.setScale(0, numberFormatter.roundingMode);
                                unit = "";
                            } else if (valueAsBigDecimal.compareTo(numberFormatter.tenMillion) < 0) {
                                // divide without a MathContext is exact, and it always terminates
                                // here because the divisors are powers of ten. For example, 1234.5
                                // gives 1.2345, which HALF_UP rounds to 1.2.
                                valueAsBigDecimal = valueAsBigDecimal.divide(numberFormatter.thousand).setScale(1, numberFormatter.roundingMode);
                                unit = "K";
                            } else if (valueAsBigDecimal.compareTo(numberFormatter.billion) < 0) {
                                // For example, 123,456,789 gives 123.456789, kept to four decimals
                                // as 123.4568.
                                valueAsBigDecimal = valueAsBigDecimal.divide(numberFormatter.million).setScale(4, numberFormatter.roundingMode);
                                unit = "M";
                            } else if (valueAsBigDecimal.compareTo(numberFormatter.trillion) < 0) {
                                valueAsBigDecimal = valueAsBigDecimal.divide(numberFormatter.billion).setScale(3, numberFormatter.roundingMode);
                                unit = "G";
                            } else {
                                valueAsBigDecimal = valueAsBigDecimal.divide(numberFormatter.trillion).setScale(4, numberFormatter.roundingMode);
                                unit = "T";
                            }

                            if (isNegative) {
                                valueAsBigDecimal = valueAsBigDecimal.negate();
                            }
                        } else {
                            unit = "";
                        }

                        // This only lowers the scale: 123.4568 with numberDecimals 2 becomes
                        // 123.46. A value already at or below the limit keeps its digits, and a
                        // whole value is never touched.
                        if (valueAsBigDecimal.scale() > 0 && valueAsBigDecimal.scale() > numberFormatter.cdl.getNumberDecimals()) {
                            valueAsBigDecimal = valueAsBigDecimal.setScale(numberFormatter.cdl.getNumberDecimals(), numberFormatter.roundingMode);
                        }

                        // DecimalFormat and its symbols start from the default locale; only
                        // separators, grouping and minimum fraction digits are changed below.
                        DecimalFormat formatter2 = new DecimalFormat();
                        DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance();

                        // separators longer than one char are set as placeholders and replaced after formatting
                        String decimalSeparator = numberFormatter.cdl.getDecimalSeparator();
                        // A null or empty setting keeps the locale's decimal separator.
                        if (decimalSeparator != null && decimalSeparator.length() != 0) {
                            formatSymbols.setDecimalSeparator(decimalSeparator.length() == 1 ? StringsKt.single(decimalSeparator) : numberFormatter.decimalSeparator);
                        }

                        String integerSeparator = numberFormatter.cdl.getIntegerSeparator();
                        // Null keeps the locale's grouping separator and empty turns grouping off.
                        // A one-char string is used as is, and a longer string goes through the
                        // groupingSeparator char.
                        if (integerSeparator != null) {
                            if (integerSeparator.length() > 0) {
                                formatSymbols.setGroupingSeparator(integerSeparator.length() == 1 ? StringsKt.single(integerSeparator) : numberFormatter.groupingSeparator);
                            } else {
                                formatter2.setGroupingUsed(false);
                            }
                        }

                        formatter2.setDecimalFormatSymbols(formatSymbols);

                        // Pads with zeros up to numberDecimals only when the value has a fraction:
                        // 1.5 with 2 decimals prints 1.50, but 2 still prints 2.
                        if (numberFormatter.cdl.getKeepTrailingZeros() && valueAsBigDecimal.scale() > 0) {
                            formatter2.setMinimumFractionDigits(numberFormatter.cdl.getNumberDecimals());
                        }

                        String formattedStr = formatter2.format(valueAsBigDecimal);

                        // When the symbol is the numberFormatter.decimalSeparator char, each
                        // occurrence in the output becomes the configured string, or '.' if none
                        // is set. For example, a separator of '::' turns 1.5 into 1::5.
                        if (CharsKt.equals(formatSymbols.getDecimalSeparator(),numberFormatter.decimalSeparator, false)) {
                            formattedStr =  StringsKt.replace(formattedStr, String.valueOf(numberFormatter.decimalSeparator), decimalSeparator == null ? "." : decimalSeparator, false);
                        }

                        // Same swap for grouping, using ',' when no integer separator is set.
                        if (CharsKt.equals(formatSymbols.getGroupingSeparator(),numberFormatter.groupingSeparator, false)) {
                            formattedStr =  StringsKt.replace(formattedStr, String.valueOf(numberFormatter.groupingSeparator), integerSeparator == null ? "," : integerSeparator, false);
                        }

                        // The unit goes between the number and the postfix, so prefix '$', 1.2 and
                        // unit K give $1.2K.
                        stringValue = numberFormatter.cdl.getPrefix() + formattedStr + unit + numberFormatter.cdl.getPostfix();
                    }
                }
                break;

            case VALUE:
                ValueFormatter valueFormatter = (ValueFormatter) formatters.get(name);

                if (valueFormatter == null) {
                    String str;
                    return value != null && (str = value.toString()) != null ? str : "";
                }

                // Null or empty text shows emptyValue; anything else, whitespace included, is
                // shown unchanged.
                String valueString = value != null ? value.toString() : null;
                stringValue = valueString != null && !valueString.isEmpty() ? valueString : valueFormatter.cdl.getEmptyValue();
                break;

            case TEXT:
                TextFormatter textFormatter = (TextFormatter) formatters.get(name);

                if (textFormatter == null) {
                    String str;
                    return value != null && (str = value.toString()) != null ? str : "";
                }

                String string = value != null ? value.toString() : null;

                // A configured length truncates the text and returns at once; with no length the
                // full text is shown, and null or empty text shows emptyValue.
                if (string != null && !string.isEmpty()) {
                    Integer length = ((TextFormatter) formatter).cdl.getLength();
                    if (length != null) {
                        int intLength = length.intValue();
                        // With dots and a length above 3, longer text keeps length - 3 chars plus
                        // '...', so it is exactly length long. For example, length 8 turns 'Hello
                        // world' into 'Hello...'.
                        if ((((TextFormatter) formatter).cdl.getUseDots()) && intLength > 3) {
                            int subLength = intLength - 3;
                            if (string.length() > intLength) {
                                StringBuilder append = new StringBuilder(string.substring(0, subLength)).append("...");
                                string = append.toString();
                            }
                        } else {
                            // Without dots, or with a length of 3 or less, text is cut to length
                            // chars with no marker.
                            int endIndex = Math.min(string.length(), intLength);
                            string = string.substring(0, endIndex);
                        }
                        return string;
                    }
                    stringValue = string;
                } else {
                    stringValue = (textFormatter.cdl.getEmptyValue());
                }
                break;

            case COLOR:
                // Returns the configured color text, not a parsed int; null gives empty text.
                if (value == null) {
                    return "";
                } else {
                    stringValue = value.toString();
                }
                ColorFormatter colorFormatter = (formatter instanceof ColorFormatter) ? (ColorFormatter) formatter : null;
                if (colorFormatter == null) {
                    return stringValue;
                }

                // Text that is not a number is shown as is.
                Float minValue = StringsKt.toFloatOrNull(stringValue);

                if (minValue != null) {
                    float floatMinValue = minValue.floatValue();
                    // The first threshold whose operator holds wins, in list order, and if none
                    // matches the default value text is returned. Threshold type is not consulted
                    // here, so '%' targets are compared with the raw number. With '<' 10 then '<'
                    // 50, the value 30 picks the second color.
                    Iterator<ColorThreshold> iterator1 = colorFormatter.cdl.getThresholds().iterator();
                    ColorThreshold threshold;

                    while (true) {
                        if (!iterator1.hasNext()) {
                            return colorFormatter.cdl.getDefaultValue();
                        }
                        threshold = iterator1.next();
                        if (colorFormatter.compare(threshold.getOperator(), floatMinValue, threshold.getTarget())) {
                            break;
                        }
                    }
                    return threshold.getColor();
                }
                return stringValue;

            case DATE:
                DateFormatter dateFormatter = (DateFormatter) formatters.get(name);
                if (dateFormatter == null) {
                    String str;
                    return value != null && (str = value.toString()) != null ? str : "";
                }

                if (value != null) {
                    stringValue = value.toString();
                } else {
                    stringValue = null;
                }

                // Null or empty input shows emptyValue without parsing.
                if (stringValue == null || (stringValue.length() == 0)) {
                    stringValue = (dateFormatter.cdl.getEmptyValue());
                    return stringValue;
                }
                LocalDateTime parsedDateTime;

                try {
                    // With an input format, the parser comes from createFormatter with that format
                    // and the value. Without one, ISO_DATE_TIME requires a time part, so a bare
                    // date goes to the retry.
                    boolean hasFormat = dateFormatter.cdl.getInputFormat().length() > 0;
                    DateTimeFormatter parser = hasFormat
                            ? dateFormatter.createFormatter(dateFormatter.cdl.getInputFormat(), stringValue)
                            : DateTimeFormatter.ISO_DATE_TIME;
                    parsedDateTime = LocalDateTime.parse(stringValue, parser);
                } catch (DateTimeParseException e) {
                    try {
                        parsedDateTime = LocalDateTime.parse(stringValue, dateFormatter.createInputFormatter());
                    } catch (DateTimeParseException e2) {
                        EventLogger.INSTANCE.logError("DateFormatter parse time fail", e2, null);
                        return stringValue;
                    }
                }
                if (dateFormatter.cdl.getRelative()) {
                    // PrettyTime phrases the time relative to now. The locale string is read here
                    // as a language code, while the absolute branch parses it as a language tag.
                    PrettyTime prettyTime = new PrettyTime(new Locale(dateFormatter.locale));

                    // Convert LocalDateTime to java.util.Date using desugarAPI
                    Date date = Date.from(parsedDateTime.atZone(ZoneId.systemDefault()).toInstant());

                    return prettyTime.format(date);
                } else {
                    try {
                        Locale parsedLocale = Locale.forLanguageTag(dateFormatter.locale);
                        // A bad pattern, or one needing fields a LocalDateTime lacks such as a
                        // zone, throws; the error is logged and the raw input shown.
                        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern(dateFormatter.pattern).withLocale(parsedLocale);
                        return parsedDateTime.format(outputFormatter);
                    } catch (Exception e) {
                        EventLogger.INSTANCE.logError("DateFormatter format fail", e, null);
                        return stringValue;
                    }
                }

            default:
                // Any other type shows the value's own text, or empty text for null.
                if (value == null) {
                    return "";
                }
                stringValue = value.toString();
                if (stringValue == null) {
                    return "";
                }
        }

        return stringValue;
    }

    /**
     * Picks a color int for value from the named formatter's thresholds. An unknown name returns
     * parent, and a null value or an empty threshold list returns the default color, else parent.
     * Otherwise the first match's color wins, and no match gives the default color, else black;
     * parent is not used in that case.
     */
    public int colorFor(String name, Float value, Float minValue, float offset, int parent, boolean isMinValueBased) {
        float finalOffset = offset;
        // A name bound to a non-color formatter throws ClassCastException here.
        ColorFormatter colorFormatter = (ColorFormatter) formatters.get(name);
        if (colorFormatter != null) {

            int fallbackColor = colorFormatter.defaultColor(parent);

            if (value == null) {
                return fallbackColor;
            }

            value.floatValue();


            if (!colorFormatter.cdl.getThresholds().isEmpty()) {
                ColorThreshold earliestThreshold;

                // Only the first threshold's type decides whether value and minValue are shifted
                // by offset; each threshold's own type still picks how it is compared.
                boolean usePercentages = "%".equals(colorFormatter.cdl.getThresholds().get(0).getType());

                if (usePercentages) {
                    // For example, value 80, minValue 120 and offset 20 become 60 and 100, so a
                    // '%' threshold '>=' 0.5 tests 0.6 and matches.
                    value = value - finalOffset;
                }

                if (minValue == null || !usePercentages) {
                    if (minValue != null) {
                        minValue = Float.valueOf(minValue.floatValue());
                    }
                } else {
                    minValue = minValue - finalOffset;
                }

                // From here the fallback no longer uses parent: no matching threshold gives the
                // default color, or black.
                fallbackColor = colorFormatter.defaultColor(null);

                Iterator<ColorThreshold> iterator = colorFormatter.cdl.getThresholds().iterator();
                // Stops at the first matching threshold, or leaves earliestThreshold null once the
                // list is exhausted.
                while (true) {
                    if (!iterator.hasNext()) {
                        earliestThreshold = null;
                        break;
                    }

                    earliestThreshold = iterator.next();
                    boolean helpResult;

                    if (!"%".equals(earliestThreshold.getType())) {
                        helpResult = colorFormatter.compare(earliestThreshold.getOperator(), value, earliestThreshold.getTarget());
                    } else if (minValue != null) {
                        // A zero minValue avoids dividing by zero; value is then compared with
                        // zero instead of the target.
                        boolean minValueZero = minValue.floatValue() == 0.0f;
                        if (minValueZero) {
                            helpResult = colorFormatter.compare(earliestThreshold.getOperator(), value, minValue);
                        } else {
                            helpResult = colorFormatter.compare(earliestThreshold.getOperator(), value / minValue, earliestThreshold.getTarget());
                        }
                    } else if (!isMinValueBased) {
                        helpResult = false;
                    } else {
                        helpResult = colorFormatter.compare(earliestThreshold.getOperator(), value, earliestThreshold.getTarget());
                    }

                    if (helpResult) { break; }
                }

                ColorThreshold threshold = earliestThreshold;
                if (threshold != null) {
                    String hexColor = threshold.getColor();
                    // Blank or unparseable color text gives black, not the default color; a null
                    // color fails at length() and is caught the same way.
                    try {
                        boolean isBlank = hexColor.length() == 0;
                        if (!isBlank) {
                            String trimmedHex = StringsKt.trim(hexColor).toString();
                            // #RRGGBBAA is turned into #AARRGGBB, the form Color.parseColor expects
                            if (trimmedHex.length() == 9) {
                                String alpha = trimmedHex.substring(7, 9);
                                String rgbPart = trimmedHex.substring(1, 7);
                                trimmedHex = '#' + alpha + rgbPart;
                            }
                            fallbackColor = Color.parseColor(trimmedHex);
                        } else {
                            fallbackColor = Color.BLACK;
                        }
                    } catch (Exception e) {
                        int black = Color.BLACK;
                        fallbackColor = black;
                    }
                }

                return fallbackColor;
            }
            return fallbackColor;
        } else {
            return parent;
        }
    }

    /**
     * Bit 8 forces offset to 0, bit 16 forces parent to black and bit 32 turns isMinValueBased
     * off; other bits are ignored. For example, mask 24 passes offset 0 and Color.BLACK but keeps
     * isMinValueBased.
     */
    public static int colorForDefaults(FormatterRegistry formatterRegistry, String name, Float value, Float minValue, float offset, int parent, boolean isMinValueBased, int defaultsMask) {
        return formatterRegistry.colorFor(name, value, minValue, (defaultsMask & 8) != 0 ? 0.0f : offset, (defaultsMask & 16) != 0 ? Color.BLACK : parent, (defaultsMask & 32) != 0 ? false : isMinValueBased);
    }

    /**
     * colorFor with isMinValueBased off, as the headline infographic tiles call it.
     */
    public int resolveColor(String name, Float value, Float minValue, float offset, int parent) {
        // With isMinValueBased off, '%' thresholds can match only when minValue is given.
        return colorFor(name, value, minValue, offset, parent, false);
    }

}
