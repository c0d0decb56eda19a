/*
 * Names the kinds of table cell, each tied to its JSON spelling, and converts between spelling and
 * constant. NONE is spelled "notValid". The Companion handles lookup and listing, and the nested
 * Gson deserializer maps unknown or missing input to NONE.
 */
package com.brabelia.horizonapp.generated.sheets;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

public enum TableCellType {

    @SerializedName("notValid") NONE("notValid"),
    @SerializedName("response") RESPONSE("response"),
    @SerializedName("metric") METRIC("metric"),
    @SerializedName("value") VALUE("value"),
    @SerializedName("link") LINK("link");

    private final String raw;

    TableCellType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Returns the constant name: NONE gives "NONE", while getRaw gives "notValid".
     */
    public final String toText() {
        return toString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the first constant whose raw equals the argument exactly. "none" matches
         * nothing, since NONE's raw is "notValid", so the result is null.
         */
        public final TableCellType fromRaw(String raw) {
            TableCellType[] values = TableCellType.values();
            TableCellType result;
            for (TableCellType value : values) {
                if (value.getRaw().equals(raw)) {
                    result = value;
                    return result;
                }
            }
            result = null;
            return result;
        }

        /**
         * Collects the raw spellings in declaration order into a new list, beginning "notValid",
         * "response".
         */
        public final List<String> values() {
            TableCellType[] values = TableCellType.values();
            List<String> result = new ArrayList<String>(values.length);
            for (TableCellType value : values) {
                result.add(value.getRaw());
            }
            return result;
        }
    }

    public static final class TableCellTypeEnumDeserializer implements JsonDeserializer<TableCellType> {

        @Override
        public TableCellType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            String jsonString = null;
            TableCellType result;
            try {
                // getAsString throws for a JSON object, sending control to the catch. A null
                // element becomes a null raw.
                String raw = jsonElement == null ? null : jsonElement.getAsString();
                // Missing or unknown values fall back to NONE
                if (raw == null) {
                    result = TableCellType.NONE;
                } else {
                    TableCellType value = TableCellType.Companion.fromRaw(raw);
                    // Example: "metric" becomes METRIC, and "none" becomes NONE only through this
                    // fallback.
                    result = value == null ? TableCellType.NONE : value;
                }
            } catch (Exception e) {
                if (jsonElement != null) {
                    jsonString = jsonElement.toString();
                }

                String message = "Deserializer Enum Fail: " + jsonString;
                // Logs only when the app context is initialized; the exception is rethrown
                // regardless.
                if (net.brimeza.AppContextHolder.initialized) {
                    app.data.LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }

            return result;
        }
    }
}
