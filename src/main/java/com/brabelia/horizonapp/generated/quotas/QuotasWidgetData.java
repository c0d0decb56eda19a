/*
 * Runtime data for a quotas widget: the common widget state kept by WidgetData plus one QuotasData
 * data set. The no-argument constructor supplies a new empty QuotasData, so getDataSet does not
 * return null on a default instance. The full constructor rejects a null dataSet.
 * Companion.fromJson reads an instance from JSON through ModelParsing.fromJsonChecked.
 */
package com.brabelia.horizonapp.generated.quotas;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

public class QuotasWidgetData extends WidgetData {
    public static final QuotasWidgetData.Companion Companion = new QuotasWidgetData.Companion(null);
    @SerializedName("dataSet")
    private final QuotasData dataSet;

    public QuotasWidgetData() {
        super();
        // A fresh QuotasData is created for each instance, so default instances never share a data
        // set.
        this.dataSet = new QuotasData();
    }

    public QuotasWidgetData(String widgetId, String widgetSelector, boolean visible, boolean enabled, WidgetType type, QuotasData dataSet) {
        // WidgetData receives these arguments before the kotlin.jvm.internal.Intrinsics.checkNotNullParameter calls below. visible and enabled
        // are primitives and are not passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
        super(widgetId, widgetSelector, visible, enabled, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        // The QuotasData object passed in is stored without copying, so this widget and the caller
        // share the same object.
        this.dataSet = dataSet;
    }

    public final QuotasData getDataSet() {
        return this.dataSet;
    }

    public static final class Companion {
        public final QuotasWidgetData fromJson(String jsonString) {
            // The cast throws ClassCastException if the parsed object is not a QuotasWidgetData.
            return (QuotasWidgetData) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, QuotasWidgetData.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker key) {
            this();
        }
    }
}
