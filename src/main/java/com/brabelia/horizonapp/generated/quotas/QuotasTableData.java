package com.brabelia.horizonapp.generated.quotas;

import app.collections.e_2;

import encoding.JsonEncoder;

import java.util.ArrayList;
import java.util.List;

import mf.b_2;

import decoding.JsonDecoder;

/**
 * amount and achieved are stored as given. Nothing here computes them from rows or keeps achieved
 * within amount.
 */
public class QuotasTableData {
    public static final Companion Companion = new Companion(null);
    @b_2("label")
    private final String label;
    @b_2("amount")
    private final int amount;
    @b_2("achieved")
    private final int achieved;
    @b_2("optimistic")
    private final boolean optimistic;
    @b_2("columns")
    private final List<QuotasTableColumnData> columns;
    @b_2("rows")
    private final List<QuotasTableRowData> rows;

    /**
     * Defaults are an empty label, zero amount and achieved, optimistic false, and two new empty
     * lists.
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
        q8.b_2.e(label, "label");
        q8.b_2.e(columns, "columns");
        q8.b_2.e(rows, "rows");
        this.label = label;
        this.amount = amount;
        this.achieved = achieved;
        this.optimistic = optimistic;
        // Both lists are kept without copying, so later changes by the caller show through
        // getColumns and getRows. The column count is not checked against any row's answers.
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
        return JsonEncoder.encode(this).asString();
    }

    public static final class Companion {
        public final QuotasTableData fromJson(String jsonString) {
            return (QuotasTableData) JsonDecoder.decode(jsonString, "jsonString", jsonString, QuotasTableData.class);
        }

        private Companion() {
        }

        public Companion(e_2 key) {
            this();
        }
    }
}
