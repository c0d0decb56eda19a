/*
 * Extends WidgetRequest with the settings for a data-grid request: row and column maps keyed by
 * string, a DataGridType, a parent drill-down key, a flag named ignoreMaxCount and a list of
 * DataGridDrillDownRequest entries, each under the JSON key of its own name. The widget ids, the
 * selectors and the WidgetType are handed to WidgetRequest by the super call. Every field here can
 * be changed through a setter, and each reference setter rejects null, so no setter can put a null
 * into a field. Companion.fromJson builds an instance from JSON text through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.datagrids;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.sheets.DataGridDrillDownRequest;
import com.brabelia.horizonapp.generated.sheets.DataGridType;
import com.brabelia.horizonapp.generated.sheets.SheetColumnRequest;
import com.brabelia.horizonapp.generated.sheets.SheetRowRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class DataGridWidgetRequest
        extends WidgetRequest
{
    public static final DataGridWidgetRequest.Companion Companion = new DataGridWidgetRequest.Companion(null);

    @SerializedName("rows")
    private Map<String, SheetRowRequest> rows;

    @SerializedName("columns")
    private Map<String, SheetColumnRequest> columns;

    @SerializedName("dataGridType")
    private DataGridType dataGridType;

    @SerializedName("parentDrillDownKey")
    private String parentDrillDownKey;

    @SerializedName("ignoreMaxCount")
    private boolean ignoreMaxCount;

    @SerializedName("drillDowns")
    private List<DataGridDrillDownRequest> drillDowns;

    public DataGridWidgetRequest()
    {
        // LinkedHashMap keeps rows and columns in insertion order when they are iterated; a map
        // supplied to the other constructor or to a setter keeps its own ordering instead.
        this.rows = new LinkedHashMap<>();
        this.columns = new LinkedHashMap<>();
        // The defaults are DATA_GRID, an empty parent key, ignoreMaxCount false and an empty
        // drill-down list, so no reference field starts as null.
        this.dataGridType = DataGridType.DATA_GRID;
        this.parentDrillDownKey = "";
        this.ignoreMaxCount = false;
        this.drillDowns = new ArrayList<>();
    }

    public DataGridWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type, Map<String, SheetRowRequest> rows, Map<String, SheetColumnRequest> columns, DataGridType dataGridType, String parentDrillDownKey, boolean ignoreMaxCount, List<DataGridDrillDownRequest> drillDowns)
    {
        // WidgetRequest receives its five values before any null check here runs, so a null among
        // them reaches WidgetRequest's constructor first.
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetIds, "subWidgetIds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rows, "rows");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(columns, "columns");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataGridType, "dataGridType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentDrillDownKey, "parentDrillDownKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drillDowns, "drillDowns");
        // The caller's maps and list are stored as given, not copied, so later changes made by the
        // caller show up through the getters.
        this.rows = rows;
        this.columns = columns;
        this.dataGridType = dataGridType;
        this.parentDrillDownKey = parentDrillDownKey;
        this.ignoreMaxCount = ignoreMaxCount;
        this.drillDowns = drillDowns;
    }

    /**
     * Returns the live map, so entries added through it change this request.
     */
    public final Map<String, SheetColumnRequest> getColumns()
    {
        return columns;
    }

    public final DataGridType getDataGridType()
    {
        return dataGridType;
    }

    /**
     * Returns the live list, so appending to it adds drill-downs to this request.
     */
    public final List<DataGridDrillDownRequest> getDrillDowns()
    {
        return drillDowns;
    }

    public final boolean getIgnoreMaxCount()
    {
        return ignoreMaxCount;
    }

    public final String getParentDrillDownKey()
    {
        return parentDrillDownKey;
    }

    public final Map<String, SheetRowRequest> getRows()
    {
        return rows;
    }

    public final void setColumns(Map<String, SheetColumnRequest> columns)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(columns, "<set-?>");
        this.columns = columns;
    }

    public final void setDataGridType(DataGridType dataGridType)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataGridType, "<set-?>");
        this.dataGridType = dataGridType;
    }

    public final void setDrillDowns(List<DataGridDrillDownRequest> drillDowns)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drillDowns, "<set-?>");
        this.drillDowns = drillDowns;
    }

    /**
     * No kotlin.jvm.internal.Intrinsics.checkNotNullParameter call here, since a primitive boolean cannot be null.
     */
    public final void setIgnoreMaxCount(boolean ignoreMaxCount)
    {
        this.ignoreMaxCount = ignoreMaxCount;
    }

    public final void setParentDrillDownKey(String parentDrillDownKey)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentDrillDownKey, "<set-?>");
        this.parentDrillDownKey = parentDrillDownKey;
    }

    public final void setRows(Map<String, SheetRowRequest> rows)
    {
        // Any Map is accepted, so replacing the default LinkedHashMap with a map of another kind
        // may change the iteration order of the rows.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rows, "<set-?>");
        this.rows = rows;
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final DataGridWidgetRequest fromJson(String jsonString)
        {
            // Casts the result of LookupInvoker.resolveValue; a result of another type throws
            // ClassCastException.
            return (DataGridWidgetRequest)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, DataGridWidgetRequest.class);
        }
    }

}
