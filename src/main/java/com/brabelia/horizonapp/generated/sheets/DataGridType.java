/*
 * Lists three grid kinds with their JSON strings and converts between the two. Companion.fromRaw
 * finds a constant by exact raw string, and Companion.values returns all raw strings. The nested
 * deserializer applies fromRaw to a JSON element, defaults to DATA_GRID when the element is null
 * or unmatched, and logs then rethrows read failures.
 */
package com.brabelia.horizonapp.generated.sheets;

import app.data.LogHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum DataGridType {
    @SerializedName(value = "dataGrid")
    DATA_GRID("dataGrid"),
    @SerializedName(value = "keyMetricsScorecard")
    KEY_METRICS_SCORECARD("keyMetricsScorecard"),
    @SerializedName(value = "historicalBenchmark")
    HISTORICAL_BENCHMARK("historicalBenchmark");

    private final String raw;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks the constants in declaration order and returns the first whose raw equals the
         * argument. "keyMetricsScorecard" yields KEY_METRICS_SCORECARD, and any case difference
         * yields null.
         */
        public final DataGridType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            for (DataGridType dataGridType : DataGridType.values()) {
                if (Intrinsics.areEqual(dataGridType.getRaw(), raw)) {
                    return dataGridType;
                }
            }
            return null;
        }

        /**
         * Yields ["dataGrid", "keyMetricsScorecard", "historicalBenchmark"], freshly allocated on
         * each call.
         */
        public final List<String> values() {
            DataGridType[] values = DataGridType.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (DataGridType dataGridType : values) {
                arrayList.add(dataGridType.getRaw());
            }
            return arrayList;
        }
    }

    DataGridType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the enum name, for example "HISTORICAL_BENCHMARK", not the raw
     * "historicalBenchmark".
     */
    public final String toText() {
        return toString();
    }

    public static final class DataGridTypeEnumDeserializer implements JsonDeserializer<DataGridType> {
        @Override
        public DataGridType deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            try {
                // DATA_GRID covers both a missing element and a string no constant uses, so
                // callers always get a constant.
                String asString = json == null ? null : json.getAsString();
                if (asString == null) {
                    return DataGridType.DATA_GRID;
                }
                DataGridType fromRaw = DataGridType.Companion.fromRaw(asString);
                return fromRaw == null ? DataGridType.DATA_GRID : fromRaw;
            } catch (Exception e) {
                String stringPlus = Intrinsics.stringPlus("Deserializer Enum Fail: ", json == null ? null : json.toString());
                Intrinsics.checkNotNullParameter(stringPlus, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', stringPlus, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
