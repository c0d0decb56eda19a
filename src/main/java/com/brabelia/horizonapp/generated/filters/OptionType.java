/*
 * Lists the option kinds unknown, radio and checkbox, each with a raw string that matches its
 * serialized name. Companion.fromRaw finds a constant by exact raw match, and Companion.values
 * returns the raw strings in declaration order. OptionTypeEnumDeserializer turns a JSON element
 * into a constant through fromRaw and uses UNKNOWN when the element is null or matches no
 * constant.
 */
package com.brabelia.horizonapp.generated.filters;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

public enum OptionType {
    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @SerializedName("radio")
    RADIO("radio"),

    @SerializedName("checkbox")
    CHECKBOX("checkbox");

    private final String raw;
    public static final Companion Companion = new Companion();

    private OptionType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the enum name: CHECKBOX.toText() is "CHECKBOX", whereas getRaw() is "checkbox".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null when nothing matches, including for null input and for differently cased
         * text such as "Radio". UNKNOWN comes back from here only when the text is exactly
         * "unknown".
         */
        public final OptionType fromRaw(String raw) {
            OptionType[] types = OptionType.values();
            int length = types.length;

            OptionType type;
            for (int i = 0; i < length; ++i) {
                type = types[i];
                if (Objects.equals(type.getRaw(), raw)) {
                    return type;
                }
            }

            type = null;
            return type;
        }

        public final List<String> values() {
            OptionType[] types = OptionType.values();
            ArrayList<String> list = new ArrayList<>(types.length);
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                OptionType type = types[i];
                list.add(type.getRaw());
            }

            return list;
        }
    }

    public static final class OptionTypeEnumDeserializer implements JsonDeserializer<OptionType> {
        // Missing or unrecognised values fall back to UNKNOWN.
        @Override
        public OptionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // type starts as null and is replaced by UNKNOWN after a failed lookup, so the value
            // returned from the try block is never null.
            OptionType type = null;
            try {
                String raw = json == null ? null : json.getAsString();
                if (raw == null) {
                    return OptionType.UNKNOWN;
                } else {
                    type = OptionType.Companion.fromRaw(raw);
                    if (type == null) {
                        type = OptionType.UNKNOWN;
                    }
                    return type;
                }
            } catch (Exception e) {
                // Runs when getAsString throws on an element it cannot read as text. Logging
                // depends on AppContextHolder.initialized, and the exception is rethrown in every
                // case.
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
