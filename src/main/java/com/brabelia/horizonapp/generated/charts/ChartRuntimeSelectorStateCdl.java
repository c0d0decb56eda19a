/*
 * Records which option is picked for one chart selector, as two int indices bound to the JSON keys
 * selectorIndex and selectedOptionIndex. toJson writes an instance out through
 * ViewUtilsKt.wrapObject, and the static Companion's fromJson reads one back through
 * LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.charts;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ChartRuntimeSelectorStateCdl {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    @SerializedName("selectorIndex")
    private int selectorIndex;
    @SerializedName("selectedOptionIndex")
    private int selectedOptionIndex;

    public ChartRuntimeSelectorStateCdl() {
        // Both indices default to 0, the same value an int field would have anyway, so a state
        // built this way points at index 0 for the selector and for the option.
        this.selectorIndex = 0;
        this.selectedOptionIndex = 0;
    }

    /**
     * No range check is made, so negative or out-of-range indices are stored as given.
     */
    public ChartRuntimeSelectorStateCdl(int selectorIndex, int selectedOptionIndex) {
        this.selectorIndex = selectorIndex;
        this.selectedOptionIndex = selectedOptionIndex;
    }

    public final int getSelectedOptionIndex() {
        return this.selectedOptionIndex;
    }

    public final int getSelectorIndex() {
        return this.selectorIndex;
    }

    public final void setSelectedOptionIndex(int selectedOptionIndex) {
        this.selectedOptionIndex = selectedOptionIndex;
    }

    public final void setSelectorIndex(int selectorIndex) {
        this.selectorIndex = selectorIndex;
    }

    /**
     * Hands this instance to ViewUtilsKt.wrapObject and returns whatever the wrapper's toJson
     * produces.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJson();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChartRuntimeSelectorStateCdl fromJson(String jsonString) {
            return (ChartRuntimeSelectorStateCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ChartRuntimeSelectorStateCdl.class);
        }
    }
}
