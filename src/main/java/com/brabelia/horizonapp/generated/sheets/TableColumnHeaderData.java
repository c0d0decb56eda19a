/*
 * Table column header data with no fields of its own. The constructor forwards the id, type, sizes
 * and child headers to SheetColumnHeaderData, and fromJson builds an instance from JSON text.
 */
package com.brabelia.horizonapp.generated.sheets;

import java.util.List;

public class TableColumnHeaderData extends SheetColumnHeaderData {

    public TableColumnHeaderData() {
    }

    public TableColumnHeaderData(String configId, SheetType type, float heightSize, float widthSize,
                                 List<? extends SheetColumnHeaderData> children) {
        super(configId, type, heightSize, widthSize, children);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TableColumnHeaderData fromJson(String jsonString) {
            TableColumnHeaderData result;
            String value = jsonString;

            // A null result is returned as null; an object of another class makes the cast throw
            // ClassCastException.
            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, TableColumnHeaderData.class);
            result = (TableColumnHeaderData) invokeResult;

            return result;
        }
    }
}
