/*
 * Every outcome but a ready page hands over the respondent's values as a string map. Only quit
 * comes without a page, and only an error adds the exception.
 */
package com.brabelia.mobilesdk.ui;

import java.util.Map;

/**
 * What a SurveyFrame reports to its host: a page ready to show, the finished, quit or failed
 * survey with the respondent's values.
 */
public interface SurveyFrameLifecycleListener {
    void onSurveyPageReady(SurveyPage page);

    void onSurveyFinished(SurveyPage page, Map<String, String> values);

    void onSurveyQuit(Map<String, String> values);

    void onSurveyErrored(SurveyPage page, Map<String, String> values, Exception exception);
}
