/*
 * Builds a FormatterRegistry from formatter definitions parsed from JSON, then checks what format
 * returns for each kind: number, text, date and colour. The registry looks a formatter up by its
 * name. The tests show that an unknown name, or an input the formatter cannot read, comes back as
 * its plain string form.
 */
package formatter;

import static org.junit.Assert.assertEquals;

import com.brabelia.horizonapp.generated.formatters.NumberFormatterCdl;

import com.brabelia.horizonapp.generated.formatters.ColorFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.DateFormatterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterCdl;
import com.brabelia.horizonapp.generated.formatters.TextFormatterCdl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class FormatterRegistryTest {

    @Test
    public void numbersTakeTheShortFormAndItsUnitWhileOtherValuesPassThrough() {
        NumberFormatterCdl cdl = NumberFormatterCdl.Companion.fromJson("{\"name\":\"money\",\"type\":\"number\","
                + "\"numberDecimals\":1,\"decimalSeparator\":\".\",\"integerSeparator\":\",\",\"emptyValue\":\"-\","
                + "\"prefix\":\"$\",\"postfix\":\"\",\"shortForm\":true,\"keepTrailingZeros\":false}");
        // A one-entry map: format finds this formatter by the key "money".
        FormatterRegistry registry = new FormatterRegistry(Collections.singletonMap("money", cdl));

        // 1 234 567 is under ten million, so it is counted in thousands, rounded half up to one
        // decimal; the sign stays in front of the number.
        assertEquals("$1,234.6K", registry.format("money", 1234567));
        assertEquals("$-1,234.6K", registry.format("money", -1234567));
        // A numeric string is parsed too. Under a thousand it takes no unit, and because
        // keepTrailingZeros is false the one decimal ".0" is dropped.
        assertEquals("$999", registry.format("money", "999"));
        // Text that is no number, and a name with no formatter, come back as they are.
        assertEquals("n/a", registry.format("money", "n/a"));
        assertEquals("42", registry.format("unknown", 42));
    }

    @Test
    public void textIsCutToItsLengthDatesTakeTheirPatternAndColorsTheFirstMatchingThreshold() {
        Map<String, FormatterCdl> cdls = new LinkedHashMap<>();
        cdls.put("short", TextFormatterCdl.Companion.fromJson("{\"name\":\"short\",\"type\":\"text\",\"emptyValue\":\"-\",\"length\":10,\"useDots\":true}"));
        cdls.put("day", DateFormatterCdl.Companion.fromJson("{\"name\":\"day\",\"type\":\"date\",\"relative\":false,\"locale\":\"en\","
                + "\"formatString\":\"d MMM yyyy\",\"inputFormat\":\"\",\"emptyValue\":\"-\",\"shortForm\":false}"));
        cdls.put("traffic", ColorFormatterCdl.Companion.fromJson("{\"name\":\"traffic\",\"type\":\"color\",\"defaultValue\":\"#00FF00\",\"thresholds\":["
                + "{\"operator\":\"<\",\"target\":50,\"color\":\"#FF0000\",\"type\":\"value\"},"
                + "{\"operator\":\"<\",\"target\":80,\"color\":\"#FFA500\",\"type\":\"value\"}]}"));
        FormatterRegistry registry = new FormatterRegistry(cdls);

        // Longer text keeps length minus three characters and gains dots; empty text shows the empty value.
        assertEquals("abcdefg...", registry.format("short", "abcdefghijkl"));
        assertEquals("abc", registry.format("short", "abc"));
        assertEquals("-", registry.format("short", ""));
        // ISO input, with or without a time of day, in the formatter's pattern and locale.
        assertEquals("5 Mar 2024", registry.format("day", "2024-03-05T10:00:00"));
        assertEquals("5 Mar 2024", registry.format("day", "2024-03-05"));
        // A null date also gets the empty value "-".
        assertEquals("-", registry.format("day", null));
        // The first threshold the value meets gives the colour, else the default.
        assertEquals("#FF0000", registry.format("traffic", 30));
        assertEquals("#FFA500", registry.format("traffic", 60));
        assertEquals("#00FF00", registry.format("traffic", 95));
    }
}
