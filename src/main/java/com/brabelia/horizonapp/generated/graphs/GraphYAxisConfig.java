/*
 * Holds the mutable settings for one vertical graph axis, adding a format string and a tick count
 * to the fields the X-axis class has, and converts them to and from JSON. Every field has a Gson
 * key and a getter/setter pair. The full constructor sets each value and the no-argument one fills
 * defaults. toJson passes the object to ViewUtilsKt, and Companion.fromJson rebuilds it through
 * LookupInvoker.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

/**
 * Graph Y Axis configuration.
 * Each Y-axis has a label.
 */
public class GraphYAxisConfig {

    @com.google.gson.annotations.SerializedName(value = "axisLine")
    private boolean axisLine;
    public final boolean getAxisLine() {
        return this.axisLine;
    }
    public final void setAxisLine(boolean value) {
        this.axisLine = value;
    }

    @com.google.gson.annotations.SerializedName(value = "format")
    private String format;
    public final String getFormat() {
        return this.format;
    }
    public final void setFormat(String value) {
        this.format = value;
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
     * maxValue and minValue are boxed so they can be null, as the no-argument constructor leaves
     * them; unboxing a null one throws NullPointerException.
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

    /**
     * tickCount is a plain int that defaults to 0; nothing here rejects zero or negative counts,
     * so any limit must be applied where the value is read.
     */
    @com.google.gson.annotations.SerializedName(value = "tickCount")
    private int tickCount;
    public final int getTickCount() {
        return this.tickCount;
    }
    public final void setTickCount(int value) {
        this.tickCount = value;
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
     * Parameter order hide, tickCount, axisLine, tickLine, maxValue, minValue, format, label
     * differs from both field order and the X-axis constructor; format and label are adjacent
     * Strings, so swapping them still compiles.
     */
    public GraphYAxisConfig(
        boolean hide,
        int tickCount,
        boolean axisLine,
        boolean tickLine,
        Float maxValue,
        Float minValue,
        String format,
        String label
    ) {
        this.axisLine = axisLine;
        this.format = format;
        this.hide = hide;
        this.label = label;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.tickCount = tickCount;
        this.tickLine = tickLine;
    }

    /**
     * Defaults are false flags, empty format and label, null bounds and a tick count of 0; a Gson
     * read through this constructor keeps them for absent keys.
     */
    public GraphYAxisConfig() {
        this.axisLine = false;
        this.format = "";
        this.hide = false;
        this.label = "";
        this.minValue = null;
        this.maxValue = null;
        this.tickCount = 0;
        this.tickLine = false;
    }

    /**
     * Serialises the current field values, including any changed through setters after
     * construction.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Asks LookupInvoker.resolveValue for this class and casts what it returns, so a result of
         * another type throws ClassCastException.
         */
        public final GraphYAxisConfig fromJson(String jsonString) { return (GraphYAxisConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphYAxisConfig.class); }
    }
}
