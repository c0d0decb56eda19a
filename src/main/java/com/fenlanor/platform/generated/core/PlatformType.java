/*
 * Lists three platform kinds, each with a raw string, and maps between those strings and
 * constants; for IOS the raw string differs from the constant name. Companion.fromRaw does an
 * exact, case-sensitive linear search, and Companion.values collects the raw strings. The nested
 * deserializer turns JSON text into a constant, using WINDOWS for null text or any string fromRaw
 * cannot match. Read failures are logged when AppContextHolder.initialized is set and then
 * rethrown.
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

public enum PlatformType {
    @SerializedName("Windows") WINDOWS("Windows"),
    @SerializedName("Android") ANDROID("Android"),
    @SerializedName("iOS") IOS("iOS");

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        // Returns null when no constant has the given raw value
        public final PlatformType fromRaw(String raw) {
            Object it;
            PlatformType[] values = PlatformType.values();
            int i = 0;
            int length = values.length;
            while (true) {
                if (i >= length) {
                    it = null;
                    break;
                }
                it = values[i];
                // Matching is on the raw string, so "iOS" finds IOS while "IOS" or "ios" returns
                // null; a null argument also returns null.
                if (((PlatformType) it).getRaw().equals(raw)) {
                    break;
                }
                i++;
            }
            return (PlatformType) it;
        }

        /**
         * For this enum the result is ["Windows", "Android", "iOS"], in a fresh list on each call.
         */
        public final List<String> values() {
            PlatformType[] keys = PlatformType.values();
            List<String> items = new ArrayList<>(keys.length);
            for (PlatformType it : keys) {
                items.add(it.getRaw());
            }
            return items;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class PlatformTypeEnumDeserializer implements JsonDeserializer<PlatformType> {
        // Missing or unknown values fall back to WINDOWS
        @Override
        public PlatformType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            String jsonStringInput;
            try {
                if (jsonElement == null) {
                    jsonStringInput = null;
                } else {
                    jsonStringInput = jsonElement.getAsString();
                }
                if (jsonStringInput == null) {
                    return PlatformType.WINDOWS;
                }
                PlatformType platformType = PlatformType.Companion.fromRaw(jsonStringInput);
                // An input like "Linux" finds no match, so the caller gets WINDOWS rather than
                // null.
                return platformType == null ? PlatformType.WINDOWS : platformType;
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

    private PlatformType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name from toString, not the raw value: IOS.toText() is "IOS", whereas
     * getRaw() is "iOS".
     */
    public final String toText() {
        return toString();
    }
}
