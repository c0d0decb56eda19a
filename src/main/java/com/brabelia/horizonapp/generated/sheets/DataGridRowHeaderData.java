/*
 * Describes a data-grid row header: on top of SheetRowHeaderData's type, width and height, it
 * keeps a header cell type, a label and a format string. It is built by the checked full
 * constructor, by the no-argument constructor or by Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DataGridRowHeaderData extends SheetRowHeaderData {
    @SerializedName(value = "cellType")
    private final DataGridHeaderCellType cellType;

    @SerializedName(value = "format")
    private final String format;

    @SerializedName(value = "label")
    private final String label;
    public static final Companion Companion = new Companion(null);

    /**
     * width and height are primitive floats, so they cannot be null. They go to the superclass
     * unchecked, so zero or negative sizes are accepted. The three reference fields must be
     * non-null.
     */
    public DataGridRowHeaderData(SheetType type, float width, float height, DataGridHeaderCellType cellType, String label, String format) {
        super(type, width, height);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cellType, "cellType");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(format, "format");
        this.cellType = cellType;
        this.label = label;
        this.format = format;
    }

    public final DataGridHeaderCellType getCellType() {
        return this.cellType;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Casts the value LookupInvoker.resolveValue produces for this class token.
         */
        public final DataGridRowHeaderData fromJson(String jsonString) {
            return (DataGridRowHeaderData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridRowHeaderData.class);
        }
    }

    /**
     * With NONE as the cell type and empty strings, a header built without arguments never holds
     * null. This also covers Gson filling one from JSON that lacks these keys.
     */
    public DataGridRowHeaderData() {
        this.cellType = DataGridHeaderCellType.NONE;
        this.label = "";
        this.format = "";
    }
}
