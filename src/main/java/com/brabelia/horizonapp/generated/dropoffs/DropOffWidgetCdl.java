/*
 * Describes the configuration of a drop-off widget: the shared widget settings handled by
 * WidgetCdl plus a survey string, a question count and two format strings. All four added fields
 * are final. The full constructor fills them after null checks, and the no-arg constructor fills
 * them with empty and zero defaults. Companion.fromJson turns a JSON string into an instance
 * through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.dropoffs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DropOffWidgetCdl extends WidgetCdl {
    public static final Companion Companion = new Companion(null);
    @SerializedName("colorFormat")
    private final String colorFormat;
    @SerializedName("numberOfQuestions")
    private final int numberOfQuestions;
    @SerializedName("survey")
    private final String survey;
    @SerializedName("valueFormat")
    private final String valueFormat;

    /**
     * Leaves survey and both format strings empty and numberOfQuestions at 0; the superclass
     * fields get whatever WidgetCdl's own no-arg constructor, called implicitly here, sets.
     */
    public DropOffWidgetCdl() {
        this.survey = "";
        this.numberOfQuestions = 0;
        this.valueFormat = "";
        this.colorFormat = "";
    }

    /**
     * The null checks run only after super(...) has returned, so WidgetCdl's constructor receives
     * the arguments before they are checked; infoboxCdl, firstText, secondText and flag are passed
     * through without any check here. The names given for widgetType and widgetSize are "type" and
     * "size", so a failure message uses those names.
     */
    public DropOffWidgetCdl(String entityId, String selector, WidgetType widgetType, WidgetSize widgetSize, String label, boolean flag, InfoboxCdl infoboxCdl, String firstText, String secondText, String survey, int numberOfQuestions, String valueFormat, String colorFormat) {
        super(entityId, selector, widgetType, widgetSize, label, flag, infoboxCdl, firstText, secondText);
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(selector, "selector");
        Intrinsics.checkNotNullParameter(widgetType, "type");
        Intrinsics.checkNotNullParameter(widgetSize, "size");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(survey, "survey");
        Intrinsics.checkNotNullParameter(valueFormat, "valueFormat");
        Intrinsics.checkNotNullParameter(colorFormat, "colorFormat");
        this.survey = survey;
        // Stored as given: 0 or a negative count is accepted.
        this.numberOfQuestions = numberOfQuestions;
        this.valueFormat = valueFormat;
        this.colorFormat = colorFormat;
    }

    public final String getSurvey() {
        return this.survey;
    }

    public final int getNumberOfQuestions() {
        return this.numberOfQuestions;
    }

    public final String getValueFormat() {
        return this.valueFormat;
    }

    public final String getColorFormat() {
        return this.colorFormat;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        /**
         * Same pattern as the other companions: the cast assumes resolveValue returns a
         * DropOffWidgetCdl for this class argument.
         */
        public final DropOffWidgetCdl fromJson(String jsonString) {
            return (DropOffWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DropOffWidgetCdl.class);
        }
    }
}
