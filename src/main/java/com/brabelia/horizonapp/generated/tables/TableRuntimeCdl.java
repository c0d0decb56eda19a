/*
 * Extends RuntimeCdl with five Gson-mapped fields: skip, take, sortOrder, sortColumn and
 * sortExpressionPath. Values arrive through the full constructor, the setters, or
 * Companion.fromJson. fromJson hands the JSON string and this class to LookupInvoker.resolveValue
 * and casts what comes back. Every field is mutable, and each getter returns the field unchanged.
 */
package com.brabelia.horizonapp.generated.tables;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.reflect.LookupInvoker;

public class TableRuntimeCdl extends RuntimeCdl {
    @SerializedName("skip")
    private int skip;
    @SerializedName("take")
    private int take;
    @SerializedName("sortOrder")
    private SortOrder sortOrder;
    @SerializedName("sortColumn")
    private String sortColumn;
    @SerializedName("sortExpressionPath")
    private List<String> sortExpressionPath;
    public static final TableRuntimeCdl.Companion Companion = new TableRuntimeCdl.Companion();

    /**
     * With no arguments, skip and take start at 0 and the three sort fields start at null, so
     * sortOrder is null here rather than UNKNOWN and readers must handle both.
     */
    public TableRuntimeCdl() {
        this.skip = 0;
        this.take = 0;
        this.sortOrder = null;
        this.sortColumn = null;
        this.sortExpressionPath = null;
    }

    /**
     * The first three arguments go to RuntimeCdl. The list is stored as given, so later changes to
     * the caller's list show through getSortExpressionPath.
     */
    public TableRuntimeCdl(String entityId, String selector, RuntimeType type, int skip, int take, SortOrder sortOrder, String sortColumn, List<String> sortExpressionPath) {
        super(entityId, selector, type);
        this.skip = skip;
        this.take = take;
        this.sortOrder = sortOrder;
        this.sortColumn = sortColumn;
        this.sortExpressionPath = sortExpressionPath;
    }

    public final int getSkip() {
        return this.skip;
    }

    public final void setSkip(int skip) {
        this.skip = skip;
    }

    public final int getTake() {
        return this.take;
    }

    public final void setTake(int take) {
        this.take = take;
    }

    public final SortOrder getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final String getSortColumn() {
        return this.sortColumn;
    }

    public final void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public final List<String> getSortExpressionPath() {
        return this.sortExpressionPath;
    }

    public final void setSortExpressionPath(List<String> sortExpressionPath) {
        this.sortExpressionPath = sortExpressionPath;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * If resolveValue returns an object of another type, the cast throws ClassCastException; a
         * null result passes through as null.
         */
        public final TableRuntimeCdl fromJson(String jsonString) {
            return (TableRuntimeCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, TableRuntimeCdl.class);
        }
    }
}
