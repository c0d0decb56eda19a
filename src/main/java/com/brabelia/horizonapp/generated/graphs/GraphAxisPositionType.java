/*
 * Lists the three axis positions, each tied to the lowercase string it has in JSON.
 * Companion.fromRaw maps such a string back to a constant by exact comparison and returns null
 * when nothing matches, and Companion.values lists the strings in declaration order. The nested
 * deserializer builds on fromRaw so that parsing never yields null: a missing or unrecognised
 * string becomes BOTTOM. An element that cannot be read as a string is logged and rethrown.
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

public enum GraphAxisPositionType {

    @SerializedName("bottom")
    BOTTOM("bottom"),

    @SerializedName("left")
    LEFT("left"),

    @SerializedName("right")
    RIGHT("right");

    public final static GraphAxisPositionType.Companion Companion = new GraphAxisPositionType.Companion();

    private final String raw;

    GraphAxisPositionType(String raw) {

        this.raw = raw;
    }

    @NonNull
    public final String getRaw() {

        return raw;
    }

    @NonNull
    public final String toText() {

        // Enum toString is not overridden here, so this returns the constant name, for example
        // "BOTTOM", not the raw "bottom".
        return toString();
    }

    public static final class Companion {

        private Companion() {}

        @Nullable
        public final GraphAxisPositionType fromRaw(@NonNull String raw) {

            for (var item: GraphAxisPositionType.values()) {

                // The comparison is exact and case-sensitive, so "Left" or " left" finds nothing
                // and the method returns null.
                if (item.getRaw().equals(raw)) {

                    return item;
                }
            }

            return null;
        }

        @NonNull
        public final java.util.List<String> values() {

            // For this enum the result is ["bottom", "left", "right"]; the list is sized up front
            // to the number of constants.
            java.util.List<String> list = new ArrayList(GraphAxisPositionType.values().length);

            for (var item: GraphAxisPositionType.values()) {

                list.add(item.getRaw());
            }

            return list;
        }
    }

    /**
     * Missing or unknown values fall back to BOTTOM.
     */
    public static final class GraphAxisPositionTypeEnumDeserializer implements JsonDeserializer<GraphAxisPositionType>
    {
        @Nullable
        @Override
        public GraphAxisPositionType deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context)
        {
            try
            {
                String jsonString = json == null ? null : json.getAsString();
                if (jsonString == null)
                {
                    return GraphAxisPositionType.BOTTOM;
                }
                
                // fromRaw runs twice, once for the null check and once for the value. Example:
                // "right" gives RIGHT, while "top" matches nothing and gives BOTTOM.
                return GraphAxisPositionType.Companion.fromRaw(jsonString) == null ? GraphAxisPositionType.BOTTOM : GraphAxisPositionType.Companion.fromRaw(jsonString);
            }
            catch(Exception ex)
            {
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                // Logging happens only once the app context is set up. The exception is rethrown
                // either way, so the caller still sees the failure.
                if (AppContextHolder.initialized)
                {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", ex);
                }

                throw ex;
            }
        }
    }
}
