package com.brabelia.horizonapp.generated.widgets;

import app.data.LogHelper;

import app.collections.e_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lf.n_2;
import lf.o_2;
import lf.p_2;

import mf.b_2;

import net.brimeza.AppContextHolder;

/**
 * Raw strings are the JSON values. Declaration order sets the ordinals that
 * WidgetRequestDeserializer.WhenMappings reads at load time. A new constant with no mapping there
 * deserializes as DefaultWidgetRequest.
 */
public enum WidgetType {
    @b_2("unknown")
    UNKNOWN("unknown"),
    @b_2("kpi")
    KPI("kpi"),
    @b_2("chart")
    CHART("chart"),
    @b_2("comments")
    COMMENTS("comments"),
    @b_2("markdown")
    MARKDOWN("markdown"),
    @b_2("belsaVo")
    SURVEY_METRICS("belsaVo"),
    @b_2("dropOff")
    DROP_OFF("dropOff"),
    @b_2("quotas")
    QUOTAS("quotas"),
    @b_2("headline")
    HEADLINE("headline"),
    @b_2("responseRate")
    RESPONSE_RATE("responseRate"),
    @b_2("ralvoRiaResponse")
    CONTACT_SURVEY_RESPONSE("ralvoRiaResponse"),
    @b_2("scatterChart")
    SCATTER_CHART("scatterChart"),
    @b_2("keyDrivers")
    KEY_DRIVERS("keyDrivers"),
    @b_2("dataGrid")
    DATA_GRID("dataGrid"),
    @b_2("table")
    TABLE("table");
    
    public static final Companion Companion = new Companion(null);
    private final String raw;

    WidgetType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    public final String toText() {
        return toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * Returns null when nothing matches. WidgetTypeEnumDeserializer turns that null into
         * UNKNOWN, while WidgetRequestDeserializer.getType passes the null on.
         */
        public final WidgetType fromRaw(String raw) {
            q8.b_2.e(raw, "raw");
            for (WidgetType widgetType : WidgetType.values()) {
                if (q8.b_2.a(widgetType.getRaw(), raw)) {
                    return widgetType;
                }
            }
            return null;
        }

        /**
         * Returns one raw string per constant, in declaration order.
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

    public static final class WidgetTypeEnumDeserializer implements o_2<WidgetType> {
        @Override
        public WidgetType deserialize(p_2 jsonElement, Type type, n_2 context) {
            // JSON null and unrecognized strings both become UNKNOWN, so an unlisted type string
            // does not fail parsing here.
            try {
                String asString = jsonElement == null ? null : jsonElement.i();
                if (asString == null) {
                    return WidgetType.UNKNOWN;
                }
                WidgetType widgetType = WidgetType.Companion.fromRaw(asString);
                return widgetType == null ? WidgetType.UNKNOWN : widgetType;
            } catch (Exception e) {
                String stringPlus = q8.b_2.j("Deserializer Enum Fail: ", jsonElement == null ? null : jsonElement.toString());
                q8.b_2.e(stringPlus, "message");
                // Logging is skipped before AppContextHolder is initialized. The exception is
                // rethrown either way.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', stringPlus, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
