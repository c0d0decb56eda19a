/*
 * Lists the keys of the core preference entries, each carrying a raw string that is identical to
 * its constant name. The nested deserializer turns a JSON value into a key through
 * Companion.fromRaw and falls back to USER_INFO when the value is null or matches no key; if
 * reading the value throws, it logs the error and rethrows. Companion.values returns the raw
 * strings in declaration order.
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

public enum CorePrefKey {
    
    /**
     * The SerializedName value and the raw string are the same text, so JSON written by name and
     * lookups by raw agree.
     */
    @SerializedName("USER_INFO")
    USER_INFO("USER_INFO"),
    
    @SerializedName("SELECTED_DASHBOARD")
    SELECTED_DASHBOARD("SELECTED_DASHBOARD"),
    
    @SerializedName("STUDIO_HOST")
    STUDIO_HOST("STUDIO_HOST"),
    
    @SerializedName("SUPPORTED_FEATURES")
    SUPPORTED_FEATURES("SUPPORTED_FEATURES"),
    
    @SerializedName("INBOX_INFO")
    INBOX_INFO("INBOX_INFO"),
    
    @SerializedName("SELECTED_PAGE_ID")
    SELECTED_PAGE_ID("SELECTED_PAGE_ID"),
    
    @SerializedName("SELECTED_PAGE_NAME")
    SELECTED_PAGE_NAME("SELECTED_PAGE_NAME");

    /**
     * Matched by exact, case-sensitive comparison in fromRaw.
     */
    private final String raw;

    public static final class CorePrefKeyEnumDeserializer implements JsonDeserializer<CorePrefKey> {
        @Override
        public CorePrefKey deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String raw = json == null ? null : json.getAsString();
                // A null json gives a null raw, which returns the default key without any lookup.
                if (raw == null) return USER_INFO;

                CorePrefKey value = CorePrefKey.Companion.fromRaw(raw);
                // An unknown string such as "OTHER" makes fromRaw return null, so it becomes
                // USER_INFO instead of failing.
                return value == null ? USER_INFO : value;
            } catch (Exception e) {
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json != null ? json.toString() : null);
                Intrinsics.checkNotNullParameter(message, "message");
                // Logging happens only after the application context is set up; either way the
                // exception is rethrown, so the caller still sees the failure.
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

    CorePrefKey(String value ) {
        this.raw = value;
    }
    /**
     * Returns the constant name; for this enum it equals getRaw for every key, e.g. "INBOX_INFO".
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
         * Scans the constants in declaration order and returns the first whose raw equals the
         * argument, or null if none does; a null argument throws before the scan.
         */
        public final CorePrefKey fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            CorePrefKey obj = null;
            for (CorePrefKey corePrefKey : CorePrefKey.values()) {
                if (Intrinsics.areEqual(corePrefKey.getRaw(), raw)) {
                    obj = corePrefKey;
                    break;
                }
            }
            return obj;
        }

        /**
         * Builds a list sized to the number of constants, holding their raw strings in declaration
         * order, seven entries here.
         */
        public final List<String> values() {
            CorePrefKey[] values = CorePrefKey.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (CorePrefKey corePrefKey : values) {
                arrayList.add(corePrefKey.getRaw());
            }
            return arrayList;
        }
    }
}
