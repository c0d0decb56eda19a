/*
 * Holds the mutable settings for one horizontal graph axis and converts them to and from JSON.
 * Each setting is a private field with a Gson key and a getter/setter pair. The full constructor
 * sets every value and the no-argument one fills defaults. toJson hands the whole object to
 * ViewUtilsKt, and Companion.fromJson turns a string back into an instance through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

/**
 * Graph X Axis configuration.
 * Each X-axis has a label.
 */
public class GraphXAxisConfig {

    @com.google.gson.annotations.SerializedName(value = "axisLine")
    private boolean axisLine;
    public final boolean getAxisLine() {
        return this.axisLine;
    }
    public final void setAxisLine(boolean value) {
        this.axisLine = value;
    }

    @com.google.gson.annotations.SerializedName(value = "hide")
    private boolean hide;
    public final boolean getHide() {
        return this.hide;
    }
    public final void setHide(boolean value) {
        this.hide = value;
    }

    @com.google.gson.annotations.SerializedName(value = "label")
    private String label;
    public final String getLabel() {
        return this.label;
    }
    public final void setLabel(String value) {
        this.label = value;
    }

    /**
     * Boxed Float lets each bound hold null, which the no-argument constructor sets; unboxing a
     * null bound into a float throws NullPointerException.
     */
    @com.google.gson.annotations.SerializedName(value = "maxValue")
    private Float maxValue;
    public final Float getMaxValue() {
        return this.maxValue;
    }
    public final void setMaxValue(Float value) {
        this.maxValue = value;
    }

    @com.google.gson.annotations.SerializedName(value = "minValue")
    private Float minValue;
    public final Float getMinValue() {
        return this.minValue;
    }
    public final void setMinValue(Float value) {
        this.minValue = value;
    }

    @com.google.gson.annotations.SerializedName(value = "tickLine")
    private boolean tickLine;
    public final boolean getTickLine() {
        return this.tickLine;
    }
    public final void setTickLine(boolean value) {
        this.tickLine = value;
    }

    /**
     * Parameters come in the order hide, axisLine, tickLine, label, maxValue, minValue, which
     * differs from field order, so positional callers must follow this list; no value is checked,
     * so minValue may be larger than maxValue.
     */
    public GraphXAxisConfig(
        boolean hide,
        boolean axisLine,
        boolean tickLine,
        String label,
        Float maxValue,
        Float minValue
    ) {
        this.axisLine = axisLine;
        this.hide = hide;
        this.label = label;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.tickLine = tickLine;
    }

    /**
     * Defaults are all-false flags, an empty label and null bounds; a Gson read that builds
     * through this constructor keeps them for keys missing from the JSON.
     */
    public GraphXAxisConfig() {
        this.axisLine = false;
        this.hide = false;
        this.label = "";
        this.minValue = null;
        this.maxValue = null;
        this.tickLine = false;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes the string twice, with the name "jsonString" and the target class, to
         * LookupInvoker.resolveValue and casts the result, so a result of another type fails with
         * ClassCastException.
         */
        public final GraphXAxisConfig fromJson(String jsonString) { return (GraphXAxisConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphXAxisConfig.class); }
    }
}
