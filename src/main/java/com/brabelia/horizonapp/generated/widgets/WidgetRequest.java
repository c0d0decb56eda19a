/*
 * Holds a widget request made of a widget id and selector, the ids and selectors of its
 * sub-widgets, and a WidgetType, and converts it to and from JSON through toJson and
 * Companion.fromJson. The nested serializer and deserializer both pick a concrete request class
 * from the widget type. The serializer reads getType() from the object being written. The
 * deserializer first turns the raw type string into a WidgetType with
 * WidgetType.Companion.fromRaw, then picks the class in processType. Both map the same ten types
 * to the same classes and fall back to DefaultWidgetRequest for every other type, so a change to
 * one mapping must be made in the other too.
 */
package com.brabelia.horizonapp.generated.widgets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.charts.ChartWidgetRequest;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetRequest;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetRequest;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetRequest;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetRequest;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetRequest;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetRequest;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetRequest;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetRequest;
import com.brabelia.horizonapp.generated.tables.TableWidgetRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

import util.ViewUtilsKt;

public class WidgetRequest {
    public static final Companion Companion = new Companion(null);
    @SerializedName("widgetId")
    private String widgetId;
    @SerializedName("subWidgetIds")
    private List<String> subWidgetIds;
    @SerializedName("widgetSelector")
    private String widgetSelector;
    @SerializedName("subWidgetSelectors")
    private List<String> subWidgetSelectors;
    @SerializedName("type")
    private WidgetType type;

    /**
     * Starts with empty strings, empty mutable lists and WidgetType.UNKNOWN, so an object built
     * this way, with fields left unset, never holds null. Its type then resolves to
     * DefaultWidgetRequest in both type mappings below.
     */
    public WidgetRequest() {
        this.widgetId = "";
        this.subWidgetIds = new ArrayList<>();
        this.widgetSelector = "";
        this.subWidgetSelectors = new ArrayList<>();
        this.type = WidgetType.UNKNOWN;
    }

    /**
     * Each argument must be non-null or checkNotNullParameter throws. The lists are stored as
     * given rather than copied, so later changes the caller makes to them show through this
     * object.
     */
    public WidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetIds, "subWidgetIds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.widgetId = widgetId;
        this.subWidgetIds = subWidgetIds;
        this.widgetSelector = widgetSelector;
        this.subWidgetSelectors = subWidgetSelectors;
        this.type = type;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this request.
     */
    public final List<String> getSubWidgetIds() {
        return this.subWidgetIds;
    }

    public final List<String> getSubWidgetSelectors() {
        return this.subWidgetSelectors;
    }

    public final WidgetType getType() {
        return this.type;
    }

    public final String getWidgetId() {
        return this.widgetId;
    }

    public final String getWidgetSelector() {
        return this.widgetSelector;
    }

    /**
     * Like every setter here, this rejects null through checkNotNullParameter, which keeps the
     * non-null rule of the full constructor.
     */
    public final void setSubWidgetIds(List<String> subWidgetIds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetIds, "<set-?>");
        this.subWidgetIds = subWidgetIds;
    }

    public final void setSubWidgetSelectors(List<String> subWidgetSelectors) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetSelectors, "<set-?>");
        this.subWidgetSelectors = subWidgetSelectors;
    }

    public final void setType(WidgetType type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setWidgetId(String widgetId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetId, "<set-?>");
        this.widgetId = widgetId;
    }

    public final void setWidgetSelector(String widgetSelector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetSelector, "<set-?>");
        this.widgetSelector = widgetSelector;
    }

    /**
     * Delegates all JSON writing to ViewUtilsKt.wrapObject, so the output depends on that helper
     * and on whichever serializer it applies.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).g();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Hands the string to ModelParsing.fromJsonChecked, passing the string and the parameter
         * name "jsonString" along with the target class, and casts the result back to
         * WidgetRequest.
         */
        public final WidgetRequest fromJson(String jsonString) {
            return (WidgetRequest) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, WidgetRequest.class);
        }
    }

    /**
     * Chooses the runtime class to serialize a request as, based only on its type field, so
     * subclass-specific fields are written according to that type.
     */
    public static final class WidgetRequestSerializer extends TypedSerializer<WidgetRequest> {
        @Override
        public Type processType(WidgetRequest src) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
            WidgetType type = src.getType();
            // Ten types have their own request class. For example, a request whose type is KPI is
            // written as KpiWidgetRequest.
            switch (type) {
                case CHART:
                    return ChartWidgetRequest.class;
                case COMMENTS:
                    return CommentsWidgetRequest.class;
                case CONTACT_SURVEY_RESPONSE:
                    return RalvoRiaResponseWidgetRequest.class;
                case DATA_GRID:
                    return DataGridWidgetRequest.class;
                case HEADLINE:
                    return HeadlineWidgetRequest.class;
                case KEY_DRIVERS:
                    return KeyDriversWidgetRequest.class;
                case KPI:
                    return KpiWidgetRequest.class;
                case RESPONSE_RATE:
                    return ResponseRateWidgetRequest.class;
                case SCATTER_CHART:
                    return ScatterChartWidgetRequest.class;
                case TABLE:
                    return TableWidgetRequest.class;
                // UNKNOWN, MARKDOWN, SURVEY_METRICS, DROP_OFF and QUOTAS all land here.
                default:
                    return DefaultWidgetRequest.class;
            }
        }
    }

    /**
     * Pairs getType, which turns the raw type string into a WidgetType, with processType, which
     * turns that WidgetType into the class to build.
     */
    public static final class WidgetRequestDeserializer extends TypedDeserializer<WidgetRequest, WidgetType> {
        @Override
        public WidgetType getType(String typeString) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeString, "typeString");
            // Returns null for any string that matches no raw value exactly. processType accepts
            // that null and picks the default class.
            return WidgetType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(WidgetType typeEnum) {
            // Null maps to -1 and so to the default class. Otherwise the ordinal is looked up in
            // the table below. "scatterChart" gives SCATTER_CHART, the table holds 10 for it, and
            // the result is ScatterChartWidgetRequest. "markdown" gives MARKDOWN, which has no
            // table entry, reads 0 and falls to the default.
            switch (typeEnum == null ? -1 : WhenMappings.$EnumSwitchMapping$0[typeEnum.ordinal()]) {
                case 2:
                    return ChartWidgetRequest.class;
                case 3:
                    return CommentsWidgetRequest.class;
                case 4:
                    return RalvoRiaResponseWidgetRequest.class;
                case 5:
                    return DataGridWidgetRequest.class;
                case 6:
                    return HeadlineWidgetRequest.class;
                case 7:
                    return KeyDriversWidgetRequest.class;
                case 8:
                    return KpiWidgetRequest.class;
                case 9:
                    return ResponseRateWidgetRequest.class;
                case 10:
                    return ScatterChartWidgetRequest.class;
                case 11:
                    return TableWidgetRequest.class;
                // Also takes UNKNOWN, whose table value 1 has no case of its own.
                default:
                    return DefaultWidgetRequest.class;
            }
        }

        // Maps each WidgetType ordinal to its case number in processType
        public static final class WhenMappings {
            public static final int[] $EnumSwitchMapping$0;

            static {
                // Sized to every WidgetType constant. Constants not assigned below keep the value
                // 0, which processType treats as the default case.
                int[] iArr = new int[WidgetType.values().length];
                iArr[WidgetType.UNKNOWN.ordinal()] = 1;
                iArr[WidgetType.CHART.ordinal()] = 2;
                iArr[WidgetType.COMMENTS.ordinal()] = 3;
                iArr[WidgetType.CONTACT_SURVEY_RESPONSE.ordinal()] = 4;
                iArr[WidgetType.DATA_GRID.ordinal()] = 5;
                iArr[WidgetType.HEADLINE.ordinal()] = 6;
                iArr[WidgetType.KEY_DRIVERS.ordinal()] = 7;
                iArr[WidgetType.KPI.ordinal()] = 8;
                iArr[WidgetType.RESPONSE_RATE.ordinal()] = 9;
                iArr[WidgetType.SCATTER_CHART.ordinal()] = 10;
                iArr[WidgetType.TABLE.ordinal()] = 11;
                $EnumSwitchMapping$0 = iArr;
            }
        }
    }
}
