/*
 * Defines two constants, each tied to the raw string that stands for it in JSON. Companion.fromRaw
 * finds a constant by exact raw match, and Companion.values lists every raw string in declaration
 * order. The nested deserializer reads a JSON element through fromRaw and falls back to FULL_FETCH
 * when nothing matches. It logs and rethrows any exception raised while reading.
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

public enum DataGridRuntimeFetchType {
    @SerializedName(value = "fullFetch")
    FULL_FETCH("fullFetch"),
    @SerializedName(value = "drillDownExpand")
    DRILL_DOWN_EXPAND("drillDownExpand");

    private final String raw;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares with Intrinsics.areEqual, which uses equals, so matching is exact and
         * case-sensitive. For example, "drillDownExpand" gives DRILL_DOWN_EXPAND, but
         * "DrillDownExpand" gives null. A null raw throws before the scan.
         */
        public final DataGridRuntimeFetchType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            for (DataGridRuntimeFetchType dataGridRuntimeFetchType : DataGridRuntimeFetchType.values()) {
                if (Intrinsics.areEqual(dataGridRuntimeFetchType.getRaw(), raw)) {
                    return dataGridRuntimeFetchType;
                }
            }
            return null;
        }

        /**
         * Unlike the enum's own values(), this returns raw strings, here ["fullFetch",
         * "drillDownExpand"]. Each call builds a new list sized to the constant count.
         */
        public final List<String> values() {
            DataGridRuntimeFetchType[] values = DataGridRuntimeFetchType.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (DataGridRuntimeFetchType dataGridRuntimeFetchType : values) {
                arrayList.add(dataGridRuntimeFetchType.getRaw());
            }
            return arrayList;
        }
    }

    DataGridRuntimeFetchType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * toString is not overridden, so this gives the constant name "FULL_FETCH", not the raw
     * "fullFetch".
     */
    public final String toText() {
        return toString();
    }

    public static final class DataGridRuntimeFetchTypeEnumDeserializer implements JsonDeserializer<DataGridRuntimeFetchType> {
        @Override
        public DataGridRuntimeFetchType deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            try {
                // A null element yields FULL_FETCH, and so does any string fromRaw does not know,
                // such as "partial". Unknown input therefore never becomes null.
                String asString = json == null ? null : json.getAsString();
                if (asString == null) {
                    return DataGridRuntimeFetchType.FULL_FETCH;
                }
                DataGridRuntimeFetchType fromRaw = DataGridRuntimeFetchType.Companion.fromRaw(asString);
                return fromRaw == null ? DataGridRuntimeFetchType.FULL_FETCH : fromRaw;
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
