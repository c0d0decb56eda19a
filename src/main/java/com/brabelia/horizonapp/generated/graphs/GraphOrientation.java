/*
 * Lists the graph orientations, each with the string it has in JSON, and converts between those
 * strings and the constants. fromRaw returns the constant whose raw string matches exactly, or
 * null, and Companion.values gives all raw strings in declaration order.
 * GraphOrientationEnumDeserializer reads an element's string through fromRaw and answers UNKNOWN
 * for a missing or unmatched value.
 */
package com.brabelia.horizonapp.generated.graphs;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.data.LogHelper;

import com.google.gson.annotations.SerializedName;

public enum GraphOrientation {
    @SerializedName(value = "unknown") UNKNOWN("unknown"),
    @SerializedName(value = "vertical") VERTICAL("vertical"),
    @SerializedName(value = "horizontal") HORIZONTAL("horizontal");

    public static final Companion Companion = new Companion();
    private final String raw;

    GraphOrientation(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * HORIZONTAL.toText() returns "HORIZONTAL"; use getRaw() for the JSON string "horizontal".
     */
    public final String toText() {
        return toString();
    }

    public static final class Companion {
        /**
         * The input must be non-null, and the loop stops at the first constant whose raw string is
         * equal, so "vertical" gives VERTICAL and "Vertical" gives null.
         */
        public final GraphOrientation fromRaw(String raw) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
            GraphOrientation[] values = GraphOrientation.values();
            int index = 0;
            int length = values.length;
            while (index < length) {
                GraphOrientation type = values[index];
                ++index;
                if (kotlin.jvm.internal.Intrinsics.areEqual(type.getRaw(), raw)) {
                    return type;
                }
            }
            return null;
        }

        public final List<String> values() {
            // The result has three entries: "unknown", "vertical", "horizontal".
            List<String> destination = new ArrayList(GraphOrientation.values().length);
            GraphOrientation[] types = GraphOrientation.values();
            int index = 0;
            int length = types.length;
            while (index < length) {
                GraphOrientation type = types[index];
                ++index;
                (destination).add(type.getRaw());
            }
            return (List<String>)destination;
        }

        private Companion () {
        }
    }

    public static final class GraphOrientationEnumDeserializer implements JsonDeserializer<GraphOrientation> {
        @Override
        public GraphOrientation deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                String rawValue = jsonElement == null ? null : jsonElement.getAsString();;
                // A null element and a string fromRaw does not know both give UNKNOWN, so an
                // unknown value does not fail; only a getAsString failure reaches the catch.
                if (rawValue == null) return GraphOrientation.UNKNOWN;
                GraphOrientation value = GraphOrientation.Companion.fromRaw(rawValue);
                return value == null ? GraphOrientation.UNKNOWN : value;
            } catch (Exception error) {
                String strRepresentation = jsonElement == null ? null : jsonElement.toString();;
                String message = "Deserializer Enum Fail: " + strRepresentation;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                // The error log is skipped until AppContextHolder.initialized is true; the rethrow
                // happens in both cases.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', message, "PlatformLib", error);
                }
                throw error;
            }
        }
    }
}
