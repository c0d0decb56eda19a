package com.brabelia.horizonapp.generated.quotas;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import mf.b_2;

import decoding.JsonDecoder;

/**
 * Adds survey, valueFormat and colorFormat strings to the WidgetCdl fields. All three are final.
 */
public class QuotasWidgetCdl extends WidgetCdl {
    public static final QuotasWidgetCdl.Companion Companion = new QuotasWidgetCdl.Companion(null);
    @b_2("survey")
    private final String survey;
    @b_2("valueFormat")
    private final String valueFormat;
    @b_2("colorFormat")
    private final String colorFormat;

    /**
     * All three extra fields default to empty strings, never null.
     */
    public QuotasWidgetCdl() {
        super();
        this.survey = "";
        this.valueFormat = "";
        this.colorFormat = "";
    }

    public QuotasWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean visible, InfoboxCdl infobox, String description, String tooltip, String survey, String valueFormat, String colorFormat) {
        // Java requires the super call first, so WidgetCdl receives these values before the
        // q8.b_2.e calls below. survey, valueFormat and colorFormat are passed to q8.b_2.e.
        // infobox, description, tooltip and visible are not.
        super(entityId, selector, type, size, label, visible, infobox, description, tooltip);
        q8.b_2.e(entityId, "entityId");
        q8.b_2.e(selector, "selector");
        q8.b_2.e(type, "type");
        q8.b_2.e(size, "size");
        q8.b_2.e(label, "label");
        q8.b_2.e(survey, "survey");
        q8.b_2.e(valueFormat, "valueFormat");
        q8.b_2.e(colorFormat, "colorFormat");
        this.survey = survey;
        this.valueFormat = valueFormat;
        this.colorFormat = colorFormat;
    }

    public final String getColorFormat() {
        return this.colorFormat;
    }

    public final String getSurvey() {
        return this.survey;
    }

    public final String getValueFormat() {
        return this.valueFormat;
    }

    public static final class Companion {
        public final QuotasWidgetCdl fromJson(String jsonString) {
            return (QuotasWidgetCdl) JsonDecoder.decode(jsonString, "jsonString", jsonString, QuotasWidgetCdl.class);
        }

        private Companion() {
        }

        public Companion(e_2 key) {
            this();
        }
    }
}
