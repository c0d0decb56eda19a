/*
 * Header entry for one data-grid column. It adds a header cell type, a format and a label to what
 * SheetColumnHeaderData holds: an id, type, left and right edges, and child headers. Children are
 * typed as the base class, so one header tree can mix plain and data-grid entries. Built by the
 * checked constructor, the no-argument defaults or Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class DataGridColumnHeaderData extends SheetColumnHeaderData {

    public static final Companion Companion = new Companion(null);
    @SerializedName("cellType")
    private final DataGridHeaderCellType cellType;
    @SerializedName("format")
    private final String format;
    @SerializedName("label")
    private final String label;

    /**
     * Rejects null for configId, type, children, cellType, format and label; left and right are
     * primitive floats passed straight to the superclass.
     */
    public DataGridColumnHeaderData(String configId, SheetType type, float left, float right,
                                    List<? extends SheetColumnHeaderData> children, DataGridHeaderCellType cellType,
                                    String format, String label) {
        super(configId, type, left, right, children);
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(children, "children");
        Intrinsics.checkNotNullParameter(cellType, "cellType");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(label, "label");
        this.cellType = cellType;
        this.format = format;
        this.label = label;

    }

    public final DataGridHeaderCellType getCellType() {
        return cellType;
    }

    public final String getFormat() {
        return format;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Defaults are header cell type NONE and empty format and label; when Gson uses this
     * constructor, keys present in the JSON then overwrite these values.
     */
    public DataGridColumnHeaderData() {
        cellType = DataGridHeaderCellType.NONE;
        format = "";
        label = "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        private Companion() {
        }

        public final DataGridColumnHeaderData fromJson(String jsonString) {
            // Same lookup-and-cast path as the other fromJson methods here.
            return (DataGridColumnHeaderData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridColumnHeaderData.class);
        }
    }
}
