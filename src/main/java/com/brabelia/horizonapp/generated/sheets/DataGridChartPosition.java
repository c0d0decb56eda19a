/*
 * Lists where a chart's value label can be placed, pairing each constant with its raw JSON string.
 * Companion.fromRaw maps a raw string back to a constant and Companion.values lists the raw
 * strings; the nested deserializer applies fromRaw to JSON text. Unlike the other enums here, a
 * missing or unknown value deserializes to INNER rather than NONE, which matches the INNER default
 * in DataGridChartConfig's no-argument constructor.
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

public enum DataGridChartPosition {
    @SerializedName("inner") INNER("inner"),
    @SerializedName("outer") OUTER("outer"),
    @SerializedName("none") NONE("none");

    public static final Companion Companion = new Companion(null);

    private final String raw;
    public final String getRaw() {
        return this.raw;
    }

    DataGridChartPosition(String raw) {
        this.raw = raw;
    }

    /**
     * Gives the constant name, e.g. "OUTER", not the raw "outer".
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
         * Exact, case-sensitive match in declaration order: "outer" gives OUTER, while "Outer" or
         * an unlisted string gives null.
         */
        public final DataGridChartPosition fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            DataGridChartPosition[] positions = DataGridChartPosition.values();
            var length = positions.length;
            DataGridChartPosition position;
            for (int i = 0; i < length; ++i) {
                position = positions[i];
                if (Intrinsics.areEqual(position.getRaw(), raw)) {
                    return position;
                }
            }

            position = null;
            return position;
        }

        /**
         * Returns a new list on each call, here ["inner", "outer", "none"] in declaration order.
         */
        public final List<String> values() {
            DataGridChartPosition[] positions = DataGridChartPosition.values();
            Collection<String> list = new ArrayList<>(positions.length);
            DataGridChartPosition[] source = positions;
            int index = 0;

            for (int count = positions.length; index < count; ++index) {
                DataGridChartPosition it = source[index];
                list.add(it.getRaw());
            }

            return (List<String>) list;
        }
    }

    public static final class DataGridChartPositionEnumDeserializer implements JsonDeserializer<DataGridChartPosition> {
        public DataGridChartPositionEnumDeserializer() {
        }

        @Override
        public DataGridChartPosition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // Null only when json itself is null; reading a present element either yields text
                // or throws into the catch block.
                String value = json != null ? json.getAsString() : null;
                if (value == null) {
                    return DataGridChartPosition.INNER;
                } else{
                    DataGridChartPosition result = DataGridChartPosition.Companion.fromRaw(value);
                    // NONE is reached only through the exact text "none"; any other unrecognised
                    // text becomes INNER.
                    return result != null ? result : DataGridChartPosition.INNER;
                }
            } catch (Exception exception) {
                String prefix = "Deserializer Enum Fail: ";
                String jsonText = json != null ? json.toString() : null;
                String combined = prefix + jsonText;
                String message = combined;
                Intrinsics.checkNotNullParameter(message, "message");
                // Logs only after AppContextHolder is initialized, then rethrows in every case.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                // This rethrow compiles without a throws clause because the try block raises only
                // unchecked exceptions; a call added there that throws a checked exception would
                // stop it compiling.
                throw exception;
            }
        }

    }
}
