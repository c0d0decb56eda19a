/*
 * Quota widget description that adds three strings (survey, valueFormat and colorFormat) to the
 * fields kept by WidgetCdl. It can be built empty, with all three strings set to "", or built from
 * every value, with the common ones passed on to WidgetCdl. It can also be read from JSON through
 * Companion.fromJson. The three strings are final with getters only, and this class declares no
 * toJson method of its own.
 */
package com.brabelia.horizonapp.generated.quotas;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

public class QuotasWidgetCdl extends WidgetCdl {
    public static final QuotasWidgetCdl.Companion Companion = new QuotasWidgetCdl.Companion(null);
    /**
     * These keys fix the JSON names; changing one of the strings stops existing JSON with the old
     * key from filling that field.
     */
    @SerializedName("survey")
    private final String survey;
    @SerializedName("valueFormat")
    private final String valueFormat;
    @SerializedName("colorFormat")
    private final String colorFormat;

    /**
     * Both WidgetCdl and this class use their no-argument defaults here, and none of the three
     * strings is null afterwards.
     */
    public QuotasWidgetCdl() {
        super();
        this.survey = "";
        this.valueFormat = "";
        this.colorFormat = "";
    }

    public QuotasWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean visible, InfoboxCdl infobox, String description, String tooltip, String survey, String valueFormat, String colorFormat) {
        // Java requires the super call first, so WidgetCdl receives these values before the
        // kotlin.jvm.internal.Intrinsics.checkNotNullParameter calls below. survey, valueFormat and colorFormat are passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
        // infobox, description, tooltip and visible are not.
        super(entityId, selector, type, size, label, visible, infobox, description, tooltip);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(size, "size");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(survey, "survey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueFormat, "valueFormat");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorFormat, "colorFormat");
        // The fields are assigned only after all eight checks pass, so a null colorFormat throws
        // before survey is set, although WidgetCdl has already received its values.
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
            // The cast throws ClassCastException if fromJsonChecked returns an object of another
            // type.
            return (QuotasWidgetCdl) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, QuotasWidgetCdl.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker key) {
            // The marker argument is ignored; this constructor only lets the static Companion
            // field call the private constructor.
            this();
        }
    }
}
