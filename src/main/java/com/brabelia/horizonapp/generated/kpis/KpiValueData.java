/*
 * Holds one reported value as an id, a label and a nullable Float. It is immutable once built and
 * converts to and from JSON like the other KPI classes.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KpiValueData {
    public static final Companion Companion = new Companion(null);

    @SerializedName("valueId")
    private final String valueId;

    @SerializedName("label")
    private final String label;

    /**
     * This is a boxed Float, so an absent value stays null instead of becoming 0.
     */
    @SerializedName("value")
    private final Float value;

    public KpiValueData(String valueId, String label, Float value) {
        // Only valueId and label are checked for null; value may be null.
        Intrinsics.checkNotNullParameter(valueId, "valueId");
        Intrinsics.checkNotNullParameter(label, "label");
        this.valueId = valueId;
        this.label = label;
        this.value = value;
    }

    /**
     * Builds an object with an empty id and label and no value. Fields written later by a JSON
     * reader bypass the checks above.
     */
    public KpiValueData() { this("", "", (Float) null); }

    public final String getLabel() { return label; }

    public final Float getValue() { return value; }

    public final String getValueId() { return valueId; }

    public final String toJson() { return ViewUtilsKt.wrapObject(this).toJsonString(); }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiValueData fromJson(String jsonString) {
            return (KpiValueData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, KpiValueData.class);
        }
    }
}
