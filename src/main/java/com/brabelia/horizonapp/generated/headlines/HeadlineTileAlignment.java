/*
 * Maps the horizontal alignment of a headline tile between enum constants and lowercase JSON
 * strings. Each constant keeps its wire string in raw. The companion finds a constant by that
 * string and lists every string. The nested Gson deserializer turns a missing or unrecognised
 * value into UNKNOWN and rethrows any parse failure.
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

public enum HeadlineTileAlignment {
    @SerializedName("unknown") UNKNOWN("unknown"),
    @SerializedName("left") LEFT("left"),
    @SerializedName("right") RIGHT("right"),
    @SerializedName("center") CENTER("center");

    private final String raw;

    public static final Companion Companion = new Companion(null);

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name rather than raw: CENTER gives "CENTER", while getRaw gives
     * "center".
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
         * Scans the constants in declaration order and compares with case-sensitive equality:
         * "left" returns LEFT, but "Left" or "middle" returns null. A null argument throws before
         * the scan starts.
         */
        public final HeadlineTileAlignment fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            for (HeadlineTileAlignment v : HeadlineTileAlignment.values()) {
                if (Intrinsics.areEqual(v.getRaw(), raw)) {
                    return v;
                }
            }
            return null;
        }

        /**
         * Builds a new list each call, in declaration order: "unknown", "left", "right", "center".
         */
        public final List<String> values() {
            HeadlineTileAlignment[] values = HeadlineTileAlignment.values();
            ArrayList<String> result = new ArrayList<>(values.length);
            for (HeadlineTileAlignment it : values) {
                result.add(it.getRaw());
            }
            return result;
        }
    }

    HeadlineTileAlignment(String raw) {
        this.raw = raw;
    }

    public static final class HeadlineTileAlignmentEnumDeserializer implements JsonDeserializer<HeadlineTileAlignment> {
        @Override
        public HeadlineTileAlignment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // A null element gives UNKNOWN. An object, or an array not holding exactly one
                // element, makes getAsString throw, and that lands in the catch below.
                String raw = json != null ? json.getAsString() : null;
                if (raw == null) return HeadlineTileAlignment.UNKNOWN;

                HeadlineTileAlignment v = Companion.fromRaw(raw);
                // An unrecognised string such as "justify" falls back to UNKNOWN, so this method
                // does not return null from the try block.
                return v != null ? v : HeadlineTileAlignment.UNKNOWN;
            } catch (Exception ex) {
                // The message carries the JSON text of the element that failed, so the log shows
                // the input.
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json != null ? json.toString() : null);
                // Logged only when AppContextHolder.initialized is set; the exception is rethrown either
                // way.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", ex);
                }
                throw ex;
            }
        }
    }
}
