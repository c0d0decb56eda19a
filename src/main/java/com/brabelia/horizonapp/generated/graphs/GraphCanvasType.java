/*
 * Lists the four canvas kinds, each paired with its camel-case JSON string. Companion.fromRaw
 * looks up a constant by exact string match and returns null on a miss, and Companion.values
 * returns the strings in declaration order. The nested deserializer turns a missing or unknown
 * string into NORMAL, so it never returns null. When the element cannot be read as a string, it
 * logs the failure if the app context is ready and rethrows.
 */
package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

public enum GraphCanvasType {

    @SerializedName("normal")
    NORMAL("normal"),

    @SerializedName("scrollable")
    SCROLLABLE("scrollable"),

    @SerializedName("inverseCoord")
    INVERSE_COORD("inverseCoord"),

    @SerializedName("freeForm")
    FREE_FORM("freeForm");

    public final static GraphCanvasType.Companion Companion = new GraphCanvasType.Companion();

    private final String raw;

    GraphCanvasType(String raw) {

        this.raw = raw;
    }

    @NonNull
    public final String getRaw() {

        return raw;
    }

    @NonNull
    public final String toText() {

        // Since toString is not overridden, this yields the constant name, for example
        // "INVERSE_COORD", not the raw "inverseCoord".
        return toString();
    }

    public static final class Companion {

        private Companion() {}

        @Nullable
        public final GraphCanvasType fromRaw(@NonNull String raw) {

            for (var item: GraphCanvasType.values()) {

                // Matching is case-sensitive, so "inversecoord" finds no constant and the method
                // returns null.
                if (item.getRaw().equals(raw)) {

                    return item;
                }
            }

            return null;
        }

        @NonNull
        public final java.util.List<String> values() {

            // The result is ["normal", "scrollable", "inverseCoord", "freeForm"], in declaration
            // order.
            java.util.List<String> list = new ArrayList(GraphCanvasType.values().length);

            for (var item: GraphCanvasType.values()) {

                list.add(item.getRaw());
            }

            return list;
        }
    }

    /**
     * Missing or unknown values fall back to NORMAL.
     */
    public static final class GraphCanvasTypeEnumDeserializer implements JsonDeserializer<GraphCanvasType>
    {
        @Nullable
        @Override
        public GraphCanvasType deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context)
        {
            try
            {
                String jsonString = json == null ? null : json.getAsString();
                if (jsonString == null)
                {
                    return GraphCanvasType.NORMAL;
                }
                
                // Example: "freeForm" gives FREE_FORM, while "grid" has no match and falls back to
                // NORMAL.
                return GraphCanvasType.Companion.fromRaw(jsonString) == null ? GraphCanvasType.NORMAL : GraphCanvasType.Companion.fromRaw(jsonString);
            }
            catch(Exception ex)
            {
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                // Logging is skipped until the app context is initialized, but the exception is
                // rethrown in both cases.
                if (AppContextHolder.initialized)
                {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", ex);
                }

                throw ex;
            }
        }
    }
}
