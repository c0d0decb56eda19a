/*
 * Lists four graph modes with their JSON strings and converts between those strings and the
 * constants. fromRaw scans the constants for an exact raw match, and Companion.values returns the
 * raw strings in declaration order. GraphModeEnumDeserializer uses fromRaw and answers UNKNOWN
 * when the element is missing or its string matches no constant.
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

public enum GraphMode {
    @SerializedName(value = "unknown") UNKNOWN("unknown"),
    @SerializedName(value = "clustered") CLUSTERED("clustered"),
    @SerializedName(value = "stacked") STACKED("stacked"),
    @SerializedName(value = "stacked100Percent") STACKED_100_PERCENT("stacked100Percent");

    public static final Companion Companion = new Companion();
    private final String raw;

    GraphMode(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Yields the enum name, for example "STACKED_100_PERCENT", not its raw form
     * "stacked100Percent".
     */
    public final String toText() {
        return toString();
    }

    public static final class Companion {
        /**
         * Returns null rather than UNKNOWN for an unmatched string; only the deserializer below
         * turns that null into UNKNOWN. For example, "stacked" gives STACKED, while "Stacked"
         * gives null.
         */
        public final GraphMode fromRaw(String raw) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
            GraphMode[] values = GraphMode.values();
            int index = 0;
            int length = values.length;
            while (index < length) {
                GraphMode type = values[index];
                ++index;
                if (kotlin.jvm.internal.Intrinsics.areEqual(type.getRaw(), raw)) {
                    return type;
                }
            }
            return null;
        }

        public final List<String> values() {
            // Holds four strings, one per constant, in the order declared above.
            List<String> destination = new ArrayList(GraphMode.values().length);
            GraphMode[] types = GraphMode.values();
            int index = 0;
            int length = types.length;
            while (index < length) {
                GraphMode type = types[index];
                ++index;
                (destination).add(type.getRaw());
            }
            return (List<String>)destination;
        }

        private Companion () {
        }
    }

    public static final class GraphModeEnumDeserializer implements JsonDeserializer<GraphMode> {
        @Override
        public GraphMode deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                String rawValue = jsonElement == null ? null : jsonElement.getAsString();;
                // A null element counts as absent and maps to UNKNOWN without calling fromRaw.
                if (rawValue == null) return GraphMode.UNKNOWN;
                GraphMode value = GraphMode.Companion.fromRaw(rawValue);
                return value == null ? GraphMode.UNKNOWN : value;
            } catch (Exception error) {
                // Builds the log text from the element's JSON form; the exception itself is
                // rethrown unchanged after the optional logging.
                String strRepresentation = jsonElement == null ? null : jsonElement.toString();;
                String message = "Deserializer Enum Fail: " + strRepresentation;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', message, "PlatformLib", error);
                }
                throw error;
            }
        }
    }
}
