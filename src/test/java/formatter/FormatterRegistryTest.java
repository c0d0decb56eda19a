package formatter;

import static org.junit.Assert.assertEquals;

import com.brabelia.horizonapp.generated.formatters.NumberFormatterCdl;

import java.util.Collections;

import org.junit.Test;

public class FormatterRegistryTest {

    @Test
    public void numbersTakeTheShortFormAndItsUnitWhileOtherValuesPassThrough() {
        NumberFormatterCdl cdl = NumberFormatterCdl.Companion.fromJson("{\"name\":\"money\",\"type\":\"number\","
                + "\"numberDecimals\":1,\"decimalSeparator\":\".\",\"integerSeparator\":\",\",\"emptyValue\":\"-\","
                + "\"prefix\":\"$\",\"postfix\":\"\",\"shortForm\":true,\"keepTrailingZeros\":false}");
        FormatterRegistry registry = new FormatterRegistry(Collections.singletonMap("money", cdl));

        // 1 234 567 is under ten million, so it is counted in thousands, rounded half up to one
        // decimal; the sign stays in front of the number.
        assertEquals("$1,234.6K", registry.format("money", 1234567));
        assertEquals("$-1,234.6K", registry.format("money", -1234567));
        assertEquals("$999", registry.format("money", "999"));
        // Text that is no number, and a name with no formatter, come back as they are.
        assertEquals("n/a", registry.format("money", "n/a"));
        assertEquals("42", registry.format("unknown", 42));
    }
}
