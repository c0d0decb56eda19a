/*
 * Three callbacks, each naming the survey by server id and project id; only the error one also
 * carries an Exception.
 */
package com.brabelia.mobilesdk.web;

/**
 * What a SurveyWebViewFragment reports to its host about the web survey it shows.
 */
public interface SurveyWebViewFragmentCallback {
    void onWebViewSurveyFinished(String serverId, String projectId);

    void onWebViewSurveyQuit(String serverId, String projectId);

    void onWebViewSurveyError(String serverId, String projectId, Exception exception);
}
