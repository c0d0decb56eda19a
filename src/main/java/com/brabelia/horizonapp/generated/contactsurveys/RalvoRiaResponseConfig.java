/*
 * Holds the survey-response widget configuration: a title config, a summary config, a list of tab
 * configs, a default bar formatter string, a string-to-string bar color map and a newModel flag.
 * Fields are final and have getters only, so references never change after construction, though
 * the lists and map they point to can. toJson hands the object to ViewUtilsKt for serialization,
 * and Companion.fromJson passes the string and this class to LookupInvoker to build an instance
 * from JSON keys named as in the annotations.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("surveyResponseTitle")
    private final RalvoRiaResponseTitleConfig surveyResponseTitle;

    @SerializedName("summary")
    private final RalvoRiaResponseSummaryConfig summary;

    @SerializedName("tabs")
    private final List<RalvoRiaResponseTabConfig> tabs;

    @SerializedName("defaultBarFormatter")
    private final String defaultBarFormatter;

    @SerializedName("barColors")
    private final Map<String, String> barColors;

    @SerializedName("newModel")
    private final boolean newModel;

    @SuppressWarnings("unchecked")
    public RalvoRiaResponseConfig(
        RalvoRiaResponseTitleConfig surveyResponseTitle,
        RalvoRiaResponseSummaryConfig summary,
        List<? extends RalvoRiaResponseTabConfig> tabs,
        String defaultBarFormatter,
        Map<String, String> barColors,
        boolean newModel
    ) {
        this.surveyResponseTitle = surveyResponseTitle;
        this.summary = summary;
        // The cast copies nothing. The field holds the caller's list itself, so later changes to
        // that list show through getTabs.
        this.tabs = (List<RalvoRiaResponseTabConfig>) tabs;
        this.defaultBarFormatter = defaultBarFormatter;
        this.barColors = barColors;
        this.newModel = newModel;
    }

    /**
     * Gives every field a non-null value: empty nested configs, an empty tab list, an empty
     * formatter, an empty color map and newModel false. When Gson builds the object through this
     * constructor, keys absent from the JSON keep these values.
     */
    public RalvoRiaResponseConfig() {

        this.surveyResponseTitle = new RalvoRiaResponseTitleConfig();

        this.summary = new RalvoRiaResponseSummaryConfig();

        this.tabs = new ArrayList<>();

        this.defaultBarFormatter = "";

        // LinkedHashMap returns colors in the order they were put in, so iteration order is
        // stable.
        this.barColors = new LinkedHashMap<>();

        this.newModel = false;
    }

    public final Map<String, String> getBarColors() {
        return barColors;
    }

    public final String getDefaultBarFormatter() {
        return defaultBarFormatter;
    }

    public final boolean getNewModel() {
        return newModel;
    }

    public final RalvoRiaResponseSummaryConfig getSummary() {
        return summary;
    }

    public final RalvoRiaResponseTitleConfig getSurveyResponseTitle() {
        return surveyResponseTitle;
    }

    public final List<RalvoRiaResponseTabConfig> getTabs() {
        return tabs;
    }

    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseConfig fromJson(String jsonString) {
                return (RalvoRiaResponseConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                        RalvoRiaResponseConfig.class);
        }
    }
}
