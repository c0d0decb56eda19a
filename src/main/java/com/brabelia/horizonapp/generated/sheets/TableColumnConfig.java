/*
 * Table-specific column configuration with no state of its own. Its constructor passes all
 * arguments to SheetColumnConfig, and Companion.fromJson builds one from JSON text.
 */
package com.brabelia.horizonapp.generated.sheets;

public class TableColumnConfig extends SheetColumnConfig {

    public TableColumnConfig() {
    }

    /**
     * The argument order is label, isFooter, widthWeight, whereas TableRowConfig takes widthWeight
     * before isFooter.
     */
    public TableColumnConfig(String configId, SheetType type, String label, boolean isFooter, float widthWeight,
                             SheetCellConfig cellConfig) {
        super(configId, type, label, isFooter, widthWeight, cellConfig);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TableColumnConfig fromJson(String jsonString) {
            TableColumnConfig result;
            String value = jsonString;

            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, TableColumnConfig.class);
            result = (TableColumnConfig) invokeResult;

            return result;
        }
    }
}
