/*
 * Defines the two directions, vertical and horizontal, with lower-case raw strings used in JSON.
 * The nested deserializer maps a JSON value to a constant through Companion.fromRaw and falls back
 * to VERTICAL when the value is null or not an exact match. Failures while reading the value are
 * logged once the app context is initialized and then rethrown.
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

public enum IconFillDirection {
    
    /**
     * The raw text is lower case while the constant name is upper case, so getRaw gives "vertical"
     * and toText gives "VERTICAL".
     */
    @SerializedName("vertical")
    VERTICAL("vertical"),
    
    @SerializedName("horizontal")
    HORIZONTAL("horizontal");

    private final String raw;

    public static final class IconFillDirectionEnumDeserializer implements JsonDeserializer<IconFillDirection> {
        @Override
        public IconFillDirection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String raw = json == null ? null : json.getAsString();
                // A null json gives a null raw and returns the default, VERTICAL.
                if (raw == null) return VERTICAL;

                IconFillDirection value = IconFillDirection.Companion.fromRaw(raw);
                // A value that differs only in case, such as "HORIZONTAL", is not found by fromRaw
                // and so yields VERTICAL, not HORIZONTAL.
                return value == null ? VERTICAL : value;
            } catch (Exception e) {
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json != null ? json.toString() : null);
                Intrinsics.checkNotNullParameter(message, "message");
                // The error is logged only when the application context is ready, and rethrown in
                // every case.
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

    IconFillDirection(String value ) {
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
         * Compares each raw string exactly and case-sensitively in declaration order and returns
         * the match or null; a null argument throws.
         */
        public final IconFillDirection fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            IconFillDirection obj = null;
            for (IconFillDirection iconFillDirection : IconFillDirection.values()) {
                if (Intrinsics.areEqual(iconFillDirection.getRaw(), raw)) {
                    obj = iconFillDirection;
                    break;
                }
            }
            return obj;
        }

        /**
         * Returns the list "vertical", "horizontal" in declaration order.
         */
        public final List<String> values() {
            IconFillDirection[] values = IconFillDirection.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (IconFillDirection iconFillDirection : values) {
                arrayList.add(iconFillDirection.getRaw());
            }
            return arrayList;
        }
    }
}
