/*
 * Maps the kind of content a headline tile shows between enum constants and lowercase JSON
 * strings. Each constant stores its wire string in raw. The companion resolves a string to its
 * constant and lists all eight strings. The nested Gson deserializer falls back to UNKNOWN for
 * null or unrecognised input and rethrows anything that fails during parsing.
 */
package com.brabelia.horizonapp.generated.headlines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.LogHelper;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum HeadlineTileType {
    @SerializedName("unknown") UNKNOWN("unknown"),
    @SerializedName("button") BUTTON("button"),
    @SerializedName("chart") CHART("chart"),
    @SerializedName("image") IMAGE("image"),
    @SerializedName("infographic") INFOGRAPHIC("infographic"),
    @SerializedName("markdown") MARKDOWN("markdown"),
    @SerializedName("text") TEXT("text"),
    @SerializedName("value") VALUE("value");

    private final String raw;

    public static final Companion Companion = new Companion(null);

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the enum name, so MARKDOWN gives "MARKDOWN" even though its raw is "markdown".
     */
    public final String toText() {
        return toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Walks the constants in declaration order with case-sensitive equality: "chart" returns
         * CHART, while "Chart" or "table" returns null. Passing null throws before any comparison.
         */
        public final HeadlineTileType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            for (HeadlineTileType v : HeadlineTileType.values()) {
                if (Intrinsics.areEqual(v.getRaw(), raw)) {
                    return v;
                }
            }
            return null;
        }

        /**
         * Returns a new list of the eight raw strings, starting with "unknown" and ending with
         * "value".
         */
        public final List<String> values() {
            HeadlineTileType[] values = HeadlineTileType.values();
            ArrayList<String> result = new ArrayList<>(values.length);
            for (HeadlineTileType it : values) {
                result.add(it.getRaw());
            }
            return result;
        }
    }

    HeadlineTileType(String raw) {
        this.raw = raw;
    }

    public static final class HeadlineTileTypeEnumDeserializer implements JsonDeserializer<HeadlineTileType> {
        @Override
        public HeadlineTileType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // A null element maps straight to UNKNOWN. JSON objects, or arrays without exactly
                // one element, cause getAsString to throw into the catch.
                String raw = json != null ? json.getAsString() : null;
                if (raw == null) return HeadlineTileType.UNKNOWN;

                HeadlineTileType v = Companion.fromRaw(raw);
                // An unknown string such as "video" gives UNKNOWN, so the tile type is never null
                // from the success path.
                return v != null ? v : HeadlineTileType.UNKNOWN;
            } catch (Exception ex) {
                // Adds the failing element's JSON text to the message for the log entry.
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json != null ? json.toString() : null);
                // Only logs when AppContextHolder.initialized is true; the exception is always rethrown.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", ex);
                }
                throw ex;
            }
        }
    }
}
