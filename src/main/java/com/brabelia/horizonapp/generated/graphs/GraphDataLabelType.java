/*
 * Enumerates the ways data labels on a graph may be shown, pairing each constant with the raw
 * string used for it in JSON. Companion.fromRaw maps a raw string back to a constant, and
 * Companion.values lists every raw string. The nested Gson deserializer builds on fromRaw, falling
 * back to UNKNOWN when the value is missing or not recognised.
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

public enum GraphDataLabelType {
    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @SerializedName("hide")
    HIDE("hide"),

    @SerializedName("percent")
    PERCENT("percent"),

    @SerializedName("percentThenValue")
    PERCENT_THEN_VALUE("percentThenValue"),

    @SerializedName("value")
    VALUE("value"),

    @SerializedName("valueThenPercent")
    VALUE_THEN_PERCENT("valueThenPercent"),
    ;

    public static final Companion Companion = new Companion(null);

    private final String raw;

    GraphDataLabelType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the enum name, not raw: PERCENT_THEN_VALUE.toText() gives "PERCENT_THEN_VALUE" while
     * getRaw() gives "percentThenValue".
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
         * Linear scan in declaration order with a case-sensitive equality test that returns null
         * when nothing matches. For example, fromRaw("Value") is null while fromRaw("value") is
         * VALUE. A null argument throws.
         */
        public final GraphDataLabelType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            GraphDataLabelType[] types = GraphDataLabelType.values();
            for (GraphDataLabelType type : types) {
                if (Intrinsics.areEqual(type.getRaw(), raw)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns the six raw strings in declaration order, from "unknown" to "valueThenPercent",
         * as a new list on each call.
         */
        public final List<String> values() {
            GraphDataLabelType[] types = GraphDataLabelType.values();
            ArrayList<String> list = new ArrayList<>(types.length);
            for (GraphDataLabelType type : types) {
                list.add(type.getRaw());
            }
            return list;
        }

    }

    /**
     * Maps a JSON element to a constant and never hands back null for readable text: missing or
     * unrecognised values become UNKNOWN.
     */
    public static final class GraphDataLabelTypeEnumDeserializer implements JsonDeserializer<GraphDataLabelType> {
        @Override
        public GraphDataLabelType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // getAsString throws for elements with no single string form, such as a JSON
                // object; that exception lands in the catch below.
                String rawValue = json == null ? (String)null : json.getAsString();
                if (rawValue == null) {
                    return GraphDataLabelType.UNKNOWN;
                } else {
                    GraphDataLabelType type = GraphDataLabelType.Companion.fromRaw(rawValue);
                    if (type == null) {
                        type = GraphDataLabelType.UNKNOWN;
                    }

                    return type;
                }
            } catch (Exception e) {
                // Logs only when AppContextHolder.initialized is true, then rethrows in every
                // case, so an unreadable element still fails deserialisation.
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
