/*
 * Carries the measured numbers of one KPI, keyed by a configId string: a nullable value and
 * target, primitive min and max, and a list of KpiValueData entries for the per-value figures.
 * Only configId and valueDataSet are null-checked. JSON conversion goes through the same helpers
 * as KpiConfig.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KpiData {
    public static final Companion Companion = new Companion(null);

    @SerializedName("configId")
    private final String configId;

    /**
     * This is a boxed Float, so a missing value stays null and can be told apart from 0.
     */
    @SerializedName("value")
    private final Float value;

    /**
     * min and max are primitives, so they can never be null; the no-arg constructor sets both to
     * 0.0.
     */
    @SerializedName("min")
    private final float min;

    @SerializedName("max")
    private final float max;

    @SerializedName("target")
    private final Float target;

    @SerializedName("valueDataSet")
    private final List<KpiValueData> valueDataSet;

    @SuppressWarnings("unchecked")
    public KpiData(String configId, Float value, float min, float max, Float target, List<? extends KpiValueData> valueDataSet) {
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(valueDataSet, "valueDataSet");
        this.configId = configId;
        this.value = value;
        this.min = min;
        this.max = max;
        this.target = target;
        // The caller's list is kept as is, without a copy.
        this.valueDataSet = (List<KpiValueData>) valueDataSet;
    }

    public KpiData() { this("", (Float) null, 0.0F, 0.0F, (Float) null, new ArrayList<KpiValueData>()); }

    public final String getConfigId() { return configId; }

    public final float getMax() { return max; }

    public final float getMin() { return min; }

    public final Float getTarget() { return target; }

    public final Float getValue() { return value; }

    public final List<KpiValueData> getValueDataSet() { return valueDataSet; }

    public final String toJson() { return ViewUtilsKt.wrapObject(this).toJsonString(); }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiData fromJson(String jsonString) {
            return (KpiData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, KpiData.class);
        }
    }
}
