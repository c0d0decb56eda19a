/*
 * Lists the types a sheet value can have: DOUBLE is written as "real", INT as "int" and TEXT as
 * "text". It translates between those spellings and the constants. The Companion does the lookup,
 * and the nested Gson deserializer uses it with DOUBLE as the fallback.
 */
package com.brabelia.horizonapp.generated.sheets;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

public enum SheetValueType {

    @SerializedName("real") DOUBLE("real"),
    @SerializedName("int") INT("int"),
    @SerializedName("text") TEXT("text");

    private final String raw;

    SheetValueType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Gives the constant name, so DOUBLE yields "DOUBLE" rather than its raw "real".
     */
    public final String toText() {
        return toString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matches raw text case-sensitively: "real" finds DOUBLE, but "double" or "REAL" returns
         * null.
         */
        public final SheetValueType fromRaw(String raw) {
            SheetValueType[] values = SheetValueType.values();
            SheetValueType result;
            for (SheetValueType value : values) {
                if (value.getRaw().equals(raw)) {
                    result = value;
                    return result;
                }
            }
            result = null;
            return result;
        }

        /**
         * Returns a new list on each call: "real", "int", "text".
         */
        public final List<String> values() {
            SheetValueType[] values = SheetValueType.values();
            List<String> result = new ArrayList<String>(values.length);
            for (SheetValueType value : values) {
                result.add(value.getRaw());
            }
            return result;
        }
    }

    public static final class SheetValueTypeEnumDeserializer implements JsonDeserializer<SheetValueType> {

        @Override
        public SheetValueType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            String jsonString = null;
            SheetValueType result;
            try {
                // Only a null element takes the null branch. A JSON object makes getAsString throw
                // into the catch.
                String raw = jsonElement == null ? null : jsonElement.getAsString();
                // Missing or unknown values fall back to DOUBLE
                if (raw == null) {
                    result = SheetValueType.DOUBLE;
                } else {
                    SheetValueType value = SheetValueType.Companion.fromRaw(raw);
                    // An unmatched spelling such as "float" becomes DOUBLE instead of null.
                    result = value == null ? SheetValueType.DOUBLE : value;
                }
            } catch (Exception e) {
                if (jsonElement != null) {
                    jsonString = jsonElement.toString();
                }

                String message = "Deserializer Enum Fail: " + jsonString;
                // The failure is logged only once the app context is initialized, and it is
                // rethrown in every case.
                if (net.brimeza.AppContextHolder.initialized) {
                    app.data.LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }

            return result;
        }
    }
}
