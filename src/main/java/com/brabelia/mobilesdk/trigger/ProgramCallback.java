/*
 * Six callbacks: scenario load and error, survey start as a native frame config or a web fragment,
 * app feedback data, and finished survey downloads. Load, error and download each carry an
 * Exception argument beside the trigger info.
 */
package com.brabelia.mobilesdk.trigger;

import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;

import java.util.Map;

/**
 * What a trigger program reports to the host, registered per server and program key with
 * TriggerSDK.setCallback.
 */
public interface ProgramCallback {
    void onScenarioLoad(TriggerInfo triggerInfo, Exception exception);

    void onScenarioError(TriggerInfo triggerInfo, Exception exception);

    void onSurveyStart(SurveyFrameConfig config);

    void onWebSurveyStart(SurveyWebViewFragment fragment);

    void onAppFeedback(TriggerInfo triggerInfo, Map<String, String> data);

    void onSurveyDownloadCompleted(TriggerInfo triggerInfo, String surveyId, Exception exception);
}
