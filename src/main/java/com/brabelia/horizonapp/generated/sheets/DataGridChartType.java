package com.brabelia.horizonapp.generated.sheets;

import app.collections.e_2;

import app.data.LogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lf.n_2;
import lf.o_2;
import lf.p_2;

import mf.b_2;

import net.brimeza.AppContextHolder;

/**
 * Chart kinds. NONE (raw "none") is both the deserializer fallback and the DataGridChartConfig
 * default.
 */
public enum DataGridChartType {
    @b_2("none") NONE("none"),
    @b_2("line") LINE("line"),
    @b_2("bar") BAR("bar"),
    /**
     * The raw text is "stacked100PercentBar", so the constant name "STACKED_100_PERCENT_BAR" does
     * not match in fromRaw.
     */
    @b_2("stacked100PercentBar") STACKED_100_PERCENT_BAR("stacked100PercentBar"),
    @b_2("stackedBar") STACKED_BAR("stackedBar");

    public static final Companion Companion = new Companion(null);

    private final String raw;
    public final String getRaw() {
        return this.raw;
    }

    DataGridChartType(String raw) {
        this.raw = raw;
    }

    /**
     * Returns the constant name, e.g. "STACKED_BAR", not the raw "stackedBar".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {
        public Companion(e_2 sentinelKey) {
            this();
        }

        private Companion() {}

        /**
         * Exact, case-sensitive match, so "Bar" returns null. A miss gives null, not NONE.
         */
        public final DataGridChartType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            DataGridChartType[] types = DataGridChartType.values();
            var length = types.length;
            DataGridChartType type;
            for(int i = 0; i < length; ++i) {
                type = types[i];
                if (Intrinsics.areEqual(type.getRaw(), raw)) {
                    return type;
                }
            }

            type = null;
            return type;
        }

        /**
         * Raw strings in declaration order: five entries, "none" first and "stackedBar" last.
         */
        public final List<String> values() {
            DataGridChartType[] types = DataGridChartType.values();
            Collection<String> list = new ArrayList<>(types.length);
            DataGridChartType[] source = types;
            int index = 0;

            for(int count = types.length; index < count; ++index) {
                DataGridChartType it = source[index];
                list.add(it.getRaw());
            }

            return (List<String>) list;
        }
    }

    public static final class DataGridChartTypeEnumDeserializer implements o_2<DataGridChartType> {
        public DataGridChartTypeEnumDeserializer() {
        }

        @Override
        public DataGridChartType deserialize(p_2 json, Type typeOfT, n_2 context) {
            try {
                // A null element, null value or unknown raw string maps to NONE instead of
                // failing.
                String value = json != null ? json.i() : null;
                if (value == null) {
                    return DataGridChartType.NONE;
                } else {
                    DataGridChartType result = DataGridChartType.Companion.fromRaw(value);
                    return result != null ? result : DataGridChartType.NONE;
                }
            } catch (Exception exception) {
                String prefix = "Deserializer Enum Fail: ";
                String jsonText = json != null ? json.toString() : null;
                String combined = prefix + jsonText;
                String message = combined;
                Intrinsics.checkNotNullParameter(message, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                throw exception;

            }
        }

    }
}
