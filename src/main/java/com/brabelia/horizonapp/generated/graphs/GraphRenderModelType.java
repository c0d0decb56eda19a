/*
 * Lists the kinds of render model a graph can have, each tied to a fixed raw string used in JSON.
 * Companion.fromRaw finds a constant by exact raw match, and Companion.values lists all raw
 * strings. The nested Gson deserializer uses fromRaw and turns absent or unmatched input into
 * UNKNOWN. The enum holds no mutable state.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.data.LogHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import net.brimeza.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public enum GraphRenderModelType {

    /**
     * Each SerializedName value equals the constant's raw string, so the names Gson writes for the
     * enum agree with getRaw.
     */
    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @SerializedName("line")
    LINE("line"),

    @SerializedName("area")
    AREA("area"),

    @SerializedName("areaStack")
    AREA_STACK("areaStack"),

    @SerializedName("verticalBar")
    VERTICAL_BAR("verticalBar"),

    @SerializedName("verticalBarStacked")
    VERTICAL_BAR_STACKED("verticalBarStacked"),

    @SerializedName("horizontalBar")
    HORIZONTAL_BAR("horizontalBar"),

    @SerializedName("horizontalBarStacked")
    HORIZONTAL_BAR_STACKED("horizontalBarStacked"),

    @SerializedName("pie")
    PIE("pie"),

    @SerializedName("scatter")
    SCATTER("scatter");

    public static final Companion Companion = new Companion();

    private final String raw;

    GraphRenderModelType(final String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name from Enum.toString, not the raw string: AREA_STACK gives
     * "AREA_STACK", while getRaw gives "areaStack".
     */
    public final String toText() {
        String str = this.toString();
        return str;
    }

    public static final class Companion {
        private Companion() {
        }

        // Returns null when no constant has the given raw value.
        public final GraphRenderModelType fromRaw(final String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");

            // Linear scan in declaration order with an exact, case-sensitive comparison, so "Pie"
            // finds no constant and the method returns null.
            for (GraphRenderModelType next : GraphRenderModelType.values()) {
                if (Intrinsics.areEqual(next.getRaw(), raw)) {
                    return next;
                }
            }
            return null;
        }

        public final List<String> values() {
            GraphRenderModelType[] values = GraphRenderModelType.values();
            // Builds a new list on each call, sized to the constant count, with raw strings in
            // declaration order starting "unknown", "line".
            ArrayList<String> result = new ArrayList<>(values.length);
            for (GraphRenderModelType entry : values) {
                result.add(entry.getRaw());
            }
            return result;
        }
    }

    // Missing or unrecognised values fall back to UNKNOWN.
    public static final class GraphRenderModelTypeEnumDeserializer implements JsonDeserializer<GraphRenderModelType> {

        @Override
        public GraphRenderModelType deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
            try {
                // A null element gives a null raw and so UNKNOWN. An element whose getAsString
                // throws, such as a JSON object, goes to the catch instead.
                final String raw = json == null ? null : json.getAsString();
                if (raw == null) {
                    return GraphRenderModelType.UNKNOWN;
                }
                GraphRenderModelType result = GraphRenderModelType.Companion.fromRaw(raw);
                if (result == null) {
                    return GraphRenderModelType.UNKNOWN;
                }
                return result;
            } catch (Exception e) {
                // The failure is logged only once AppContextHolder reports it is initialised, and
                // it is rethrown either way, so such input is not mapped to UNKNOWN.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', "Deserializer Enum Fail: " + (json == null ? null : json.toString()), "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
