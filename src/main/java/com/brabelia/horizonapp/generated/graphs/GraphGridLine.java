/*
 * Lists the grid-line styles a graph may use, pairing each constant with the raw string used for
 * it in JSON. A new GraphConfig starts with UNKNOWN. Companion.fromRaw maps a raw string back to a
 * constant, and Companion.values lists all raw strings. The nested Gson deserializer builds on
 * fromRaw, falling back to UNKNOWN for missing or unrecognised text.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

import kotlin.jvm.internal.Intrinsics;

public enum GraphGridLine {
    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @SerializedName("both")
    BOTH("both"),

    @SerializedName("horizontal")
    HORIZONTAL("horizontal"),

    @SerializedName("vertical")
    VERTICAL("vertical"),

    @SerializedName("quadrant")
    QUADRANT("quadrant"),

    @SerializedName("none")
    NONE("none"),
    ;

    public static final Companion Companion = new Companion(null);

    private final String raw;

    GraphGridLine(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the enum name, not raw: QUADRANT.toText() is "QUADRANT", whereas getRaw() is
     * "quadrant".
     */
    public final String toText() {
        return toString();
    }
    
    public static final class Companion {
        private Companion() {}

        // Marker constructor used to create the static Companion instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Exact, case-sensitive match in declaration order: "Both" returns null and "both" returns
         * BOTH. A null argument throws.
         */
        public final GraphGridLine fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            GraphGridLine[] lines = GraphGridLine.values();
            for (GraphGridLine line : lines) {
                if (Intrinsics.areEqual(line.getRaw(), raw)) {
                    return line;
                }
            }
            return null;
        }

        /**
         * Six raw strings in declaration order, from "unknown" to "none", in a new list each call.
         */
        public final List<String> values() {
            GraphGridLine[] lines = GraphGridLine.values();
            ArrayList<String> list = new ArrayList<>(lines.length);
            for (GraphGridLine line : lines) {
                list.add(line.getRaw());
            }
            return list;
        }

    }

    public static final class GraphGridLineEnumDeserializer implements JsonDeserializer<GraphGridLine> {
        @Override
        public GraphGridLine deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // getAsString throws for elements with no single string form, such as a JSON
                // object; the catch below logs and rethrows that.
                String rawValue = json == null ? (String)null : json.getAsString();
                if (rawValue == null) {
                    return GraphGridLine.UNKNOWN;
                } else {
                    // Text that matches no constant, such as "dotted", gives null from fromRaw and
                    // is replaced by UNKNOWN, so unexpected values do not fail deserialisation.
                    GraphGridLine line = GraphGridLine.Companion.fromRaw(rawValue);
                    if (line == null) {
                        line = GraphGridLine.UNKNOWN;
                    }

                    return line;
                }
            } catch (Exception e) {
                // Logging depends on AppContextHolder.initialized, but the exception is rethrown
                // either way.
                String msg = "Deserializer Enum Fail: " + (json == null ? (String)null : json.toString());
                Intrinsics.checkNotNullParameter(msg, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', msg, "PlatformLib", e);
                }

                throw e;
            }
        }

    }
}
