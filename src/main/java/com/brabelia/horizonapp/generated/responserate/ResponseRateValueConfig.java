/*
 * Gson-mapped config for one value entry, keyed by valueId, with its format, label and optional
 * value text. toJson and Companion.fromJson convert it to and from a JSON string.
 */
package com.brabelia.horizonapp.generated.responserate;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ResponseRateValueConfig {

    /**
     * Uses the same JSON key as ResponseRateValueData.valueId.
     */
    @SerializedName("valueId")
    private final String valueId;

    @SerializedName("format")
    private final String format;

    @SerializedName("label")
    private final String label;

    @SerializedName("valueText")
    private final String valueText;

    public ResponseRateValueConfig(String valueId, String format, String label, String valueText) {
        this.valueId = valueId;
        this.format = format;
        this.label = label;
        this.valueText = valueText;
    }

    /**
     * Three fields default to empty strings but valueText defaults to null, so callers of
     * getValueText must handle null.
     */
    public ResponseRateValueConfig() {
        this("", "", "", null);
    }

    public final String getFormat() {
        return format;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValueId() {
        return valueId;
    }

    public final String getValueText() {
        return valueText;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Relies on LookupInvoker to parse the text; the cast throws ClassCastException if it
         * returns another type.
         */
        public final ResponseRateValueConfig fromJson(final String jsonString) {
            return (ResponseRateValueConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ResponseRateValueConfig.class);
        }
    }

    public static final Companion Companion = new Companion();
}
