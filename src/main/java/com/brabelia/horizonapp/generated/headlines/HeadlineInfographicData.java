/*
 * Holds three final values, displayValue, fullyFilledIcons and finalIconFillPercentage, which
 * HeadlineData carries in its infographicValue field. They are set by one of the constructors or
 * by JSON reading, and are converted with toJson and Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class HeadlineInfographicData {

    @com.google.gson.annotations.SerializedName(value = "displayValue")
    private final String displayValue;

    public final String getDisplayValue() {
        return this.displayValue;
    }

    @com.google.gson.annotations.SerializedName(value = "finalIconFillPercentage")
    private final float finalIconFillPercentage;

    public final float getFinalIconFillPercentage() {
        return this.finalIconFillPercentage;
    }

    @com.google.gson.annotations.SerializedName(value = "fullyFilledIcons")
    private final int fullyFilledIcons;

    public final int getFullyFilledIcons() {
        return this.fullyFilledIcons;
    }

    /**
     * Values are stored without checks, so nothing here keeps the percentage in any range or the
     * count non-negative; the int parameter comes before the float, unlike field declaration
     * order.
     */
    public HeadlineInfographicData(String displayValue, int fullyFilledIcons,
                                   float finalIconFillPercentage) {
        this.displayValue = displayValue;
        this.fullyFilledIcons = fullyFilledIcons;
        this.finalIconFillPercentage = finalIconFillPercentage;
    }

    /**
     * Zero and empty defaults, which a Gson read through this constructor keeps for absent keys.
     */
    public HeadlineInfographicData() {
        this.displayValue = "";
        this.fullyFilledIcons = 0;
        this.finalIconFillPercentage = 0.0f;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Requests this class from LookupInvoker.resolveValue and casts the result.
         */
        public final HeadlineInfographicData fromJson(String jsonString) { return (HeadlineInfographicData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineInfographicData.class); }
    }
}
