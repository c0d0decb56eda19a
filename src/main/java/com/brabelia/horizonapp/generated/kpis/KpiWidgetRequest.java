/*
 * Extends the shared widget request with two maps keyed by string: one of Boolean flags and one of
 * string lists. Unlike the other KPI classes, both fields are non-final and have setters. A
 * request can therefore be built with the no-arg constructor and have its maps replaced later.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KpiWidgetRequest extends WidgetRequest {
    public static final Companion Companion = new Companion(null);

    @SerializedName("kpiTypeMap")
    private Map<String, Boolean> kpiTypeMap;

    @SerializedName("valueIdListMap")
    private Map<String, List<String>> valueIdListMap;

    public KpiWidgetRequest(
            String widgetId,
            List<String> subWidgetIds,
            String widgetSelector,
            List<String> subWidgetSelectors,
            WidgetType type,
            Map<String, Boolean> kpiTypeMap,
            Map<String, List<String>> valueIdListMap
    ) {
        // The arguments go to WidgetRequest before any null check here runs; after that, all seven
        // parameters are checked.
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(subWidgetIds, "subWidgetIds");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(kpiTypeMap, "kpiTypeMap");
        Intrinsics.checkNotNullParameter(valueIdListMap, "valueIdListMap");
        // Both maps are kept as passed in, without a copy.
        this.kpiTypeMap = kpiTypeMap;
        this.valueIdListMap = valueIdListMap;
    }

    /**
     * LinkedHashMap keeps keys in insertion order, so iteration follows the order in which entries
     * were added.
     */
    public KpiWidgetRequest() {
        kpiTypeMap = new LinkedHashMap<>();
        valueIdListMap = new LinkedHashMap<>();
    }

    public final Map<String, Boolean> getKpiTypeMap() { return kpiTypeMap; }

    public final Map<String, List<String>> getValueIdListMap() { return valueIdListMap; }

    public final void setKpiTypeMap(Map<String, Boolean> kpiTypeMap) {
        // Rejects null and reports the parameter as "<set-?>"; the map is stored by reference.
        Intrinsics.checkNotNullParameter(kpiTypeMap, "<set-?>");
        this.kpiTypeMap = kpiTypeMap;
    }

    public final void setValueIdListMap(Map<String, List<String>> valueIdListMap) {
        Intrinsics.checkNotNullParameter(valueIdListMap, "<set-?>");
        this.valueIdListMap = valueIdListMap;
    }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiWidgetRequest fromJson(String jsonString) {
            // The result is cast to KpiWidgetRequest, so a result of another type throws
            // ClassCastException.
            return (KpiWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, KpiWidgetRequest.class);
        }
    }
}
