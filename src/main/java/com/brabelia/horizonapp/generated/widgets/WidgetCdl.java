/*
 * A base widget definition that holds identity, selector, type, size, label, export flag, an
 * optional infobox and naming fields as immutable values with fixed JSON keys. The nested
 * deserializer's getType turns a type string into a WidgetType, and its processType maps that
 * WidgetType to a concrete subclass. The serializer maps an existing instance's stored type to a
 * class through the same table. The two tables must stay in step, because any type without a case
 * maps to DefaultWidgetCdl.
 */
package com.brabelia.horizonapp.generated.widgets;

import com.brabelia.horizonapp.generated.charts.ChartWidgetCdl;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl;
import com.brabelia.horizonapp.generated.dropoffs.DropOffWidgetCdl;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetCdl;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.markdowns.MarkdownWidgetCdl;
import com.brabelia.horizonapp.generated.quotas.QuotasWidgetCdl;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetCdl;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetCdl;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

public class WidgetCdl {
    /**
     * Each SerializedName pins the JSON key to the current field name, so renaming a Java field
     * leaves the JSON keys unchanged.
     */
    @SerializedName("entityId")
    private final String entityId;
    @SerializedName("selector")
    private final String selector;
    @SerializedName("type")
    private final WidgetType type;
    @SerializedName("size")
    private final WidgetSize size;
    @SerializedName("label")
    private final String label;
    @SerializedName("exportable")
    private final boolean exportable;
    @SerializedName("infobox")
    private final InfoboxCdl infobox;
    @SerializedName("suppressLabel")
    private final String suppressLabel;
    @SerializedName("name")
    private final String name;

    /**
     * entityId, selector and label become empty strings, and type and size become UNKNOWN.
     * infobox, suppressLabel and name become null, so readers must null-check those three.
     */
    public WidgetCdl() {
        this.entityId = "";
        this.selector = "";
        this.type = WidgetType.UNKNOWN;
        this.size = WidgetSize.UNKNOWN;
        this.label = "";
        this.exportable = false;
        this.infobox = null;
        this.suppressLabel = null;
        this.name = null;
    }

    /**
     * Stores each argument as given with no checks; a null type passed here later makes
     * WidgetCdlSerializer.processType throw NullPointerException.
     */
    public WidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean exportable, InfoboxCdl infobox, String suppressLabel, String name) {
        this.entityId = entityId;
        this.selector = selector;
        this.type = type;
        this.size = size;
        this.label = label;
        this.exportable = exportable;
        this.infobox = infobox;
        this.suppressLabel = suppressLabel;
        this.name = name;
    }

    public final String getEntityId() {
        return entityId;
    }

    public final boolean getExportable() {
        return exportable;
    }

    public final InfoboxCdl getInfobox() {
        return infobox;
    }

    public final String getLabel() {
        return label;
    }

    public final String getName() {
        return name;
    }

    public final String getSelector() {
        return selector;
    }

    public final WidgetSize getSize() {
        return size;
    }

    public final String getSuppressLabel() {
        return suppressLabel;
    }

    public final WidgetType getType() {
        return type;
    }

    /**
     * Final, so every subclass serializes through this same call, passing itself, runtime class
     * included, to wrapObject.
     */
    public final String toJson() {
        String it = ViewUtilsKt.wrapObject(this).toJsonString();
        return it;
    }

    //companion object
    public static final class Companion {
        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Resolves against the base class. The cast accepts any WidgetCdl subclass and throws
         * ClassCastException for anything else.
         */
        public final WidgetCdl fromJson(String jsonString) {
            WidgetCdl it = (WidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, WidgetCdl.class);
            return it;
        }
    }

    //companion object instance
    public static final Companion Companion = new Companion();

    /**
     * Chooses the concrete WidgetCdl subclass for incoming JSON. getType converts the raw type
     * string, and processType converts the resulting WidgetType into the class.
     */
    public static final class WidgetCdlDeserializer extends TypedDeserializer<WidgetCdl, WidgetType> {
        public WidgetCdlDeserializer() {
        }

        @Override
        public WidgetType getType(String typeString) {
            // How unrecognised text is handled is decided entirely by
            // WidgetType.Companion.fromRaw; its result is what processType receives.
            return WidgetType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(WidgetType type) {
            // a missing type falls back to the default widget
            if (type == null) {
                return DefaultWidgetCdl.class;
            }
            Class targetClass;
            // A value of KPI reaches the KPI case and yields KpiWidgetCdl.class. UNKNOWN, and any
            // constant without a case, takes the default and yields DefaultWidgetCdl.class.
            switch (type) {
                case CHART:
                    targetClass = ChartWidgetCdl.class;
                    break;
                case KPI:
                    targetClass = KpiWidgetCdl.class;
                    break;
                case COMMENTS:
                    targetClass = CommentsWidgetCdl.class;
                    break;
                case KEY_DRIVERS:
                    targetClass = KeyDriversWidgetCdl.class;
                    break;
                case HEADLINE:
                    targetClass = HeadlineWidgetCdl.class;
                    break;
                case TABLE:
                    targetClass = TableWidgetCdl.class;
                    break;
                case DATA_GRID:
                    targetClass = DataGridWidgetCdl.class;
                    break;
                case RESPONSE_RATE:
                    targetClass = ResponseRateWidgetCdl.class;
                    break;
                // MARKDOWN has a case here and in WidgetCdlSerializer, but the WidgetData tables
                // have none, so markdown results map to DefaultWidgetData.
                case MARKDOWN:
                    targetClass = MarkdownWidgetCdl.class;
                    break;
                case DROP_OFF:
                    targetClass = DropOffWidgetCdl.class;
                    break;
                case SCATTER_CHART:
                    targetClass = ScatterChartWidgetCdl.class;
                    break;
                case QUOTAS:
                    targetClass = QuotasWidgetCdl.class;
                    break;
                case CONTACT_SURVEY_RESPONSE:
                    targetClass = RalvoRiaResponseWidgetCdl.class;
                    break;
                case SURVEY_METRICS:
                    targetClass = BelsaVoWidgetCdl.class;
                    break;
                default:
                    targetClass = DefaultWidgetCdl.class;
            }
            // Class implements Type, so the chosen class is returned directly as the target type.
            Type originType = targetClass;
            return originType;
        }
    }

    /**
     * Chooses the class a WidgetCdl is written as, using the same type-to-class table as
     * WidgetCdlDeserializer.
     */
    public static final class WidgetCdlSerializer extends TypedSerializer<WidgetCdl> {
        public WidgetCdlSerializer() {
        }

        @Override
        public Type processType(WidgetCdl src) {
            Class type;
            // The choice follows the stored type field, not the runtime class of src, so a
            // DefaultWidgetCdl whose type is CHART yields ChartWidgetCdl.class. src and its type
            // must be non-null, because switching on a null enum throws NullPointerException.
            switch (src.getType()) {
                case CHART:
                    type = ChartWidgetCdl.class;
                    break;
                case KPI:
                    type = KpiWidgetCdl.class;
                    break;
                case COMMENTS:
                    type = CommentsWidgetCdl.class;
                    break;
                case KEY_DRIVERS:
                    type = KeyDriversWidgetCdl.class;
                    break;
                case HEADLINE:
                    type = HeadlineWidgetCdl.class;
                    break;
                case TABLE:
                    type = TableWidgetCdl.class;
                    break;
                case DATA_GRID:
                    type = DataGridWidgetCdl.class;
                    break;
                case RESPONSE_RATE:
                    type = ResponseRateWidgetCdl.class;
                    break;
                case MARKDOWN:
                    type = MarkdownWidgetCdl.class;
                    break;
                case DROP_OFF:
                    type = DropOffWidgetCdl.class;
                    break;
                case SCATTER_CHART:
                    type = ScatterChartWidgetCdl.class;
                    break;
                case QUOTAS:
                    type = QuotasWidgetCdl.class;
                    break;
                case CONTACT_SURVEY_RESPONSE:
                    type = RalvoRiaResponseWidgetCdl.class;
                    break;
                case SURVEY_METRICS:
                    type = BelsaVoWidgetCdl.class;
                    break;
                // This matches the deserializer's default, so both directions use DefaultWidgetCdl
                // for UNKNOWN or unlisted types.
                default:
                    type = DefaultWidgetCdl.class;
            }
            Type originType = type;
            return originType;
        }
    }
}
