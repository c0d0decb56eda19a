/*
 * Represents one selected date option at runtime: its id and label, a DateOptionOperator, start
 * and end date strings, and two argument lists, one of Integer and one of String. Every field is
 * mutable. Each setter and the full constructor reject null, so those paths cannot leave a field
 * null. toJson serializes the item through ViewUtilsKt.wrapObject, and Companion.fromJson reads it
 * back through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.filters;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DateFilterRuntimeItemCdl {
    public static final Companion Companion = new Companion(null);
    /**
     * Boxed Integer values; the list may be empty, and nothing in this class ties its length to
     * the operator.
     */
    @SerializedName("args")
    private List<Integer> args;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("operator")
    private DateOptionOperator operator;
    @SerializedName("optionId")
    private String optionId;
    @SerializedName("optionLabel")
    private String optionLabel;
    /**
     * Dates are plain strings with no parsing or format check in this class.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("strArgs")
    private List<String> strArgs;

    /**
     * Defaults are empty strings and the operator IN_QUARTER, which is also DateOptionOperator's
     * deserializer fallback. Each instance gets two fresh empty lists, so separate instances never
     * share one.
     */
    public DateFilterRuntimeItemCdl() {
        this.optionId = "";
        this.optionLabel = "";
        this.operator = DateOptionOperator.IN_QUARTER;
        this.startDate = "";
        this.endDate = "";
        this.args = new ArrayList<>();
        this.strArgs = new ArrayList<>();
    }

    public final List<Integer> getArgs() {
        return this.args;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final DateOptionOperator getOperator() {
        return this.operator;
    }

    public final String getOptionId() {
        return this.optionId;
    }

    public final String getOptionLabel() {
        return this.optionLabel;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final List<String> getStrArgs() {
        return this.strArgs;
    }

    /**
     * Each setter stores its argument itself, so passing a list shares it with the caller;
     * "<set-?>" is the name a null-check failure reports.
     */
    public final void setArgs(List<Integer> args) {
        Intrinsics.checkNotNullParameter(args, "<set-?>");
        this.args = args;
    }

    public final void setEndDate(String endDate) {
        Intrinsics.checkNotNullParameter(endDate, "<set-?>");
        this.endDate = endDate;
    }

    public final void setOperator(DateOptionOperator dateOptionOperator) {
        Intrinsics.checkNotNullParameter(dateOptionOperator, "<set-?>");
        this.operator = dateOptionOperator;
    }

    public final void setOptionId(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "<set-?>");
        this.optionId = optionId;
    }

    public final void setOptionLabel(String optionLabel) {
        Intrinsics.checkNotNullParameter(optionLabel, "<set-?>");
        this.optionLabel = optionLabel;
    }

    public final void setStartDate(String startDate) {
        Intrinsics.checkNotNullParameter(startDate, "<set-?>");
        this.startDate = startDate;
    }

    public final void setStrArgs(List<String> strArgs) {
        Intrinsics.checkNotNullParameter(strArgs, "<set-?>");
        this.strArgs = strArgs;
    }

    /**
     * Arguments are stored as given, with no copies and no format checks, and startDate is not
     * compared with endDate.
     */
    public DateFilterRuntimeItemCdl(String optionId, String optionLabel, DateOptionOperator dateOptionOperator, String startDate, String endDate, List<Integer> args, List<String> strArgs) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        Intrinsics.checkNotNullParameter(optionLabel, "optionLabel");
        Intrinsics.checkNotNullParameter(dateOptionOperator, "operator");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(strArgs, "strArgs");
        this.optionId = optionId;
        this.optionLabel = optionLabel;
        this.operator = dateOptionOperator;
        this.startDate = startDate;
        this.endDate = endDate;
        this.args = args;
        this.strArgs = strArgs;
    }

    /**
     * Serializes the current field values, so any setter call made earlier shows in the result.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        /**
         * The cast assumes resolveValue returns a DateFilterRuntimeItemCdl for this class
         * argument.
         */
        public final DateFilterRuntimeItemCdl fromJson(String jsonString) {
            return (DateFilterRuntimeItemCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DateFilterRuntimeItemCdl.class);
        }
    }
}
