/*
 * Checks how server type strings become WidgetType constants, both with plain Gson and with the
 * app's custom deserializer, and how an unknown string is handled.
 */
package com.brabelia.horizonapp.generated.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class WidgetTypeTest {

    @Test
    public void serverTypeStringsPickTheWidgetTypeAndUnknownOnesFallBack() {
        // The enum constants reach Gson under the server's spelling.
        assertEquals(WidgetType.KEY_DRIVERS, new Gson().fromJson("\"keyDrivers\"", WidgetType.class));

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(WidgetType.class, new WidgetType.WidgetTypeEnumDeserializer())
                .create();
        assertEquals(WidgetType.SURVEY_METRICS, gson.fromJson("\"belsaVo\"", WidgetType.class));
        assertEquals(WidgetType.CONTACT_SURVEY_RESPONSE, gson.fromJson("\"ralvoRiaResponse\"", WidgetType.class));
        // An unknown string becomes UNKNOWN through the deserializer, although fromRaw itself
        // returns null for the same string.
        assertEquals(WidgetType.UNKNOWN, gson.fromJson("\"gauge\"", WidgetType.class));
        assertNull(WidgetType.Companion.fromRaw("gauge"));
    }
}
