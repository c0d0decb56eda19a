/*
 * Lists the formatter kinds, each paired with a lowercase raw string that is also its Gson
 * serialized name. Companion.fromRaw and Companion.values translate between constants and raw
 * strings. FormatterTypeEnumDeserializer turns a JSON element into a constant and maps anything
 * unmatched to UNKNOWN instead of null.
 */
package com.brabelia.horizonapp.generated.formatters;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.data.LogHelper;

public enum FormatterType {
    @SerializedName("unknown") UNKNOWN("unknown"),
    @SerializedName("number") NUMBER("number"),
    @SerializedName("text") TEXT("text"),
    @SerializedName("date") DATE("date"),
    @SerializedName("color") COLOR("color"),
    @SerializedName("value") VALUE("value");

    private final String raw;

    FormatterType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Returns the constant's name, for example "DATE", not its raw value "date", since the enum
     * does not override toString.
     */
    public final String toText() {
        return this.toString();
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        /**
         * Scans the constants in declaration order with a null-safe equality check, so a null or
         * unmatched argument returns null rather than throwing.
         */
        public final FormatterType fromRaw(String raw) {
            for (FormatterType value : FormatterType.values()) {
                if (Intrinsics.areEqual(value.getRaw(), raw)) {
                    return value;
                }
            }

            return null;
        }

        /**
         * Returns the raw strings in declaration order, ["unknown", "number", "text", "date",
         * "color", "value"]; this differs from the enum's own values(), which returns constants.
         */
        public final List<String> values() {
            ArrayList<String> res = new ArrayList<>(FormatterType.values().length);

            for (FormatterType value : FormatterType.values()) {
                res.add(value.getRaw());
            }

            return res;
        }
    }

    public static final class FormatterTypeEnumDeserializer implements JsonDeserializer<FormatterType> {

        @Override
        public FormatterType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // An element such as a JSON object makes getAsString throw, which lands in the
                // catch below and is rethrown.
                String jsonString = json != null ? json.getAsString() : null;

                if (jsonString != null) {
                    FormatterType type = FormatterType.Companion.fromRaw(jsonString);
                    return type != null ? type : UNKNOWN;
                }

                return UNKNOWN;
            } catch (Exception ex) {
                String logMessage = "Deserializer Enum Fail: " + (json != null ? json.toString() : null);
                // Only log once the app context is set up.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', logMessage, "PlatformLib", ex);
                }

                throw ex;
            }
        }
    }
}
