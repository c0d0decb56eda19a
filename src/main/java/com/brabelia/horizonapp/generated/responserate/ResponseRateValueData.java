/*
 * Gson-mapped pair of a value id and a nullable Float value. toJson and Companion.fromJson convert
 * it to and from a JSON string.
 */
package com.brabelia.horizonapp.generated.responserate;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ResponseRateValueData {

    @SerializedName("valueId")
    private final String valueId;

    /**
     * The value is boxed so a missing number stays null; assigning getValue() to a float then
     * throws NullPointerException.
     */
    @SerializedName("value")
    private final Float value;

    public ResponseRateValueData(String valueId, Float value) {
        this.valueId = valueId;
        this.value = value;
    }

    /**
     * A default object always has a non-null but empty id and always has a null value.
     */
    public ResponseRateValueData() {
        this("", null);
    }

    public final Float getValue() {
        return value;
    }

    public final String getValueId() {
        return valueId;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResponseRateValueData fromJson(final String jsonString) {
            return (ResponseRateValueData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ResponseRateValueData.class);
        }
    }

    public static final Companion Companion = new Companion();
}
