/*
 * Table row header data with no fields of its own. The sheet type, width and height go to
 * SheetRowHeaderData, and fromJson builds an instance from JSON text.
 */
package com.brabelia.horizonapp.generated.sheets;

public class TableRowHeaderData extends SheetRowHeaderData {

    public TableRowHeaderData() {
    }

    /**
     * Width comes before height in this argument list.
     */
    public TableRowHeaderData(SheetType type, float width, float height) {
        super(type, width, height);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TableRowHeaderData fromJson(String jsonString) {
            TableRowHeaderData result;
            String value = jsonString;

            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, TableRowHeaderData.class);
            result = (TableRowHeaderData) invokeResult;

            return result;
        }
    }
}
