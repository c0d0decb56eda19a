/*
 * Enumerates the keys under which a sheet value can be stored, and maps between each constant and
 * its JSON spelling. Gson writes a constant as its SerializedName text, which equals raw. The
 * Companion finds a constant from raw text, and the nested deserializer reads JSON through that
 * lookup, using VALUE when nothing matches.
 */
package com.brabelia.horizonapp.generated.sheets;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

public enum SheetValueKey {

    @SerializedName("value") VALUE("value"),
    @SerializedName("extraValue") EXTRA_VALUE("extraValue"),
    @SerializedName("target") TARGET("target"),
    @SerializedName("significance") SIGNIFICANCE("significance"),
    @SerializedName("percent") PERCENT("percent"),
    @SerializedName("difference") DIFFERENCE("difference"),
    @SerializedName("footer") FOOTER("footer"),
    @SerializedName("header") HEADER("header"),
    @SerializedName("comment") COMMENT("comment"),
    @SerializedName("min") MIN("min"),
    @SerializedName("max") MAX("max"),
    @SerializedName("link") LINK("link");

    private final String raw;

    SheetValueKey(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Returns the constant name, not raw: EXTRA_VALUE gives "EXTRA_VALUE" while getRaw gives
     * "extraValue".
     */
    public final String toText() {
        return toString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans the constants in declaration order with case-sensitive equals, so "Value" or a
         * null raw matches nothing and yields null.
         */
        public final SheetValueKey fromRaw(String raw) {
            SheetValueKey[] values = SheetValueKey.values();
            SheetValueKey result;
            for (SheetValueKey value : values) {
                if (value.getRaw().equals(raw)) {
                    result = value;
                    return result;
                }
            }
            result = null;
            return result;
        }

        /**
         * Builds a fresh list of raw spellings in declaration order on each call, starting
         * "value", "extraValue".
         */
        public final List<String> values() {
            SheetValueKey[] values = SheetValueKey.values();
            List<String> result = new ArrayList<String>(values.length);
            for (SheetValueKey value : values) {
                result.add(value.getRaw());
            }
            return result;
        }
    }

    public static final class SheetValueKeyEnumDeserializer implements JsonDeserializer<SheetValueKey> {

        @Override
        public SheetValueKey deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            String jsonString = null;
            SheetValueKey result;
            try {
                // A null element yields a null raw. getAsString throws for a JSON object, which
                // sends control to the catch below.
                String raw = jsonElement == null ? null : jsonElement.getAsString();
                // Missing or unknown values fall back to VALUE
                if (raw == null) {
                    result = SheetValueKey.VALUE;
                } else {
                    SheetValueKey value = SheetValueKey.Companion.fromRaw(raw);
                    // Example: "target" becomes TARGET, while "targets" finds no match and becomes
                    // VALUE.
                    result = value == null ? SheetValueKey.VALUE : value;
                }
            } catch (Exception e) {
                if (jsonElement != null) {
                    jsonString = jsonElement.toString();
                }

                // jsonString stays null when the element itself was null, so the message then ends
                // in null.
                String message = "Deserializer Enum Fail: " + jsonString;
                // Logging is skipped until the app context is marked initialized, but the
                // exception is rethrown in every case, so callers still see the failure.
                if (net.brimeza.AppContextHolder.initialized) {
                    app.data.LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }

            return result;
        }
    }
}
