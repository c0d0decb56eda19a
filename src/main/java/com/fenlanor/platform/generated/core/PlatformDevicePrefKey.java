/*
 * Defines the device preference keys, each carrying a raw string equal to its constant name, and
 * converts between those strings and constants. Companion.fromRaw scans the constants in
 * declaration order for an exact, case-sensitive match, and Companion.values lists every raw
 * string. The nested deserializer reads a JSON element as text and resolves it through fromRaw. It
 * falls back to SERVER_URL when the text is null or matches nothing. A failed read is logged only
 * when AppContextHolder.initialized is set, and is rethrown either way.
 */
package com.fenlanor.platform.generated.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.LogHelper;

public enum PlatformDevicePrefKey {
    @SerializedName("SERVER_URL") SERVER_URL("SERVER_URL"),
    @SerializedName("LAST_CUSTOM_URL") LAST_CUSTOM_URL("LAST_CUSTOM_URL"),
    @SerializedName("USER_INSTALL_ID") USER_INSTALL_ID("USER_INSTALL_ID"),
    @SerializedName("DEVICE_TOKEN") DEVICE_TOKEN("DEVICE_TOKEN"),
    @SerializedName("PUSH_TOKEN") PUSH_TOKEN("PUSH_TOKEN"),
    @SerializedName("NOTIFICATION_REMINDER_COUNTER") NOTIFICATION_REMINDER_COUNTER("NOTIFICATION_REMINDER_COUNTER"),
    @SerializedName("LAST_NOTIFICATION_REMINDER_DATE") LAST_NOTIFICATION_REMINDER_DATE("LAST_NOTIFICATION_REMINDER_DATE");

    /**
     * Single shared instance holding the lookup helpers, built through the marker constructor with
     * null.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        // Returns null when no constant has the given raw value
        public final PlatformDevicePrefKey fromRaw(String raw) {
            Object it;
            PlatformDevicePrefKey[] values = PlatformDevicePrefKey.values();
            int i = 0;
            int length = values.length;
            while (true) {
                if (i >= length) {
                    it = null;
                    break;
                }
                it = values[i];
                // equals is called on the constant's raw value, so a null argument fails every
                // comparison and the loop ends with null instead of throwing. "server_url" also
                // misses, because the match is case-sensitive.
                if (((PlatformDevicePrefKey) it).getRaw().equals(raw)) {
                    break;
                }
                i++;
            }
            return (PlatformDevicePrefKey) it;
        }

        /**
         * Builds a new list of the seven raw strings in declaration order, starting with
         * SERVER_URL, so callers can change it without touching the enum.
         */
        public final List<String> values() {
            PlatformDevicePrefKey[] keys = PlatformDevicePrefKey.values();
            List<String> items = new ArrayList<>(keys.length);
            for (PlatformDevicePrefKey it : keys) {
                items.add(it.getRaw());
            }
            return items;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class PlatformDevicePrefKeyEnumDeserializer implements JsonDeserializer<PlatformDevicePrefKey> {
        // Missing or unknown values fall back to SERVER_URL
        @Override
        public PlatformDevicePrefKey deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            String jsonStringInput;
            try {
                if (jsonElement == null) {
                    jsonStringInput = null;
                } else {
                    // getAsString throws for an element it cannot read as text, and that exception
                    // lands in the catch below.
                    jsonStringInput = jsonElement.getAsString();
                }
                if (jsonStringInput == null) {
                    return PlatformDevicePrefKey.SERVER_URL;
                }
                PlatformDevicePrefKey key = PlatformDevicePrefKey.Companion.fromRaw(jsonStringInput);
                // An unknown value such as "PUSH" gets null from fromRaw and so becomes
                // SERVER_URL.
                return key == null ? PlatformDevicePrefKey.SERVER_URL : key;
            } catch (Exception ex) {
                String msg = "Deserializer Enum Fail: " + (jsonElement == null ? null : jsonElement.toString());
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', msg, "PlatformLib", ex);
                }
                throw ex;
            }
        }
    }

    private final String raw;

    private PlatformDevicePrefKey(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Uses the enum's toString, which this enum does not override, so it returns the constant
     * name; here that equals getRaw for every constant.
     */
    public final String toText() {
        return toString();
    }
}
