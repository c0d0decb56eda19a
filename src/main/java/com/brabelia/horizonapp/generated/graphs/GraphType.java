/*
 * Enumerates the series types a graph config can declare, each tied to a raw JSON string. It is
 * coarser than GraphRenderModelType, with a single BAR entry and no area-stack or bar-orientation
 * variants. Companion.fromRaw finds a constant by exact raw match and Companion.values lists the
 * raw strings, while the nested Gson deserializer maps absent or unmatched input to UNKNOWN.
 * GraphSeriesConfig's adapters switch on these constants to pick a config subclass.
 */
package com.brabelia.horizonapp.generated.graphs;

import net.brimeza.AppContextHolder;

import app.data.LogHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public enum GraphType {

    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @SerializedName("line")
    LINE("line"),

    @SerializedName("area")
    AREA("area"),

    @SerializedName("bar")
    BAR("bar"),

    @SerializedName("pie")
    PIE("pie"),

    @SerializedName("scatter")
    SCATTER("scatter");

    public static final Companion Companion = new Companion();

    private final String raw;

    GraphType(final String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Gives the constant name, such as "SCATTER", not the raw string "scatter".
     */
    public final String toText() {
        String str = this.toString();
        return str;
    }

    public static final class Companion {
        private Companion() {
        }

        // Returns null when no constant has the given raw value.
        public final GraphType fromRaw(final String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");

            // Exact, case-sensitive scan, so "verticalBar", a GraphRenderModelType raw value,
            // returns null here.
            for (GraphType next : GraphType.values()) {
                if (Intrinsics.areEqual(next.getRaw(), raw)) {
                    return next;
                }
            }
            return null;
        }

        public final List<String> values() {
            GraphType[] values = GraphType.values();
            // Builds a new list on each call: "unknown", "line", "area", "bar", "pie", "scatter".
            ArrayList<String> result = new ArrayList<>(values.length);
            for (GraphType entry : values) {
                result.add(entry.getRaw());
            }
            return result;
        }
    }

    // Missing or unrecognised values fall back to UNKNOWN.
    public static final class GraphTypeEnumDeserializer implements JsonDeserializer<GraphType> {

        @Override
        public GraphType deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
            try {
                // A null element yields UNKNOWN. An element whose getAsString throws lands in the
                // catch and is rethrown after optional logging, rather than being mapped to
                // UNKNOWN.
                final String raw = json == null ? null : json.getAsString();
                if (raw == null) {
                    return GraphType.UNKNOWN;
                }
                GraphType result = GraphType.Companion.fromRaw(raw);
                if (result == null) {
                    return GraphType.UNKNOWN;
                }
                return result;
            } catch (Exception e) {
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', "Deserializer Enum Fail: " + (json == null ? null : json.toString()), "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
