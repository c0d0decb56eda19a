/*
 * Table row data that adds a single key and a list of keys to the id, type, children, header and
 * content held by SheetRowData. It has getters and a JSON factory.
 */
package com.brabelia.horizonapp.generated.sheets;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TableRowData extends SheetRowData {

    @SerializedName("key") private final String key;
    @SerializedName("keys") private final List<String> keys;

    public TableRowData() {
        key = "";
        // Unlike key, which defaults to an empty string, keys defaults to null. getKeys can
        // therefore return null, and callers must check before iterating.
        keys = null;
    }

    public TableRowData(String configId, SheetType type,
                        List<? extends SheetRowData> children, SheetRowHeaderData rowHeader,
                        SheetRowContentData rowContent, String key, List<String> keys) {
        super(configId, type, children, rowHeader, rowContent);

        this.key = key;
        this.keys = keys;
    }

    public final String getKey() {
        return key;
    }

    /**
     * Returns the stored list itself.
     */
    public final List<String> getKeys() {
        return keys;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TableRowData fromJson(String jsonString) {
            TableRowData result;
            String value = jsonString;

            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, TableRowData.class);
            result = (TableRowData) invokeResult;

            return result;
        }
    }
}
