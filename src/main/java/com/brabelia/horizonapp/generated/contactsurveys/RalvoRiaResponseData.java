/*
 * Carries the survey response values the widget shows: a title string, a list of tab data, and a
 * flat list of summary items. Its JSON keys surveyResponseTitle, tabs and summary reuse the names
 * in RalvoRiaResponseConfig. Here summary is a plain item list, while the config wraps its items
 * in a summary object. Conversion to and from JSON goes through ViewUtilsKt and LookupInvoker, as
 * in the sibling classes.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseData {

    public static final Companion Companion = new Companion();

    @SerializedName("surveyResponseTitle")
    private final String surveyResponseTitle;

    @SerializedName("tabs")
    private final List<RalvoRiaResponseTabData> tabs;

    @SerializedName("summary")
    private final List<RalvoRiaResponseItemData> summary;

    @SuppressWarnings("unchecked")
    public RalvoRiaResponseData(
        String surveyResponseTitle,
        List<? extends RalvoRiaResponseTabData> tabs,
        List<? extends RalvoRiaResponseItemData> summary
    ) {
        this.surveyResponseTitle = surveyResponseTitle;
        // Neither cast copies anything. The fields keep the caller's own lists.
        this.tabs = (List<RalvoRiaResponseTabData>) tabs;
        this.summary = (List<RalvoRiaResponseItemData>) summary;
    }

    public RalvoRiaResponseData() {

        // By default the title is null while both lists start empty. Code reading
        // getSurveyResponseTitle has to allow for null, but it can iterate the lists without a
        // check.
        this.surveyResponseTitle = null;

        this.tabs = new ArrayList<>();

        this.summary = new ArrayList<>();
    }

    public final List<RalvoRiaResponseItemData> getSummary() {
        return summary;
    }

    public final String getSurveyResponseTitle() {
        return surveyResponseTitle;
    }

    public final List<RalvoRiaResponseTabData> getTabs() {
        return tabs;
    }

    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseData fromJson(String jsonString) {
                return (RalvoRiaResponseData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                        RalvoRiaResponseData.class);
        }
    }
}
