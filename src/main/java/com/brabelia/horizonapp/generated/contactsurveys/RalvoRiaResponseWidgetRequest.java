/*
 * Describes the request side of a response widget: a newModel flag, a summary config, an ordered
 * list of tab configs and a title config, on top of the ids, selectors and type kept by
 * WidgetRequest. Every field can be replaced after construction through a setter, and the object
 * setters reject null. As a result, the object fields stay non-null whether the object comes from
 * either constructor or from fromJson on the Companion.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class RalvoRiaResponseWidgetRequest extends WidgetRequest {

    /**
     * Read through getNewModel and defaults to false in the no-argument constructor.
     */
    @SerializedName("newModel")
    private boolean newModel;

    @SerializedName("summary")
    private RalvoRiaResponseSummaryConfig summary;

    @SerializedName("tabs")
    private List<RalvoRiaResponseTabConfig> tabs;

    @SerializedName("surveyResponseTitle")
    private RalvoRiaResponseTitleConfig surveyResponseTitle;

    /**
     * Gives every field a non-null default: newModel false, empty summary and title configs, and
     * an empty mutable ArrayList of tabs, so getters never return null before data is filled in.
     */
    public RalvoRiaResponseWidgetRequest() {
        newModel = false;
        summary = new RalvoRiaResponseSummaryConfig();
        tabs = new ArrayList<>();
        surveyResponseTitle = new RalvoRiaResponseTitleConfig();
    }

    public RalvoRiaResponseWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type, boolean newModel, RalvoRiaResponseSummaryConfig summary, List<RalvoRiaResponseTabConfig> tabs, RalvoRiaResponseTitleConfig surveyResponseTitle) {
        // The base class receives the ids and selectors before they are null-checked, so a null
        // argument fails only after super has run.
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(subWidgetIds, "subWidgetIds");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(summary, "summary");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(surveyResponseTitle, "surveyResponseTitle");
        this.newModel = newModel;
        this.summary = summary;
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getTabs.
        this.tabs = tabs;
        this.surveyResponseTitle = surveyResponseTitle;
    }

   
    
    public final boolean getNewModel() {
        return this.newModel;
    }
    public final RalvoRiaResponseSummaryConfig getSummary() {
        return this.summary;
    }
    public final RalvoRiaResponseTitleConfig getSurveyResponseTitle() {
        return this.surveyResponseTitle;
    }
    /**
     * Returns the stored list reference, so adding or removing tabs through it changes this
     * request directly.
     */
    public final List<RalvoRiaResponseTabConfig> getTabs() {
        return this.tabs;
    }
    public final void setNewModel(boolean newModel) {
        this.newModel = newModel;
    }
    /**
     * A null argument throws here and leaves the current summary in place, which keeps the
     * non-null rule on summary.
     */
    public final void setSummary(RalvoRiaResponseSummaryConfig ralvoRiaResponseSummaryConfig) {
        Intrinsics.checkNotNullParameter(ralvoRiaResponseSummaryConfig, "<set-?>");
        this.summary = ralvoRiaResponseSummaryConfig;
    }
    public final void setSurveyResponseTitle(RalvoRiaResponseTitleConfig ralvoRiaResponseTitleConfig) {
        Intrinsics.checkNotNullParameter(ralvoRiaResponseTitleConfig, "<set-?>");
        this.surveyResponseTitle = ralvoRiaResponseTitleConfig;
    }
    /**
     * Replaces the whole tab list with the given reference; passing null throws before the
     * assignment.
     */
    public final void setTabs(List<RalvoRiaResponseTabConfig> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.tabs = list;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RalvoRiaResponseWidgetRequest fromJson(String jsonString) {
            // Delegates parsing to LookupInvoker.resolveValue with this class as the target and
            // casts the result, throwing ClassCastException if another type comes back.
            return (RalvoRiaResponseWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, RalvoRiaResponseWidgetRequest.class);
        }
    }
}
