/*
 * Defines three total kinds, each paired with its JSON string "None", "First" or "Last".
 * Companion.fromRaw maps a raw string back to a constant, and Companion.values lists the raw
 * strings. The nested deserializer reads JSON into a constant through fromRaw and uses NONE as the
 * fallback. It logs and rethrows failures.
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

public enum DataGridTotalType {
    @SerializedName(value = "None")
    NONE("None"),
    @SerializedName(value = "First")
    FIRST("First"),
    @SerializedName(value = "Last")
    LAST("Last");

    private final String raw;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The match is exact because areEqual uses equals. "First" returns FIRST, while "first"
         * finds nothing and returns null. A null argument throws at once.
         */
        public final DataGridTotalType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            for (DataGridTotalType dataGridTotalType : DataGridTotalType.values()) {
                if (Intrinsics.areEqual(dataGridTotalType.getRaw(), raw)) {
                    return dataGridTotalType;
                }
            }
            return null;
        }

        /**
         * Returns ["None", "First", "Last"] in declaration order, in a new list each call.
         */
        public final List<String> values() {
            DataGridTotalType[] values = DataGridTotalType.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (DataGridTotalType dataGridTotalType : values) {
                arrayList.add(dataGridTotalType.getRaw());
            }
            return arrayList;
        }
    }

    DataGridTotalType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Gives the constant name, for example "LAST", which differs from the raw "Last" because
     * toString is not overridden.
     */
    public final String toText() {
        return toString();
    }

    public static final class DataGridTotalTypeEnumDeserializer implements JsonDeserializer<DataGridTotalType> {
        @Override
        public DataGridTotalType deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            try {
                // Both a null element and an unmatched string such as "first" end as NONE. The
                // deserializer never returns null.
                String asString = json == null ? null : json.getAsString();
                if (asString == null) {
                    return DataGridTotalType.NONE;
                }
                DataGridTotalType fromRaw = DataGridTotalType.Companion.fromRaw(asString);
                return fromRaw == null ? DataGridTotalType.NONE : fromRaw;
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
