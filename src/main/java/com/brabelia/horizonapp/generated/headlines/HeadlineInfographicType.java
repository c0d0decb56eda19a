/*
 * Lists the infographic display modes and converts between each constant and its lowercase raw
 * string. Companion.fromRaw looks up a string by exact match, and Companion.values lists all raw
 * strings. HeadlineInfographicTypeEnumDeserializer uses fromRaw to read a JSON value, returning
 * ICON when the value is missing or unknown and logging then rethrowing any conversion error.
 */
package com.brabelia.horizonapp.generated.headlines;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.data.LogHelper;

/**
 * Type enumeration for HeadlineInfographicTile display mode.
 */
public enum HeadlineInfographicType {
    /**
     * Icon-based infographic display
     */
    @com.google.gson.annotations.SerializedName(value = "icon")
    ICON("icon"),

    /**
     * Numeric infographic display
     */
    @com.google.gson.annotations.SerializedName(value = "numeric")
    NUMERIC("numeric");

    /**
     * raw is the JSON spelling and matches each constant's SerializedName value.
     */
    private final String raw;

    HeadlineInfographicType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Converts type to text representation
     */
    public final String toText() {
        // Returns the constant's name, for example "ICON", not the raw "icon"; getRaw gives the
        // JSON form.
        return this.toString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses equals, so matching is case-sensitive: "icon" gives ICON, but "Icon" or null gives
         * null.
         */
        public final HeadlineInfographicType fromRaw(String raw) {
            for (HeadlineInfographicType element : HeadlineInfographicType.values()) {
                if (element.getRaw().equals(raw)) {
                    return element;
                }
            }
            return null;
        }

        /**
         * Builds a new list each call with raw strings in declaration order, here "icon" then
         * "numeric".
         */
        public final List<String> values() {
            HeadlineInfographicType[] types = HeadlineInfographicType.values();
            List<String> destination = new ArrayList<>(types.length);
            for (HeadlineInfographicType element : types) {
                destination.add(element.getRaw());
            }
            return destination;
        }

    }

    public static final class HeadlineInfographicTypeEnumDeserializer implements JsonDeserializer<HeadlineInfographicType> {
        public HeadlineInfographicTypeEnumDeserializer() {
        }

        @Override
        public HeadlineInfographicType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            HeadlineInfographicType it;
            try {
                // getAsString throws for an element that is not a primitive, such as a JSON
                // object, and that exception goes to the catch block.
                String rawValue = json != null ? json.getAsString() : null;
                // Missing or unrecognised values fall back to ICON
                it = rawValue != null ? HeadlineInfographicType.Companion.fromRaw(rawValue) : null;
                // Example: "numeric" gives NUMERIC, while "grid" finds no match and gives ICON.
                return it != null ? it : HeadlineInfographicType.ICON;
            } catch (Exception e) {
                // Only an exception from the conversion reaches here. It is logged when
                // AppContextHolder.initialized is set and then rethrown, so the caller still sees the
                // failure.
                String message = "Deserializer Enum Fail: " + ((json != null) ? json.toString() : null);
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }

    }
}
