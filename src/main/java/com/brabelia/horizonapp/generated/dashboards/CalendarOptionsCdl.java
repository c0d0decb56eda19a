/*
 * Immutable holder of two calendar settings, an int and a string, whose fields map to JSON keys of
 * the same names through Gson's SerializedName. Instances come from either constructor or from
 * Companion.fromJson, which hands the text and the class to LookupInvoker.resolveValue and casts
 * the result, while toJson goes the other way through ViewUtilsKt.wrapObject.
 */
package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class CalendarOptionsCdl {

    @SerializedName("minDaysInFirstWeek")
    private final int minDaysInFirstWeek;
    @SerializedName("weekStart")
    private final String weekStart;

    /**
     * Defaults are 0 and the empty string, and these are the values ConfigCdl's no-argument
     * constructor embeds.
     */
    public CalendarOptionsCdl() {
        minDaysInFirstWeek = 0;
        weekStart = "";
    }

    public CalendarOptionsCdl(int minDaysInFirstWeek, String weekStart) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weekStart, "weekStart");
        this.minDaysInFirstWeek = minDaysInFirstWeek;
        this.weekStart = weekStart;
    }

    public final int getMinDaysInFirstWeek() {
        return this.minDaysInFirstWeek;
    }

    public final String getWeekStart() {
        return this.weekStart;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final CalendarOptionsCdl fromJson(String jsonString) {
            return (CalendarOptionsCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                CalendarOptionsCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

}
