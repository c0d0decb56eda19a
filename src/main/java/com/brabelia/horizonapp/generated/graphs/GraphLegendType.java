/*
 * Lists the legend placements, each with the exact string it has in JSON, and maps between those
 * strings and the constants. fromRaw finds the constant whose raw string equals the input, and
 * Companion.values lists the raw strings in declaration order. The nested deserializer builds on
 * fromRaw and falls back to TOP_HORIZONTAL for a missing or unknown value.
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

public enum GraphLegendType {
    @SerializedName(value = "topHorizontal") TOP_HORIZONTAL("topHorizontal"),
    @SerializedName(value = "rightVertical") RIGHT_VERTICAL("rightVertical"),
    @SerializedName(value = "none") NONE("none");

    public static final Companion Companion = new Companion();
    private final String raw;

    GraphLegendType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name, not the raw string: TOP_HORIZONTAL.toText() gives
     * "TOP_HORIZONTAL", while getRaw() gives "topHorizontal".
     */
    public final String toText() {
        return toString();
    }

    public static final class Companion {
        /**
         * Compares case-sensitively and returns the first match, or null when nothing matches:
         * "rightVertical" gives RIGHT_VERTICAL, while "RightVertical" gives null.
         */
        public final GraphLegendType fromRaw(String raw) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
            GraphLegendType[] values = GraphLegendType.values();
            int index = 0;
            int length = values.length;
            while (index < length) {
                GraphLegendType type = values[index];
                ++index;
                if (kotlin.jvm.internal.Intrinsics.areEqual(type.getRaw(), raw)) {
                    return type;
                }
            }
            return null;
        }

        public final List<String> values() {
            // Sized to the constant count; the result is "topHorizontal", "rightVertical", "none"
            // in that order.
            List<String> destination = new ArrayList(GraphLegendType.values().length);
            GraphLegendType[] types = GraphLegendType.values();
            int index = 0;
            int length = types.length;
            while (index < length) {
                GraphLegendType type = types[index];
                ++index;
                (destination).add(type.getRaw());
            }
            return (List<String>)destination;
        }

        private Companion () {
        }
    }

    public static final class GraphLegendTypeEnumDeserializer implements JsonDeserializer<GraphLegendType> {
        @Override
        public GraphLegendType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                // Gson's getAsString throws for elements such as a JSON object or JSON null; that
                // lands in the catch below rather than in the TOP_HORIZONTAL fallback.
                String rawValue = jsonElement == null ? null : jsonElement.getAsString();;
                if (rawValue == null) return GraphLegendType.TOP_HORIZONTAL;
                GraphLegendType value = GraphLegendType.Companion.fromRaw(rawValue);
                return value == null ? GraphLegendType.TOP_HORIZONTAL : value;
            } catch (Exception error) {
                String strRepresentation = jsonElement == null ? null : jsonElement.toString();;
                String message = "Deserializer Enum Fail: " + strRepresentation;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                // Logs only once AppContextHolder.initialized is set, then rethrows the same
                // exception either way, so the caller still sees the failure.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', message, "PlatformLib", error);
                }
                throw error;
            }
        }
    }
}
