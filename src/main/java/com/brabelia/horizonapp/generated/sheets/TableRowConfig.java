/*
 * Table-specific row configuration that only forwards its constructor arguments to SheetRowConfig
 * and adds a JSON factory.
 */
package com.brabelia.horizonapp.generated.sheets;

public class TableRowConfig extends SheetRowConfig {

    public TableRowConfig() {
    }

    /**
     * The order here is label, widthWeight, isFooter, which differs from TableColumnConfig's
     * label, isFooter, widthWeight.
     */
    public TableRowConfig(String configId, SheetType type, String label, float widthWeight, boolean isFooter,
                          SheetCellConfig cellConfig) {
        super(configId, type, label, widthWeight, isFooter, cellConfig);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TableRowConfig fromJson(String jsonString) {
            TableRowConfig result;
            String value = jsonString;

            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, TableRowConfig.class);
            result = (TableRowConfig) invokeResult;

            return result;
        }
    }
}
