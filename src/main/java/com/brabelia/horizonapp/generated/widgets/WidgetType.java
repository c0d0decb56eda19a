/*
 * Lists the widget types, each paired with the raw string used in JSON. Companion.fromRaw maps an
 * exact raw string back to its constant or to null, and WidgetRequest uses it to choose the
 * concrete request class. The nested deserializer reads a JSON element as text and resolves it
 * through fromRaw. A null element, a null string or an unknown string becomes UNKNOWN rather than
 * null. It logs and rethrows only when reading the element as text fails.
 */
package com.brabelia.horizonapp.generated.widgets;

import app.data.LogHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

public enum WidgetType {
    @SerializedName("unknown")
    UNKNOWN("unknown"),
    @SerializedName("kpi")
    KPI("kpi"),
    @SerializedName("chart")
    CHART("chart"),
    @SerializedName("comments")
    COMMENTS("comments"),
    @SerializedName("markdown")
    MARKDOWN("markdown"),
    @SerializedName("belsaVo")
    SURVEY_METRICS("belsaVo"),
    @SerializedName("dropOff")
    DROP_OFF("dropOff"),
    @SerializedName("quotas")
    QUOTAS("quotas"),
    @SerializedName("headline")
    HEADLINE("headline"),
    @SerializedName("responseRate")
    RESPONSE_RATE("responseRate"),
    @SerializedName("ralvoRiaResponse")
    CONTACT_SURVEY_RESPONSE("ralvoRiaResponse"),
    @SerializedName("scatterChart")
    SCATTER_CHART("scatterChart"),
    @SerializedName("keyDrivers")
    KEY_DRIVERS("keyDrivers"),
    @SerializedName("dataGrid")
    DATA_GRID("dataGrid"),
    @SerializedName("table")
    TABLE("table");
    
    public static final Companion Companion = new Companion(null);
    private final String raw;

    WidgetType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Gives the constant name, for example "DATA_GRID", not the raw "dataGrid".
     */
    public final String toText() {
        return toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares with Intrinsics.areEqual, so the match is exact and case-sensitive. "DataGrid"
         * finds nothing and returns null.
         */
        public final WidgetType fromRaw(String raw) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
            for (WidgetType widgetType : WidgetType.values()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(widgetType.getRaw(), raw)) {
                    return widgetType;
                }
            }
            return null;
        }

        /**
         * Raw strings in declaration order, one for each constant, including "unknown".
         */
        public final List<String> values() {
            WidgetType[] values = WidgetType.values();
            ArrayList<String> raws = new ArrayList<>(values.length);
            for (WidgetType widgetType : values) {
                raws.add(widgetType.getRaw());
            }
            return raws;
        }
    }

    public static final class WidgetTypeEnumDeserializer implements JsonDeserializer<WidgetType> {
        @Override
        public WidgetType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            try {
                String asString = jsonElement == null ? null : jsonElement.getAsString();
                if (asString == null) {
                    return WidgetType.UNKNOWN;
                }
                // Unmatched text maps to UNKNOWN here, so callers of this deserializer never
                // receive null.
                WidgetType widgetType = WidgetType.Companion.fromRaw(asString);
                return widgetType == null ? WidgetType.UNKNOWN : widgetType;
            } catch (Exception e) {
                String stringPlus = kotlin.jvm.internal.Intrinsics.stringPlus("Deserializer Enum Fail: ", jsonElement == null ? null : jsonElement.toString());
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringPlus, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', stringPlus, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
