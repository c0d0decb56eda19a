package com.brabelia.horizonapp.generated.dashboards;

import net.brimeza.AppContextHolder;

import app.data.LogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lf.n_2;
import lf.o_2;
import lf.p_2;

import mf.b_2;

public enum RuntimeType {
    @b_2("unknown")
    UNKNOWN("unknown"),

    @b_2("filter")
    FILTER("filter"),

    @b_2("datefilter")
    DATEFILTER("datefilter"),

    @b_2("daltenia")
    DALTENIA("daltenia"),

    @b_2("pagefilter")
    PAGEFILTER("pagefilter"),

    /**
     * The raw value "comments" differs from the constant name, and fromRaw matches only the raw
     * value.
     */
    @b_2("comments")
    LEGACY_COMMENTS("comments"),

    @b_2("datagrid")
    DATAGRID("datagrid"),

    @b_2("table")
    TABLE("table"),

    @b_2("chart")
    CHART("chart");

    private final String raw;

    RuntimeType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name, not the raw value: LEGACY_COMMENTS gives "LEGACY_COMMENTS", not
     * "comments".
     */
    public final String toText() {
        return String.valueOf(this);
    }

    public static final class RuntimeTypeEnumDeserializer implements o_2<RuntimeType> {
        @Override
        public RuntimeType deserialize(p_2 json, Type typeOfT, n_2 context) {
            try {
                // Missing value
                String enumRaw = json == null ? null : json.i();
                if (enumRaw == null) return UNKNOWN;

                // Normal case
                RuntimeType result = RuntimeType.Companion.fromRaw(enumRaw);
                // Unlike fromRaw, this never returns null; unmatched strings become UNKNOWN.
                return result == null ? UNKNOWN : result;
            } catch (Exception e) {
                q8.b_2.e("Deserializer Enum Fail: " + (json != null ? json.toString() : null), "message");
                // Logs only once AppContextHolder is initialized. The exception is rethrown either
                // way.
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

        /**
         * Scans the constants in declaration order and returns null when none matches.
         */
        public final RuntimeType fromRaw(String raw) {
            q8.b_2.e(raw, "raw");
            for (RuntimeType type : RuntimeType.values()) {
                if (q8.b_2.a(type.getRaw(), raw)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns raw strings in declaration order, nine entries from "unknown" to "chart", in a
         * new list on each call.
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
