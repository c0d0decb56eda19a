/*
 * Defines four font size constants, each bound to a lowercase JSON string. Companion.fromRaw
 * resolves a raw string to its constant, and Companion.values returns the raw strings. The nested
 * deserializer relies on fromRaw and falls back to UNKNOWN. It logs and rethrows any exception it
 * meets.
 */
package com.brabelia.horizonapp.generated.sheets;

import app.data.LogHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum FontSizeType {
    @SerializedName(value = "unknown")
    UNKNOWN("unknown"),
    @SerializedName(value = "large")
    LARGE("large"),
    @SerializedName(value = "medium")
    MEDIUM("medium"),
    @SerializedName(value = "small")
    SMALL("small");

    private final String raw;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Exact, case-sensitive lookup: "medium" gives MEDIUM, while "Medium" or "xl" gives null.
         * A null raw throws before the loop.
         */
        public final FontSizeType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            for (FontSizeType fontSizeType : FontSizeType.values()) {
                if (Intrinsics.areEqual(fontSizeType.getRaw(), raw)) {
                    return fontSizeType;
                }
            }
            return null;
        }

        /**
         * Produces ["unknown", "large", "medium", "small"] as a new list each time.
         */
        public final List<String> values() {
            FontSizeType[] values = FontSizeType.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (FontSizeType fontSizeType : values) {
                arrayList.add(fontSizeType.getRaw());
            }
            return arrayList;
        }
    }

    FontSizeType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name such as "SMALL", not the raw "small".
     */
    public final String toText() {
        return toString();
    }

    public static final class FontSizeTypeEnumDeserializer implements JsonDeserializer<FontSizeType> {
        @Override
        public FontSizeType deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            try {
                // A null element and any unmatched string both map to UNKNOWN, so an unexpected
                // size never becomes null.
                String asString = json == null ? null : json.getAsString();
                if (asString == null) {
                    return FontSizeType.UNKNOWN;
                }
                FontSizeType fromRaw = FontSizeType.Companion.fromRaw(asString);
                return fromRaw == null ? FontSizeType.UNKNOWN : fromRaw;
            } catch (Exception e) {
                String stringPlus = Intrinsics.stringPlus("Deserializer Enum Fail: ", json == null ? null : json.toString());
                Intrinsics.checkNotNullParameter(stringPlus, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', stringPlus, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
