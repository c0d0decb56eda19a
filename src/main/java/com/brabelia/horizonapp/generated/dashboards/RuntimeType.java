/*
 * Closed set of runtime tags, each holding the lower-case string used for it in JSON.
 * SerializedName carries the same string, so Gson's enum handling agrees with getRaw().
 * Companion.fromRaw turns a raw string back into a constant or null, and
 * RuntimeTypeEnumDeserializer wraps that call so a missing or unmatched value becomes UNKNOWN.
 * RuntimeCdl's deserializer calls fromRaw directly and handles the null itself.
 */
package com.brabelia.horizonapp.generated.dashboards;

import net.brimeza.AppContextHolder;

import app.data.LogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

public enum RuntimeType {
    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @SerializedName("filter")
    FILTER("filter"),

    @SerializedName("datefilter")
    DATEFILTER("datefilter"),

    @SerializedName("daltenia")
    DALTENIA("daltenia"),

    @SerializedName("pagefilter")
    PAGEFILTER("pagefilter"),

    /**
     * Only here do the Java name and the raw string differ beyond case: the constant is
     * LEGACY_COMMENTS, but its JSON form is "comments".
     */
    @SerializedName("comments")
    LEGACY_COMMENTS("comments"),

    @SerializedName("datagrid")
    DATAGRID("datagrid"),

    @SerializedName("table")
    TABLE("table"),

    @SerializedName("chart")
    CHART("chart");

    private final String raw;

    RuntimeType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant's name, not its raw form: LEGACY_COMMENTS.toText() is
     * "LEGACY_COMMENTS", while getRaw() is "comments".
     */
    public final String toText() {
        return String.valueOf(this);
    }

    public static final class RuntimeTypeEnumDeserializer implements JsonDeserializer<RuntimeType> {
        @Override
        public RuntimeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // Missing value
                String enumRaw = json == null ? null : json.getAsString();
                if (enumRaw == null) return UNKNOWN;

                // Normal case
                RuntimeType result = RuntimeType.Companion.fromRaw(enumRaw);
                // An unmatched string such as "heatmap" makes fromRaw return null, which becomes
                // UNKNOWN.
                return result == null ? UNKNOWN : result;
            } catch (Exception e) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("Deserializer Enum Fail: " + (json != null ? json.toString() : null), "message");
                // The failure is logged only once AppContextHolder.initialized is set, and it is
                // rethrown unchanged either way.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', "Deserializer Enum Fail: " + (json != null ? json.toString() : null), "PlatformLib", e);
                }
                throw e;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final RuntimeType fromRaw(String raw) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
            // Scans every constant in declaration order, comparing exactly and with case
            // sensitivity.
            for (RuntimeType type : RuntimeType.values()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(type.getRaw(), raw)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Lists the raw strings in declaration order, from "unknown" to "chart".
         */
        public final List<String> values() {
            RuntimeType[] types = RuntimeType.values();
            ArrayList<String> result = new ArrayList<>(types.length);
            for (RuntimeType type : types) {
                result.add(type.getRaw());
            }
            return result;
        }
    }

    public static final Companion Companion = new Companion();

}
