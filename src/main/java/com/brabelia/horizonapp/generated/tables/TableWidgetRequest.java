/*
 * Extends WidgetRequest with rows and columns maps keyed by string, a columnIndex list of strings
 * and an int fetchItemCount, all mapped by Gson names. The collections are held by reference:
 * getters hand out the live objects, and the setters and full constructor replace them without
 * copying. Edits made through a getter therefore change the request itself. Companion.fromJson
 * delegates to LookupInvoker.resolveValue with this class.
 */
package com.brabelia.horizonapp.generated.tables;

import com.brabelia.horizonapp.generated.sheets.SheetColumnRequest;
import com.brabelia.horizonapp.generated.sheets.SheetRowRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.reflect.LookupInvoker;

public class TableWidgetRequest extends WidgetRequest {
    @SerializedName("rows")
    private Map<String, SheetRowRequest> rows;
    @SerializedName("columns")
    private Map<String, SheetColumnRequest> columns;
    @SerializedName("columnIndex")
    private List<String> columnIndex;
    @SerializedName("fetchItemCount")
    private int fetchItemCount;
    public static final TableWidgetRequest.Companion Companion = new TableWidgetRequest.Companion();

    /**
     * LinkedHashMap keeps insertion order, so rows put in as "a" then "b" iterate as "a", "b". All
     * three collections start empty, and fetchItemCount starts at 0.
     */
    public TableWidgetRequest() {
        this.rows = new LinkedHashMap<>();
        this.columns = new LinkedHashMap<>();
        this.columnIndex = new ArrayList<>();
        this.fetchItemCount = 0;
    }

    /**
     * The five leading arguments go to WidgetRequest. The maps passed here keep whatever map type
     * and ordering the caller chose, and may be null.
     */
    public TableWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type, Map<String, SheetRowRequest> rows, Map<String, SheetColumnRequest> columns, List<String> columnIndex, int fetchItemCount) {
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        this.rows = rows;
        this.columns = columns;
        this.columnIndex = columnIndex;
        this.fetchItemCount = fetchItemCount;
    }

    public final Map<String, SheetRowRequest> getRows() {
        return this.rows;
    }

    public final void setRows(Map<String, SheetRowRequest> rows) {
        this.rows = rows;
    }

    public final Map<String, SheetColumnRequest> getColumns() {
        return this.columns;
    }

    public final void setColumns(Map<String, SheetColumnRequest> columns) {
        this.columns = columns;
    }

    public final List<String> getColumnIndex() {
        return this.columnIndex;
    }

    public final void setColumnIndex(List<String> columnIndex) {
        this.columnIndex = columnIndex;
    }

    public final int getFetchItemCount() {
        return this.fetchItemCount;
    }

    public final void setFetchItemCount(int fetchItemCount) {
        this.fetchItemCount = fetchItemCount;
    }

    public static final class Companion {
        private Companion() {
        }

        public final TableWidgetRequest fromJson(String jsonString) {
            return (TableWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, TableWidgetRequest.class);
        }
    }
}
