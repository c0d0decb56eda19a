/*
 * Sheet configuration for a data grid: SheetConfig keeps the sheet type and the row and column
 * config maps keyed by string, and this class adds only the data-grid type. Companion.fromJson
 * builds it through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class DataGridConfig extends SheetConfig {

    public static final Companion Companion = new Companion(null);
    @SerializedName("dataGridType")
    private final DataGridType dataGridType;

    /**
     * The maps accept any SheetRowConfig or SheetColumnConfig subtype, such as
     * DataGridColumnConfig, and none of the four arguments may be null.
     */
    public DataGridConfig(SheetType type, Map<String, ? extends SheetRowConfig> rows,
                          Map<String, ? extends SheetColumnConfig> columns, DataGridType dataGridType) {
        super(type,rows,columns);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(columns, "columns");
        Intrinsics.checkNotNullParameter(dataGridType, "dataGridType");
        this.dataGridType = dataGridType;
    }

    public final DataGridType getDataGridType() {
        return dataGridType;
    }

    /**
     * Sets the grid type to DATA_GRID; the type, rows and columns come from SheetConfig's own
     * no-argument constructor, which Java calls implicitly here.
     */
    public DataGridConfig() {
        dataGridType = DataGridType.DATA_GRID;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        private Companion() {
        }

        public final DataGridConfig fromJson(String jsonString) {
            return (DataGridConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridConfig.class);
        }
    }
}
