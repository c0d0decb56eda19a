/*
 * Holds a label and a list of option strings for a graph selector. toJson turns the instance into
 * JSON through ViewUtilsKt.wrapObject, and Companion.fromJson reads one back through
 * LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.graphs;

import util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class GraphSelectorConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("label")
    private final String label;

    @SerializedName("options")
    private final List<String> options;

    /**
     * Both arguments must be non-null. The options list is stored as the caller's reference, so
     * later changes to it are visible through getOptions.
     */
    public GraphSelectorConfig(final String label, final List<String> options) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(options, "options");
        this.label = label;
        this.options = options;
    }

    /**
     * Defaults are an empty label and an empty mutable list.
     */
    public GraphSelectorConfig() {
        this.label = "";
        this.options = new ArrayList<String>();
    }

    public final String getLabel() {
        return this.label;
    }

    public final List<String> getOptions() {
        return this.options;
    }

    public final String toJson() {
        String str = ViewUtilsKt.wrapObject(this).toJsonString();
        return str;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GraphSelectorConfig fromJson(final String jsonString) {
            return (GraphSelectorConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphSelectorConfig.class);
        }
    }
}
