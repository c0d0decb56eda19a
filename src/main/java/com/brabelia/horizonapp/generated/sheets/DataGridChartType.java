/*
 * Enumerates the chart styles a data-grid cell can draw, each paired with its raw JSON string,
 * with NONE ("none") as the fallback. Companion.fromRaw turns a raw string into a constant,
 * Companion.values lists the raw strings, and the nested deserializer uses fromRaw so that missing
 * or unknown text becomes NONE. Any exception during reading is logged when the application
 * context is ready and then rethrown.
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

public enum DataGridChartType {
    @SerializedName("none") NONE("none"),
    @SerializedName("line") LINE("line"),
    @SerializedName("bar") BAR("bar"),
    @SerializedName("stacked100PercentBar") STACKED_100_PERCENT_BAR("stacked100PercentBar"),
    @SerializedName("stackedBar") STACKED_BAR("stackedBar");

    public static final Companion Companion = new Companion(null);

    private final String raw;
    public final String getRaw() {
        return this.raw;
    }

    DataGridChartType(String raw) {
        this.raw = raw;
    }

    /**
     * Returns the constant name, so STACKED_100_PERCENT_BAR.toText() gives
     * "STACKED_100_PERCENT_BAR", whereas its raw form is "stacked100PercentBar".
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
         * Uses whole-string, case-sensitive equality in declaration order: "stackedBar" gives
         * STACKED_BAR, and "stacked100PercentBar" matches only STACKED_100_PERCENT_BAR; "Bar"
         * gives null.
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
         * Returns the five raw strings, from "none" to "stackedBar", in declaration order in a
         * freshly built list.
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

    public static final class DataGridChartTypeEnumDeserializer implements JsonDeserializer<DataGridChartType> {
        public DataGridChartTypeEnumDeserializer() {
        }

        @Override
        public DataGridChartType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // value is null only when json is null, since a present element either gives text
                // or throws.
                String value = json != null ? json.getAsString() : null;
                if (value == null) {
                    return DataGridChartType.NONE;
                } else {
                    DataGridChartType result = DataGridChartType.Companion.fromRaw(value);
                    // Unrecognised text, such as "pie", yields NONE rather than an error.
                    return result != null ? result : DataGridChartType.NONE;
                }
            } catch (Exception exception) {
                String prefix = "Deserializer Enum Fail: ";
                String jsonText = json != null ? json.toString() : null;
                String combined = prefix + jsonText;
                String message = combined;
                Intrinsics.checkNotNullParameter(message, "message");
                // The log call is skipped until AppContextHolder is initialized; the exception is
                // rethrown regardless.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                throw exception;

            }
        }

    }
}
