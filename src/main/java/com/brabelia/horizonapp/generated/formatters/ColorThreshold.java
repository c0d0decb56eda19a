/*
 * Holds one immutable threshold entry of four values (operator, color, numeric target, type) that
 * ColorFormatterCdl keeps in a list; it can be written out with toJson and read back through
 * Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.formatters;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ColorThreshold {
    @SerializedName("operator")
    private final String operator;

    @SerializedName("color")
    private final String color;

    /**
     * Stored as a float, so a JSON number such as 0.1 is held at float precision.
     */
    @SerializedName("target")
    private final float target;

    @SerializedName("type")
    private final String type;

    /**
     * Gives empty strings and a 0.0 target; Gson can still fill the final fields reflectively from
     * the JSON keys after this runs.
     */
    public ColorThreshold() {
        this.operator = "";
        this.color = "";
        this.target = 0.0f;
        this.type = "";
    }

    public ColorThreshold(String operator, String color, float target, String type) {
        this.operator = operator;
        this.color = color;
        this.target = target;
        this.type = type;
    }


    public final String getColor() {
        return color;
    }

    public final String getOperator() {
        return operator;
    }

    public final float getTarget() {
        return target;
    }

    public final String getType() {
        return type;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        public final ColorThreshold fromJson (String jsonString) {
            return (ColorThreshold) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ColorThreshold.class);
        }
    }

}
