/*
 * Checks the ApiStatusCode deserializer registered on Gson: numeric and quoted codes map to their
 * constants, an unmapped code such as 302 maps to UNKNOWN, and text that is not a number throws
 * NumberFormatException.
 */
package com.fenlanor.platform.generated.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class ApiStatusCodeTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ApiStatusCode.class, new ApiStatusCode.ApiStatusCodeEnumDeserializer())
            .create();

    @Test
    public void readsKnownCodesAndFallsBackToUnknown() {
        assertEquals(ApiStatusCode.NOT_FOUND, gson.fromJson("404", ApiStatusCode.class));
        // A code given as a JSON string reads the same as a number.
        assertEquals(ApiStatusCode.UNAUTHORIZED, gson.fromJson("\"401\"", ApiStatusCode.class));
        assertEquals(ApiStatusCode.UNKNOWN, gson.fromJson("302", ApiStatusCode.class));
    }

    @Test
    public void rethrowsWhatIsNotANumber() {
        assertThrows(NumberFormatException.class, () -> gson.fromJson("\"teapot\"", ApiStatusCode.class));
    }
}
