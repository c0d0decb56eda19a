/*
 * Lists the two axis kinds, index-based and value-based, each tied to its JSON string.
 * Companion.fromRaw finds a constant by exact string match or returns null, and Companion.values
 * lists the strings as ["index", "value"]. The nested deserializer wraps fromRaw so that a null
 * element, a null string or an unknown string all become INDEX. GraphBaseAxisModel relies on the
 * same type values when it picks a concrete axis class.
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

public enum GraphAxisSetType {

    @SerializedName("index")
    INDEX("index"),

    @SerializedName("value")
    VALUE("value");

    public final static GraphAxisSetType.Companion Companion = new GraphAxisSetType.Companion();

    private final String raw;

    GraphAxisSetType(String raw) {

        this.raw = raw;
    }

    @NonNull
    public final String getRaw() {

        return raw;
    }

    @NonNull
    public final String toText() {

        // Returns the constant name, such as "VALUE", rather than the raw JSON string "value".
        return toString();
    }

    public static final class Companion {

        private Companion() {}

        @Nullable
        public final GraphAxisSetType fromRaw(@NonNull String raw) {

            for (var item: GraphAxisSetType.values()) {

                // Matching is case-sensitive: "Value" does not match VALUE, so the method returns
                // null.
                if (item.getRaw().equals(raw)) {

                    return item;
                }
            }

            return null;
        }

        @NonNull
        public final java.util.List<String> values() {

            java.util.List<String> list = new ArrayList(GraphAxisSetType.values().length);

            for (var item: GraphAxisSetType.values()) {

                list.add(item.getRaw());
            }

            return list;
        }
    }

    /**
     * Missing or unknown values fall back to INDEX.
     */
    public static final class GraphAxisSetTypeEnumDeserializer implements JsonDeserializer<GraphAxisSetType>
    {
        @Nullable
        @Override
        public GraphAxisSetType deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context)
        {
            try
            {
                // An element that is not a string-like primitive can make getAsString throw, and
                // the catch below handles that.
                String jsonString = json == null ? null : json.getAsString();
                if (jsonString == null)
                {
                    return GraphAxisSetType.INDEX;
                }
                
                // Example: "value" gives VALUE, while "category" has no match and falls back to
                // INDEX.
                return GraphAxisSetType.Companion.fromRaw(jsonString) == null ? GraphAxisSetType.INDEX : GraphAxisSetType.Companion.fromRaw(jsonString);
            }
            catch(Exception ex)
            {
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                // The error is logged only after the app context is initialized, and the exception
                // is always rethrown to the caller.
                if (AppContextHolder.initialized)
                {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", ex);
                }

                throw ex;
            }
        }
    }
}
