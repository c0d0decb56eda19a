/*
 * One quota table: a label, an amount, an achieved count, an optimistic flag, and the columns and
 * rows that make up its grid. Columns are QuotasTableColumnData and rows are QuotasTableRowData,
 * and QuotasData keeps a list of these tables. All fields are final with getters only, and both
 * lists are stored as given rather than copied. JSON goes out through toJson and comes back
 * through Companion.fromJson under the SerializedName keys.
 */
package com.brabelia.horizonapp.generated.quotas;

import kotlin.jvm.internal.DefaultConstructorMarker;

import json.JsonWrapping;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

public class QuotasTableData {
    public static final Companion Companion = new Companion(null);
    @SerializedName("label")
    private final String label;
    @SerializedName("amount")
    private final int amount;
    @SerializedName("achieved")
    private final int achieved;
    @SerializedName("optimistic")
    private final boolean optimistic;
    @SerializedName("columns")
    private final List<QuotasTableColumnData> columns;
    @SerializedName("rows")
    private final List<QuotasTableRowData> rows;

    /**
     * Each default instance gets its own new empty lists, so two defaults never share a columns or
     * rows list.
     */
    public QuotasTableData() {
        super();
        this.label = "";
        this.amount = 0;
        this.achieved = 0;
        this.optimistic = false;
        this.columns = new ArrayList<QuotasTableColumnData>();
        this.rows = new ArrayList<QuotasTableRowData>();
    }

    public QuotasTableData(String label, int amount, int achieved, boolean optimistic, List<? extends QuotasTableColumnData> columns, List<? extends QuotasTableRowData> rows) {
        // Only the three reference arguments are checked, in this order, so if label and rows are
        // both null the exception names label. The int and boolean arguments cannot be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(columns, "columns");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rows, "rows");
        this.label = label;
        this.amount = amount;
        this.achieved = achieved;
        this.optimistic = optimistic;
        // Both casts keep the caller's list objects, so changes made to them later are visible
        // through getColumns and getRows.
        this.columns = (List<QuotasTableColumnData>) columns;
        this.rows = (List<QuotasTableRowData>) rows;
    }

    public final int getAchieved() {
        return this.achieved;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final List<QuotasTableColumnData> getColumns() {
        return this.columns;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getOptimistic() {
        return this.optimistic;
    }

    public final List<QuotasTableRowData> getRows() {
        return this.rows;
    }

    public final String toJson() {
        return JsonWrapping.wrapObject(this).asString();
    }

    public static final class Companion {
        public final QuotasTableData fromJson(String jsonString) {
            // The cast throws ClassCastException if the parsed object is not a QuotasTableData.
            return (QuotasTableData) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, QuotasTableData.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker key) {
            this();
        }
    }
}
