/*
 * A base result record for one widget, carrying the widget id and selector, suppression and
 * success flags, and the WidgetType under fixed JSON keys. The nested deserializer's getType turns
 * a type string into a WidgetType, and its processType maps that to a concrete data subclass. The
 * serializer maps an instance's stored type to a class with the same table. The table has no
 * MARKDOWN case, so MARKDOWN and every other unlisted type map to DefaultWidgetData in both
 * directions.
 */
package com.brabelia.horizonapp.generated.widgets;

import com.brabelia.horizonapp.generated.charts.ChartWidgetData;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetData;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetData;
import com.brabelia.horizonapp.generated.dropoffs.DropOffWidgetData;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetData;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetData;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetData;
import com.brabelia.horizonapp.generated.quotas.QuotasWidgetData;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetData;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetData;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoWidgetData;
import com.brabelia.horizonapp.generated.tables.TableWidgetData;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

public class WidgetData {
    /**
     * The SerializedName keys match the field names, so renaming a Java field does not change the
     * JSON keys.
     */
    @SerializedName("widgetId")
    private final String widgetId;
    @SerializedName("widgetSelector")
    private final String widgetSelector;
    @SerializedName("suppressed")
    private final boolean suppressed;
    @SerializedName("success")
    private final boolean success;
    @SerializedName("type")
    private final WidgetType type;

    /**
     * Id and selector start empty, both flags start false and type starts as UNKNOWN, so no field
     * of a default-built instance is null.
     */
    public WidgetData() {
        this.widgetId = "";
        this.widgetSelector = "";
        this.suppressed = false;
        this.success = false;
        this.type = WidgetType.UNKNOWN;
    }

    /**
     * No validation is done; a null type is stored as is and later makes
     * WidgetDataSerializer.processType throw NullPointerException.
     */
    public WidgetData(String widgetId, String widgetSelector, boolean suppressed, boolean success, WidgetType type) {
        this.widgetId = widgetId;
        this.widgetSelector = widgetSelector;
        this.suppressed = suppressed;
        this.success = success;
        this.type = type;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final boolean getSuppressed() {
        return suppressed;
    }

    public final WidgetType getType() {
        return type;
    }

    public final String getWidgetId() {
        return widgetId;
    }

    public final String getWidgetSelector() {
        return widgetSelector;
    }

    /**
     * Final, so subclasses such as DefaultWidgetData serialize through this same call with
     * themselves as the wrapped object.
     */
    public final String toJson() {
        String it = ViewUtilsKt.wrapObject(this).toJsonString();
        return it;
    }

    //companion object
    public static final class Companion {
        /**
         * Private, so the static Companion field holds the only instance.
         */
        private Companion() {
        }

        public final WidgetData fromJson(String jsonString) {
            // Targets WidgetData itself, so any subclass instance passes the cast and any other
            // class throws ClassCastException.
            WidgetData it = (WidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, WidgetData.class);
            return it;
        }
    }

    //companion object instance
    public static final Companion Companion = new Companion();

    /**
     * Chooses the concrete WidgetData subclass for incoming JSON. getType turns the type string
     * into a WidgetType, and processType turns that into the class.
     */
    public static final class WidgetDataDeserializer extends TypedDeserializer<WidgetData, WidgetType> {
        public WidgetDataDeserializer() {
        }

        @Override
        public WidgetType getType(String typeString) {
            // Unrecognised strings are handled by WidgetType.Companion.fromRaw, and its result is
            // what processType receives.
            return WidgetType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(WidgetType type) {
            // a missing type falls back to the default widget
            if (type == null) {
                return DefaultWidgetData.class;
            }
            Class targetClass;
            // KPI yields KpiWidgetData.class. MARKDOWN and UNKNOWN have no case here and yield
            // DefaultWidgetData.class, whereas the WidgetCdl table maps MARKDOWN to
            // MarkdownWidgetCdl.
            switch (type) {
                case CHART:
                    targetClass = ChartWidgetData.class;
                    break;
                case KPI:
                    targetClass = KpiWidgetData.class;
                    break;
                case COMMENTS:
                    targetClass = CommentsWidgetData.class;
                    break;
                case KEY_DRIVERS:
                    targetClass = KeyDriversWidgetData.class;
                    break;
                case HEADLINE:
                    targetClass = HeadlineWidgetData.class;
                    break;
                case TABLE:
                    targetClass = TableWidgetData.class;
                    break;
                case DATA_GRID:
                    targetClass = DataGridWidgetData.class;
                    break;
                case RESPONSE_RATE:
                    targetClass = ResponseRateWidgetData.class;
                    break;
                case DROP_OFF:
                    targetClass = DropOffWidgetData.class;
                    break;
                case SCATTER_CHART:
                    targetClass = ScatterChartWidgetData.class;
                    break;
                case QUOTAS:
                    targetClass = QuotasWidgetData.class;
                    break;
                case CONTACT_SURVEY_RESPONSE:
                    targetClass = RalvoRiaResponseWidgetData.class;
                    break;
                case SURVEY_METRICS:
                    targetClass = BelsaVoWidgetData.class;
                    break;
                default:
                    targetClass = DefaultWidgetData.class;
            }
            // Class implements Type, so the selected class is returned directly as the target
            // type.
            Type originType = targetClass;
            return originType;
        }
    }

    /**
     * Chooses the class a WidgetData is written as from its type field, using the same table as
     * WidgetDataDeserializer.
     */
    public static final class WidgetDataSerializer extends TypedSerializer<WidgetData> {
        public WidgetDataSerializer() {
        }

        @Override
        public Type processType(WidgetData src) {
            Class type;
            // The stored type decides, not the runtime class of src, so a DefaultWidgetData with
            // type TABLE yields TableWidgetData.class. A null src or null type throws
            // NullPointerException here.
            switch (src.getType()) {
                case CHART:
                    type = ChartWidgetData.class;
                    break;
                case KPI:
                    type = KpiWidgetData.class;
                    break;
                case COMMENTS:
                    type = CommentsWidgetData.class;
                    break;
                case KEY_DRIVERS:
                    type = KeyDriversWidgetData.class;
                    break;
                case HEADLINE:
                    type = HeadlineWidgetData.class;
                    break;
                case TABLE:
                    type = TableWidgetData.class;
                    break;
                case DATA_GRID:
                    type = DataGridWidgetData.class;
                    break;
                case RESPONSE_RATE:
                    type = ResponseRateWidgetData.class;
                    break;
                case DROP_OFF:
                    type = DropOffWidgetData.class;
                    break;
                case SCATTER_CHART:
                    type = ScatterChartWidgetData.class;
                    break;
                case QUOTAS:
                    type = QuotasWidgetData.class;
                    break;
                case CONTACT_SURVEY_RESPONSE:
                    type = RalvoRiaResponseWidgetData.class;
                    break;
                case SURVEY_METRICS:
                    type = BelsaVoWidgetData.class;
                    break;
                // The same default as the deserializer, so both directions agree on
                // DefaultWidgetData for every unlisted type.
                default:
                    type = DefaultWidgetData.class;
            }
            Type originType = type;
            return originType;
        }
    }
}
