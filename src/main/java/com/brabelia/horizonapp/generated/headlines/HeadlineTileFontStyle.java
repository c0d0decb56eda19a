/*
 * Maps the colour style of a headline tile's text between enum constants and JSON strings, some of
 * them hyphenated. Each constant stores its wire string in raw. The companion looks constants up
 * by that string and lists every string. The nested Gson deserializer maps null or unknown input
 * to UNKNOWN and rethrows failures after an optional log entry.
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

public enum HeadlineTileFontStyle {
    @SerializedName("unknown") UNKNOWN("unknown"),
    @SerializedName("danger") DANGER("danger"),
    @SerializedName("link") LINK("link"),
    @SerializedName("primary") PRIMARY("primary"),
    @SerializedName("primary-invert") PRIMARY_INVERT("primary-invert"),
    @SerializedName("secondary") SECONDARY("secondary"),
    @SerializedName("success") SUCCESS("success");

    private final String raw;

    public static final Companion Companion = new Companion(null);

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Gives the constant name, not the wire string: PRIMARY_INVERT yields "PRIMARY_INVERT", while
     * getRaw yields "primary-invert".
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
         * Exact, case-sensitive match against raw in declaration order: "primary-invert" finds
         * PRIMARY_INVERT, while "primary_invert" or "Danger" finds nothing and returns null. A
         * null argument is rejected with an exception.
         */
        public final HeadlineTileFontStyle fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            for (HeadlineTileFontStyle v : HeadlineTileFontStyle.values()) {
                if (Intrinsics.areEqual(v.getRaw(), raw)) {
                    return v;
                }
            }
            return null;
        }

        /**
         * Collects the seven raw strings in declaration order into a new list, sized up front to
         * the constant count.
         */
        public final List<String> values() {
            HeadlineTileFontStyle[] values = HeadlineTileFontStyle.values();
            ArrayList<String> result = new ArrayList<>(values.length);
            for (HeadlineTileFontStyle it : values) {
                result.add(it.getRaw());
            }
            return result;
        }
    }

    HeadlineTileFontStyle(String raw) {
        this.raw = raw;
    }

    public static final class HeadlineTileFontStyleEnumDeserializer implements JsonDeserializer<HeadlineTileFontStyle> {
        @Override
        public HeadlineTileFontStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // A null element short-circuits to UNKNOWN. Non-primitive elements make
                // getAsString throw, which the catch handles.
                String raw = json != null ? json.getAsString() : null;
                if (raw == null) return HeadlineTileFontStyle.UNKNOWN;

                HeadlineTileFontStyle v = Companion.fromRaw(raw);
                // Strings outside the seven known values, such as "warning", become UNKNOWN
                // instead of null.
                return v != null ? v : HeadlineTileFontStyle.UNKNOWN;
            } catch (Exception ex) {
                // The element's JSON text goes into the message so the rejected value shows in the
                // log.
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json != null ? json.toString() : null);
                // Logging depends on AppContextHolder.initialized; the rethrow does not.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", ex);
                }
                throw ex;
            }
        }
    }
}
