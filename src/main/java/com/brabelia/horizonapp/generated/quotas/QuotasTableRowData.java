/*
 * One row of a quota table: its answers list, the count, remaining and limit integers, an optional
 * live count and live limit, and an achieved float. liveCount and liveLimit are boxed Integer
 * values that default to null, so callers must check them before unboxing. The other numbers are
 * primitives that default to zero. toJson and Companion.fromJson convert the row to and from JSON.
 */
package com.brabelia.horizonapp.generated.quotas;

import kotlin.jvm.internal.DefaultConstructorMarker;

import json.JsonWrapping;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

public class QuotasTableRowData {
    public static final Companion Companion = new Companion(null);
    @SerializedName("answers")
    private final List<String> answers;
    @SerializedName("count")
    private final int count;
    @SerializedName("remaining")
    private final int remaining;
    @SerializedName("limit")
    private final int limit;
    /**
     * Because this field is boxed, null can stand for no value. Assigning it directly to an int,
     * as in int n = row.getLiveCount(), throws NullPointerException when it is null.
     */
    @SerializedName("liveCount")
    private final Integer liveCount;
    @SerializedName("liveLimit")
    private final Integer liveLimit;
    @SerializedName("achieved")
    private final float achieved;

    /**
     * The answers list starts empty and non-null, while both live values start as null rather than
     * zero.
     */
    public QuotasTableRowData() {
        super();
        this.answers = new ArrayList<String>();
        this.count = 0;
        this.remaining = 0;
        this.limit = 0;
        this.liveCount = null;
        this.liveLimit = null;
        this.achieved = 0.0f;
    }

    public QuotasTableRowData(List<String> answers, int count, int remaining, int limit, Integer liveCount, Integer liveLimit, float achieved) {
        // Only answers is passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter, and the list is kept without copying.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(answers, "answers");
        this.answers = answers;
        this.count = count;
        this.remaining = remaining;
        this.limit = limit;
        // A null liveCount or liveLimit is accepted and stored unchanged, since neither is checked
        // above.
        this.liveCount = liveCount;
        this.liveLimit = liveLimit;
        this.achieved = achieved;
    }

    public final float getAchieved() {
        return this.achieved;
    }

    public final List<String> getAnswers() {
        return this.answers;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getLimit() {
        return this.limit;
    }

    /**
     * This may return null, both on a default instance and when null was passed to the full
     * constructor.
     */
    public final Integer getLiveCount() {
        return this.liveCount;
    }

    public final Integer getLiveLimit() {
        return this.liveLimit;
    }

    public final int getRemaining() {
        return this.remaining;
    }

    public final String toJson() {
        return JsonWrapping.wrapObject(this).asString();
    }

    public static final class Companion {
        public final QuotasTableRowData fromJson(String jsonString) {
            return (QuotasTableRowData) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, QuotasTableRowData.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker key) {
            this();
        }
    }
}
