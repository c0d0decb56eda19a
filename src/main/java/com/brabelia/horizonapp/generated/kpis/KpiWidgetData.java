/*
 * Extends the shared widget payload with a list of KpiData entries under the "dataSet" key. It
 * follows the same constructor, default and fromJson pattern as KpiWidgetCdl.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KpiWidgetData extends WidgetData {

    public static final Companion Companion = new Companion(null);

    @SerializedName("dataSet")
    private final List<KpiData> dataSet;

    @SuppressWarnings("unchecked")
    public KpiWidgetData(String widgetId, String widgetSelector, boolean isEnabled, boolean isVisible, WidgetType type, List<? extends KpiData> dataSet) {
        // WidgetData receives the arguments first; the null checks that follow run only after that
        // call returns.
        super(widgetId, widgetSelector, isEnabled, isVisible, type);
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        // dataSet is stored as passed in, so the caller and this object share one list.
        this.dataSet = (List<KpiData>) dataSet;
    }

    /**
     * Starts with an empty ArrayList, which getDataSet returns directly for the caller to fill or
     * read.
     */
    public KpiWidgetData() {
        dataSet = new ArrayList<>();
    }


    public final List<KpiData> getDataSet() { return dataSet; }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiWidgetData fromJson(String jsonString) {
            return (KpiWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, KpiWidgetData.class);
        }
    }
}
