/*
 * Carries the data a headline tile displays: a string value and optional infographic details, with
 * JSON conversion through toJson and Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class HeadlineData {

    @com.google.gson.annotations.SerializedName(value = "infographicValue")
    private final HeadlineInfographicData infographicValue;

    public final HeadlineInfographicData getInfographicValue() {
        return this.infographicValue;
    }

    @com.google.gson.annotations.SerializedName(value = "value")
    private final String value;

    public final String getValue() {
        return this.value;
    }

    public HeadlineData(
        String value,
        HeadlineInfographicData infographicValue
    ) {
        this.value = value;
        this.infographicValue = infographicValue;
    }

    /**
     * infographicValue starts as null, so readers must null-check it before calling its getters;
     * value starts empty.
     */
    public HeadlineData() {
        this.value = "";
        this.infographicValue = null;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Asks LookupInvoker.resolveValue for a HeadlineData and casts the result, so any other
         * result type throws ClassCastException.
         */
        public final HeadlineData fromJson(String jsonString) { return (HeadlineData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineData.class); }
    }
}
