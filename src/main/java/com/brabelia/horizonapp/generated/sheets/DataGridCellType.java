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
 * Cell kinds. Each constant carries the exact raw string that fromRaw matches and values() lists.
 */
public enum DataGridCellType {
    /**
     * NONE is the deserializer's fallback for missing or unknown input, and its raw text is
     * "notValid", not "none".
     */
    @b_2("notValid") NONE("notValid"),
    @b_2("rowPercentage") ROW_PERCENTAGE("rowPercentage"),
    @b_2("columnPercentage") COLUMN_PERCENTAGE("columnPercentage"),
    @b_2("trend") TREND("trend"),
    @b_2("meanTtest") MEAN_TTEST("meanTtest"),
    @b_2("meanZtest") MEAN_ZTEST("meanZtest"),
    @b_2("proportionalTtest") PROPORTIONAL_TTEST("proportionalTtest"),
    @b_2("proportionalZtest") PROPORTIONAL_ZTEST("proportionalZtest"),
    @b_2("microchart") MICROCHART("microchart");

    public static final Companion Companion = new Companion(null);

    private final String raw;
    public final String getRaw() {
        return this.raw;
    }

    DataGridCellType(String raw) {
        this.raw = raw;
    }

    /**
     * Returns the constant name, e.g. "MEAN_TTEST", not the raw "meanTtest".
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
         * Exact, case-sensitive match on raw. It returns null, not NONE, when nothing matches,
         * e.g. for "RowPercentage".
         */
        public final DataGridCellType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            DataGridCellType[] types = DataGridCellType.values();
            var length = types.length;
            DataGridCellType type;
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
         * Raw strings in declaration order: nine entries, "notValid" first and "microchart" last.
         */
        public final List<String> values() {
            DataGridCellType[] types = DataGridCellType.values();
            Collection<String> list = new ArrayList<>(types.length);
            DataGridCellType[] source = types;
            int index = 0;

            for(int count = types.length; index < count; ++index) {
                DataGridCellType it = source[index];
                list.add(it.getRaw());
            }

            return (List<String>) list;
        }
    }

    public static final class DataGridCellTypeEnumDeserializer implements o_2<DataGridCellType> {
        public DataGridCellTypeEnumDeserializer() {
        }

        @Override
        public DataGridCellType deserialize(p_2 json, Type typeOfT, n_2 context) {
            try {
                // A null element, a null value or an unknown raw string all map to NONE, so
                // unrecognised text does not fail here.
                String value = json != null ? json.i() : null;
                if (value == null) {
                    return DataGridCellType.NONE;
                } else{
                    DataGridCellType result = DataGridCellType.Companion.fromRaw(value);
                    return result != null ? result : DataGridCellType.NONE;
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
