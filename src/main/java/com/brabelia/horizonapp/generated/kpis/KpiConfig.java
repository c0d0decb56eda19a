/*
 * Holds the display settings of one KPI as an immutable object mapped to JSON by Gson field names.
 * These are labels for above, at and below target, an ExceedingSign, three format strings, an
 * optional valueText and a list of KpiValueConfig entries. The full constructor rejects null for
 * every field except valueText, and the no-arg constructor fills in empty strings, UNKNOWN and an
 * empty list. toJson and Companion.fromJson hand the object or string to helpers in util and
 * app.reflect, which do the actual conversion.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KpiConfig {

    public static final Companion Companion = new Companion(null);

    @SerializedName("configId")
    private final String configId;

    @SerializedName("label")
    private final String label;

    @SerializedName("aboveTargetLabel")
    private final String aboveTargetLabel;

    @SerializedName("atTargetLabel")
    private final String atTargetLabel;

    @SerializedName("belowTargetLabel")
    private final String belowTargetLabel;

    @SerializedName("exceedingSign")
    private final ExceedingSign exceedingSign;

    @SerializedName("format")
    private final String format;

    @SerializedName("gaugeColorFormat")
    private final String gaugeColorFormat;

    @SerializedName("targetFormat")
    private final String targetFormat;

    @SerializedName("valueConfigs")
    private final List<KpiValueConfig> valueConfigs;

    @SerializedName("valueText")
    private final String valueText;

    /**
     * valueConfigs keeps the caller's list as given, without a copy, so later changes to that list
     * show through getValueConfigs; the unchecked cast only narrows the wildcard type.
     */
    @SuppressWarnings("unchecked")
    public KpiConfig(String configId, String label, String aboveTargetLabel, String atTargetLabel, String belowTargetLabel, ExceedingSign exceedingSign, String format, String gaugeColorFormat, String targetFormat, List<? extends KpiValueConfig> valueConfigs, String valueText) {
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(aboveTargetLabel, "aboveTargetLabel");
        Intrinsics.checkNotNullParameter(atTargetLabel, "atTargetLabel");
        Intrinsics.checkNotNullParameter(belowTargetLabel, "belowTargetLabel");
        Intrinsics.checkNotNullParameter(exceedingSign, "exceedingSign");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(gaugeColorFormat, "gaugeColorFormat");
        Intrinsics.checkNotNullParameter(targetFormat, "targetFormat");
        Intrinsics.checkNotNullParameter(valueConfigs, "valueConfigs");
        this.configId = configId;
        this.label = label;
        this.aboveTargetLabel = aboveTargetLabel;
        this.atTargetLabel = atTargetLabel;
        this.belowTargetLabel = belowTargetLabel;
        this.exceedingSign = exceedingSign;
        this.format = format;
        this.gaugeColorFormat = gaugeColorFormat;
        this.targetFormat = targetFormat;
        this.valueConfigs = (List<KpiValueConfig>) valueConfigs;
        // valueText is the only field with no null check and may stay null.
        this.valueText = valueText;
    }

    /**
     * If a Gson-based reader builds the object through this constructor, JSON keys that are absent
     * keep these defaults. The null checks run only in the full constructor, so values written
     * afterwards are not checked.
     */
    public KpiConfig() { this("", "", "", "", "", ExceedingSign.UNKNOWN, "", "", "", new ArrayList<KpiValueConfig>(), (String) null); }

    public final String getAboveTargetLabel() { return aboveTargetLabel; }

    public final String getAtTargetLabel() { return atTargetLabel; }

    public final String getBelowTargetLabel() { return belowTargetLabel; }

    public final String getConfigId() { return configId; }

    public final ExceedingSign getExceedingSign() { return exceedingSign; }

    public final String getFormat() { return format; }

    public final String getGaugeColorFormat() { return gaugeColorFormat; }

    public final String getLabel() { return label; }

    public final String getTargetFormat() { return targetFormat; }

    public final List<KpiValueConfig> getValueConfigs() { return valueConfigs; }

    public final String getValueText() { return valueText; }

    /**
     * Returns whatever the wrapper's toJsonString produces; this class adds no formatting of its
     * own.
     */
    public final String toJson() { return ViewUtilsKt.wrapObject(this).toJsonString(); }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiConfig fromJson(String jsonString) {
            // The string is passed twice, once with its name "jsonString", together with the
            // target class. The result is cast, so a value of another type throws
            // ClassCastException here.
            return (KpiConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, KpiConfig.class);
        }
    }
}
