/*
 * Settings that SurveyFrame.load hands to the engine. The server and survey ids are fixed at
 * construction; the language, respondent GUID, respondent values and custom data are optional.
 * EngineManager.load reads the two ids, languageId, the respondent GUID and both maps, and passes
 * them to SurveyRunner.startSurvey.
 */
package com.brabelia.mobilesdk.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyFrameConfig {
    private final String serverId;
    private final String surveyId;

    private String programKey;
    private Long scenarioId;

    private String respondentGuid;

    private Map<String, String> customData;
    private Map<String, String> respondentValues;
    /**
     * Null until set; EngineManager.load passes whatever is held here to startSurvey.
     */
    private Integer languageId;

    /**
     * Both maps start as empty LinkedHashMaps, so callers can add entries through the getters and
     * iteration keeps insertion order.
     */
    public SurveyFrameConfig(String serverId, String surveyId) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");

        this.serverId = serverId;
        this.surveyId = surveyId;
        this.respondentValues = new LinkedHashMap<>();
        this.customData = new LinkedHashMap<>();
    }

    public final Map<String, String> getCustomData() {
        return this.customData;
    }

    public final Integer getLanguageId() {
        return this.languageId;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    /**
     * The mangled name marks a Kotlin internal member. EngineManager.load reads it, and it stays
     * null unless the setter runs.
     */
    public final String getRespondentGuid$mobilesdk_release() {
        return this.respondentGuid;
    }

    public final Map<String, String> getRespondentValues() {
        return this.respondentValues;
    }

    public final Long getScenarioId() {
        return this.scenarioId;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final String getSurveyId() {
        return this.surveyId;
    }

    public final void setCustomData(Map<String, String> customData) {
        Intrinsics.checkNotNullParameter(customData, "<set-?>");
        this.customData = customData;
    }

    public final void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public final void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public final void setRespondentGuid$mobilesdk_release(String respondentGuid) {
        this.respondentGuid = respondentGuid;
    }

    /**
     * Replaces the map instance, so changes made to the old map no longer reach the config.
     */
    public final void setRespondentValues(Map<String, String> respondentValues) {
        Intrinsics.checkNotNullParameter(respondentValues, "<set-?>");
        this.respondentValues = respondentValues;
    }

    public final void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }
}
