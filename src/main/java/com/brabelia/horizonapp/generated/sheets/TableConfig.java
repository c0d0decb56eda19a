/*
 * Configures one table sheet. Beyond the type, rows and columns handled by SheetConfig, it holds
 * an id, a columnIndex list of strings, a selector, a header flag, a label, a navigation target,
 * an expression and a fetch count. The fields are final and read through getters, and
 * Companion.fromJson builds an instance from JSON text.
 */
package com.brabelia.horizonapp.generated.sheets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class TableConfig extends SheetConfig {

    @SerializedName("configId") private final String configId;
    @SerializedName("columnIndex") private final List<String> columnIndex;
    @SerializedName("selector") private final String selector;
    @SerializedName("showHeader") private final boolean showHeader;
    @SerializedName("label") private final String label;
    @SerializedName("navigateTo") private final String navigateTo;
    @SerializedName("expression") private final String expression;
    @SerializedName("fetchItemCount") private final int fetchItemCount;

    public TableConfig() {
        configId = "";
        // A fresh empty list is made for each instance, so a default config never shares its
        // columnIndex with another.
        columnIndex = new ArrayList<String>();
        selector = "";
        showHeader = false;
        label = "";
        navigateTo = "";
        expression = "";
        fetchItemCount = 0;
    }

    public TableConfig(SheetType type, Map<String, ? extends SheetRowConfig> rows,
                       Map<String, ? extends SheetColumnConfig> columns, String configId,
                       List<String> columnIndex, String selector, boolean showHeader, String label,
                       String navigateTo, String expression, int fetchItemCount) {
        super(type, rows, columns);

        this.configId = configId;
        // Stores the caller's list itself, so later changes to that list show through
        // getColumnIndex.
        this.columnIndex = columnIndex;
        this.selector = selector;
        this.showHeader = showHeader;
        this.label = label;
        this.navigateTo = navigateTo;
        this.expression = expression;
        this.fetchItemCount = fetchItemCount;
    }

    /**
     * Returns the stored list, not a copy; changing it changes this config.
     */
    public final List<String> getColumnIndex() {
        return columnIndex;
    }

    public final String getConfigId() {
        return configId;
    }

    public final String getExpression() {
        return expression;
    }

    public final int getFetchItemCount() {
        return fetchItemCount;
    }

    public final String getLabel() {
        return label;
    }

    public final String getNavigateTo() {
        return navigateTo;
    }

    public final String getSelector() {
        return selector;
    }

    public final boolean getShowHeader() {
        return showHeader;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TableConfig fromJson(String jsonString) {
            TableConfig result;
            String value = jsonString;

            // The result is cast to TableConfig, passing null through and throwing
            // ClassCastException for any other class.
            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, TableConfig.class);
            result = (TableConfig) invokeResult;

            return result;
        }
    }
}
