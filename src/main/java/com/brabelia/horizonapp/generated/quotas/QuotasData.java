/*
 * Holds the overall quota counts and a list of QuotasTableData tables, each of which holds its own
 * columns and rows; QuotasWidgetData carries one of these as its data set. The SerializedName keys
 * fix the JSON names. toJson writes the object through JsonWrapping, and Companion.fromJson reads
 * it back through ModelParsing.fromJsonChecked.
 */
package com.brabelia.horizonapp.generated.quotas;

import kotlin.jvm.internal.DefaultConstructorMarker;

import json.JsonWrapping;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

public class QuotasData {
    public static final Companion Companion = new Companion(null);
    @SerializedName("quotasCount")
    private final int quotasCount;
    @SerializedName("cellsCount")
    private final int cellsCount;
    @SerializedName("achievedQuotasCount")
    private final int achievedQuotasCount;
    @SerializedName("tables")
    private final List<QuotasTableData> tables;

    /**
     * All three counts start at zero and tables starts as a new empty ArrayList, so getTables does
     * not return null on a default instance.
     */
    public QuotasData() {
        this.quotasCount = 0;
        this.cellsCount = 0;
        this.achievedQuotasCount = 0;
        this.tables = new ArrayList<QuotasTableData>();
    }

    public QuotasData(int quotasCount, int cellsCount, int achievedQuotasCount, List<? extends QuotasTableData> tables) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tables, "tables");
        this.quotasCount = quotasCount;
        this.cellsCount = cellsCount;
        this.achievedQuotasCount = achievedQuotasCount;
        // The cast changes only the static element type: the caller's list itself is stored, so
        // later changes to that list show through getTables.
        this.tables = (List<QuotasTableData>) tables;
    }

    public final int getAchievedQuotasCount() {
        return this.achievedQuotasCount;
    }

    public final int getCellsCount() {
        return this.cellsCount;
    }

    public final int getQuotasCount() {
        return this.quotasCount;
    }

    public final List<QuotasTableData> getTables() {
        return this.tables;
    }

    public final String toJson() {
        // This is the writing counterpart of Companion.fromJson, and the string form is whatever
        // JsonWrapping produces for this object.
        return JsonWrapping.wrapObject(this).asString();
    }

    public static final class Companion {
        public final QuotasData fromJson(String jsonString) {
            return (QuotasData) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, QuotasData.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker key) {
            this();
        }
    }
}
