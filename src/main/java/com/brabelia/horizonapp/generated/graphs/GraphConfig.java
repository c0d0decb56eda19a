/*
 * Holds the full, mutable set of options for drawing a graph. These are grid lines, colour
 * palette, orientation, one x axis and two y axes, per-category and per-series option maps keyed
 * by string, a series ordering list, base options and selector options. Each field carries a
 * @SerializedName key equal to its own name. The object turns itself into JSON through toJson and
 * is rebuilt through Companion.fromJson. Both constructors give every field a non-null value, and
 * every setter and the full constructor reject null.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class GraphConfig {
    /**
     * Single shared Companion instance, built through the marker constructor with null; callers
     * reach the parser as GraphConfig.Companion.fromJson(...).
     */
    public static final Companion Companion = new Companion(null);

    @SerializedName("gridLines")
    private GraphGridLine gridLines;

    @SerializedName("palette")
    private List<String> palette;

    @SerializedName("orientation")
    private GraphOrientation orientation;

    @SerializedName("xAxis")
    private GraphXAxisConfig xAxis;

    @SerializedName("yAxis")
    private GraphYAxisConfig yAxis;

    @SerializedName("yAxisRight")
    private GraphYAxisConfig yAxisRight;

    @SerializedName("categoryConfigs")
    private Map<String, GraphCategoryConfig> categoryConfigs;

    @SerializedName("seriesConfigs")
    private Map<String, GraphSeriesConfig> seriesConfigs;

    /**
     * Plain list of series keys; nothing in this class checks it against the keys of
     * seriesConfigs, so keeping the two in step is up to the caller.
     */
    @SerializedName("seriesIndex")
    private List<String> seriesIndex;

    @SerializedName("baseConfig")
    private GraphBaseConfig baseConfig;

    @SerializedName("selectorConfig")
    private List<GraphSelectorConfig> selectorConfig;


    /**
     * Builds an empty configuration: both enums start at UNKNOWN, every collection starts empty,
     * and each nested config object is a fresh instance.
     */
    public GraphConfig() {
        this.gridLines = GraphGridLine.UNKNOWN;
        this.palette = new ArrayList<>();
        this.orientation = GraphOrientation.UNKNOWN;
        this.xAxis = new GraphXAxisConfig();
        this.yAxis = new GraphYAxisConfig();
        // yAxisRight gets its own GraphYAxisConfig rather than sharing yAxis's instance, so
        // editing one axis through its getter leaves the other untouched.
        this.yAxisRight = new GraphYAxisConfig();
        // LinkedHashMap keeps keys in insertion order, so iterating categoryConfigs or
        // seriesConfigs visits entries in the order they were put in.
        this.categoryConfigs = new LinkedHashMap<>();
        this.seriesConfigs = new LinkedHashMap<>();
        this.seriesIndex = new ArrayList<>();
        this.baseConfig = new GraphBaseConfig();
        this.selectorConfig = new ArrayList<>();
    }

    /**
     * Stores each argument as given without copying, so the caller's lists and maps stay shared
     * with this object; passing the same GraphYAxisConfig for yAxis and yAxisRight makes the two
     * axes one object.
     */
    public GraphConfig(GraphGridLine gridLines,
                       List<String> palette,
                       GraphOrientation orientation,
                       GraphXAxisConfig xAxis,
                       GraphYAxisConfig yAxis,
                       GraphYAxisConfig yAxisRight,
                       Map<String, GraphCategoryConfig> categoryConfigs,
                       Map<String, GraphSeriesConfig> seriesConfigs,
                       List<String> seriesIndex,
                       GraphBaseConfig baseConfig,
                       List<GraphSelectorConfig> selectorConfig) {
        // All eleven arguments are checked before any field is assigned, so a null anywhere makes
        // construction throw before anything is stored.
        Intrinsics.checkNotNullParameter(gridLines, "gridLines");
        Intrinsics.checkNotNullParameter(palette, "palette");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(xAxis, "xAxis");
        Intrinsics.checkNotNullParameter(yAxis, "yAxis");
        Intrinsics.checkNotNullParameter(yAxisRight, "yAxisRight");
        Intrinsics.checkNotNullParameter(categoryConfigs, "categoryConfigs");
        Intrinsics.checkNotNullParameter(seriesConfigs, "seriesConfigs");
        Intrinsics.checkNotNullParameter(seriesIndex, "seriesIndex");
        Intrinsics.checkNotNullParameter(baseConfig, "baseConfig");
        Intrinsics.checkNotNullParameter(selectorConfig, "selectorConfig");
        this.gridLines = gridLines;
        this.palette = palette;
        this.orientation = orientation;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.yAxisRight = yAxisRight;
        this.categoryConfigs = categoryConfigs;
        this.seriesConfigs = seriesConfigs;
        this.seriesIndex = seriesIndex;
        this.baseConfig = baseConfig;
        this.selectorConfig = selectorConfig;
    }

    /**
     * Getters hand back the stored objects themselves, not copies; changing a returned list, map
     * or nested config changes this GraphConfig in place.
     */
    public final GraphBaseConfig getBaseConfig() {
        return this.baseConfig;
    }

    public final Map<String, GraphCategoryConfig> getCategoryConfigs() {
        return this.categoryConfigs;
    }

    public final GraphGridLine getGridLines() {
        return this.gridLines;
    }

    public final GraphOrientation getOrientation() {
        return this.orientation;
    }

    public final List<String> getPalette() {
        return this.palette;
    }

    public final List<GraphSelectorConfig> getSelectorConfig() {
        return this.selectorConfig;
    }

    public final Map<String, GraphSeriesConfig> getSeriesConfigs() {
        return this.seriesConfigs;
    }

    public final List<String> getSeriesIndex() {
        return this.seriesIndex;
    }

    public final GraphXAxisConfig getXAxis() {
        return this.xAxis;
    }

    public final GraphYAxisConfig getYAxis() {
        return this.yAxis;
    }

    public final GraphYAxisConfig getYAxisRight() {
        return this.yAxisRight;
    }

    /**
     * Each setter replaces the whole reference and throws on null, with the check reporting the
     * argument under the label "<set-?>".
     */
    public final void setBaseConfig(GraphBaseConfig baseConfig) {
        Intrinsics.checkNotNullParameter(baseConfig, "<set-?>");
        this.baseConfig = baseConfig;
    }

    public final void setCategoryConfigs(Map<String, GraphCategoryConfig> categoryConfigs) {
        Intrinsics.checkNotNullParameter(categoryConfigs, "<set-?>");
        this.categoryConfigs = categoryConfigs;
    }

    public final void setGridLines(GraphGridLine gridLines) {
        Intrinsics.checkNotNullParameter(gridLines, "<set-?>");
        this.gridLines = gridLines;
    }

    public final void setOrientation(GraphOrientation orientation) {
        Intrinsics.checkNotNullParameter(orientation, "<set-?>");
        this.orientation = orientation;
    }

    public final void setPalette(List<String> palette) {
        Intrinsics.checkNotNullParameter(palette, "<set-?>");
        this.palette = palette;
    }

    public final void setSelectorConfig(List<GraphSelectorConfig> selectorConfig) {
        Intrinsics.checkNotNullParameter(selectorConfig, "<set-?>");
        this.selectorConfig = selectorConfig;
    }

    public final void setSeriesConfigs(Map<String, GraphSeriesConfig> seriesConfigs) {
        Intrinsics.checkNotNullParameter(seriesConfigs, "<set-?>");
        this.seriesConfigs = seriesConfigs;
    }

    public final void setSeriesIndex(List<String> seriesIndex) {
        Intrinsics.checkNotNullParameter(seriesIndex, "<set-?>");
        this.seriesIndex = seriesIndex;
    }

    public final void setXAxis(GraphXAxisConfig xAxis) {
        Intrinsics.checkNotNullParameter(xAxis, "<set-?>");
        this.xAxis = xAxis;
    }

    public final void setYAxis(GraphYAxisConfig yAxis) {
        Intrinsics.checkNotNullParameter(yAxis, "<set-?>");
        this.yAxis = yAxis;
    }

    public final void setYAxisRight(GraphYAxisConfig yAxisRight) {
        Intrinsics.checkNotNullParameter(yAxisRight, "<set-?>");
        this.yAxisRight = yAxisRight;
    }

    /**
     * Serialises through ViewUtilsKt.wrapObject(this).toJsonString(); Companion.fromJson goes the
     * other way.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
    public static final class Companion {
        private Companion() {}

        // Marker constructor used to create the static Companion instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Passes the text to LookupInvoker.resolveValue together with the label "jsonString" and
         * the target class, then casts the returned object to GraphConfig.
         */
        public final GraphConfig fromJson(String jsonString) {
            return (GraphConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphConfig.class);
        }

    }
}
