/*
 * Defines two precision modes, rounded and exact, with lower-case raw strings used in JSON. The
 * nested deserializer maps a JSON value to a constant through Companion.fromRaw and falls back to
 * ROUNDED when the value is null or unmatched. Failures while reading the value are logged once
 * the app context is initialized and then rethrown.
 */
package com.brabelia.horizonapp.generated.core;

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

public enum IconPrecision {
    
    /**
     * The raw text is lower case, so getRaw gives "rounded" while toText gives "ROUNDED".
     */
    @SerializedName("rounded")
    ROUNDED("rounded"),
    
    @SerializedName("exact")
    EXACT("exact");

    private final String raw;

    public static final class IconPrecisionEnumDeserializer implements JsonDeserializer<IconPrecision> {
        @Override
        public IconPrecision deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String raw = json == null ? null : json.getAsString();
                // A null json gives a null raw and returns the default, ROUNDED.
                if (raw == null) return ROUNDED;

                IconPrecision value = IconPrecision.Companion.fromRaw(raw);
                // An unmatched value such as "EXACT" in upper case falls back to ROUNDED, not
                // EXACT.
                return value == null ? ROUNDED : value;
            } catch (Exception e) {
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json != null ? json.toString() : null);
                Intrinsics.checkNotNullParameter(message, "message");
                // Logs only after the application context is initialized; the exception is
                // rethrown either way.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }
    }

    public final String getRaw() {
        return raw;
    }

    IconPrecision(String value ) {
        this.raw = value;
    }
    /**
     * Returns the upper-case constant name, which fromRaw does not accept back.
     */
    public final String toText() {
        return toString();
    }
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order for an exact, case-sensitive raw match and
         * returns it or null; a null argument throws.
         */
        public final IconPrecision fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            IconPrecision obj = null;
            for (IconPrecision iconPrecision : IconPrecision.values()) {
                if (Intrinsics.areEqual(iconPrecision.getRaw(), raw)) {
                    obj = iconPrecision;
                    break;
                }
            }
            return obj;
        }

        /**
         * Returns the list "rounded", "exact" in declaration order.
         */
        public final List<String> values() {
            IconPrecision[] values = IconPrecision.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (IconPrecision iconPrecision : values) {
                arrayList.add(iconPrecision.getRaw());
            }
            return arrayList;
        }
    }
}
