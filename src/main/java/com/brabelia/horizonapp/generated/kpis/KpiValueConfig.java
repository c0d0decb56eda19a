/*
 * Describes one value inside a KPI config by id, label, format and an optional valueText. It is an
 * immutable JSON-mapped object with the same toJson and fromJson paths as the other KPI classes.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import checks.ArgumentChecks;

public class KpiValueConfig {

    public static final Companion Companion = new Companion(null);

    @SerializedName("valueId")
    private final String valueId;

    @SerializedName("label")
    private final String label;

    @SerializedName("format")
    private final String format;


    @SerializedName("valueText")
    private final String valueText;

    public KpiValueConfig(String valueId, String label, String format, String valueText) {
        // Passes valueId, label and format, each paired with its name; valueText is left out and
        // may be null.
        ArgumentChecks.checkNotNullPairs(valueId, "valueId", label, "label", format, "format");
        this.valueId = valueId;
        this.label = label;
        this.format = format;
        this.valueText = valueText;
    }

    /**
     * Defaults used when no argument is given: three empty strings and a null valueText.
     */
    public KpiValueConfig() { this("", "", "", (String) null); }

    public final String getFormat() { return format; }

    public final String getLabel() { return label; }

    public final String getValueId() { return valueId; }

    public final String getValueText() {
        return valueText;
    }

    public final String toJson() { return ViewUtilsKt.wrapObject(this).toJsonString(); }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiValueConfig fromJson(String jsonString) {
            // The result is cast to KpiValueConfig, so a value of another type throws
            // ClassCastException.
            return (KpiValueConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, KpiValueConfig.class);
        }
    }
}
