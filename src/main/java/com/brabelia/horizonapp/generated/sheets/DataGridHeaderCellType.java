/*
 * Enumerates the kinds of cell in a data-grid header, each paired with its capitalised raw JSON
 * string, with NONE ("notValid") as the fallback. The raw string is written both in
 * @SerializedName and in the raw field, and both must stay equal for name mapping and
 * Companion.fromRaw to agree. The nested deserializer resolves JSON text through fromRaw, maps
 * missing or unknown text to NONE, and logs and rethrows any failure while reading.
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

public enum DataGridHeaderCellType {

    /**
     * The raw text "notValid" is the same as DataGridCellType.NONE's, but each enum resolves it
     * only against its own constants.
     */
    @SerializedName("notValid") NONE("notValid"),
    @SerializedName("Empty") EMPTY("Empty"),
    @SerializedName("Filter") FILTER("Filter"),
    /**
     * The constant name and the raw text differ here, so lookups must use "Where"; "WhereCell" or
     * "WHERE_CELL" gives null from fromRaw.
     */
    @SerializedName("Where") WHERE_CELL("Where"),
    @SerializedName("ListRow") LIST_ROW("ListRow"),
    @SerializedName("Total") TOTAL("Total"),
    @SerializedName("ListTotals") LIST_TOTALS("ListTotals"),
    @SerializedName("NotAnswered") NOT_ANSWERED("NotAnswered"),
    @SerializedName("ListNotAnswered") LIST_NOT_ANSWERED("ListNotAnswered"),
    @SerializedName("Value") VALUE("Value"),
    @SerializedName("Field") FIELD("Field"),
    @SerializedName("DatePart") DATE_PART("DatePart"),
    @SerializedName("Group") GROUP("Group");

    public static final Companion Companion = new Companion(null);

    private final String raw;
    public final String getRaw() {
        return this.raw;
    }

    DataGridHeaderCellType(String raw) {
        this.raw = raw;
    }

    /**
     * Returns the constant name, e.g. "LIST_NOT_ANSWERED", not the raw "ListNotAnswered".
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
         * Raw values here start with a capital letter and matching is case-sensitive and
         * whole-string: "Total" gives TOTAL, "ListTotals" gives LIST_TOTALS, and "total" gives
         * null, which the deserializer then turns into NONE.
         */
        public final DataGridHeaderCellType fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            DataGridHeaderCellType[] types = DataGridHeaderCellType.values();
            var length = types.length;
            DataGridHeaderCellType type;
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
         * Builds a new list of all thirteen raw strings in declaration order, from "notValid" to
         * "Group".
         */
        public final List<String> values() {
            DataGridHeaderCellType[] types = DataGridHeaderCellType.values();
            Collection<String> list = new ArrayList<>(types.length);
            DataGridHeaderCellType[] source = types;
            int index = 0;

            for(int count = types.length; index < count; ++index) {
                DataGridHeaderCellType it = source[index];
                list.add(it.getRaw());
            }

            return (List<String>) list;
        }
    }

    public static final class DataGridHeaderCellTypeEnumDeserializer implements JsonDeserializer<DataGridHeaderCellType> {
        public DataGridHeaderCellTypeEnumDeserializer() {
        }

        @Override
        public DataGridHeaderCellType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // Null only for a null json element; a present one yields text or throws into the
                // catch block.
                String value = json != null ? json.getAsString() : null;
                if (value == null) {
                    return DataGridHeaderCellType.NONE;
                } else{
                    DataGridHeaderCellType result = DataGridHeaderCellType.Companion.fromRaw(value);
                    // Unknown text falls back to NONE, so a header cell of an unlisted kind parses
                    // rather than failing.
                    return result != null ? result : DataGridHeaderCellType.NONE;
                }
            } catch (Exception exception) {
                String prefix = "Deserializer Enum Fail: ";
                String jsonText = json != null ? json.toString() : null;
                String combined = prefix + jsonText;
                String message = combined;
                Intrinsics.checkNotNullParameter(message, "message");
                // Logs only once AppContextHolder is initialized, then rethrows the same
                // exception, so the surrounding parse still fails.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                throw exception;
            }
        }

    }
}
