/*
 * Enumerates the kinds of data-grid cell, and binds each to the raw string used in JSON, with NONE
 * ("notValid") as the fallback. Each constant carries its raw string twice, in @SerializedName and
 * in the raw field, and the two must stay equal so that Gson's name mapping and Companion.fromRaw
 * agree. The nested deserializer reads a JSON element as text, resolves it with fromRaw and maps
 * missing or unknown text to NONE. It logs and then rethrows any exception raised while reading.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.LogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

public enum DataGridCellType {
    @SerializedName("notValid") NONE("notValid"),
    @SerializedName("rowPercentage") ROW_PERCENTAGE("rowPercentage"),
    @SerializedName("columnPercentage") COLUMN_PERCENTAGE("columnPercentage"),
    @SerializedName("trend") TREND("trend"),
    @SerializedName("meanTtest") MEAN_TTEST("meanTtest"),
    @SerializedName("meanZtest") MEAN_ZTEST("meanZtest"),
    @SerializedName("proportionalTtest") PROPORTIONAL_TTEST("proportionalTtest"),
    @SerializedName("proportionalZtest") PROPORTIONAL_ZTEST("proportionalZtest"),
    @SerializedName("microchart") MICROCHART("microchart");

    public static final Companion Companion = new Companion(null);

    private final String raw;
    public final String getRaw() {
        return this.raw;
    }

    DataGridCellType(String raw) {
        this.raw = raw;
    }

    /**
     * Returns the constant name, not the raw string, because toString is not overridden:
     * ROW_PERCENTAGE.toText() gives "ROW_PERCENTAGE" while getRaw() gives "rowPercentage".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        private Companion() {}

        /**
         * Scans the constants in declaration order using exact, case-sensitive string equality,
         * and returns null when none matches; for example "meanTtest" gives MEAN_TTEST but
         * "MeanTtest" gives null.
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
         * Builds a new list, sized to the nine constants, holding their raw strings in declaration
         * order, so "notValid" comes first and "microchart" last.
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

    public static final class DataGridCellTypeEnumDeserializer implements JsonDeserializer<DataGridCellType> {
        public DataGridCellTypeEnumDeserializer() {
        }

        @Override
        public DataGridCellType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // value is null only when json itself is null; a present element either yields
                // text or throws, which lands in the catch block.
                String value = json != null ? json.getAsString() : null;
                if (value == null) {
                    return DataGridCellType.NONE;
                } else{
                    DataGridCellType result = DataGridCellType.Companion.fromRaw(value);
                    // Unrecognised text, such as "pie", falls back to NONE instead of failing the
                    // parse.
                    return result != null ? result : DataGridCellType.NONE;
                }
            } catch (Exception exception) {
                String prefix = "Deserializer Enum Fail: ";
                String jsonText = json != null ? json.toString() : null;
                String combined = prefix + jsonText;
                String message = combined;
                Intrinsics.checkNotNullParameter(message, "message");
                // Logging happens only once AppContextHolder reports it is initialized, but the
                // original exception is rethrown either way, so the caller's parse still fails.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                throw exception;
            }
        }

    }
}
