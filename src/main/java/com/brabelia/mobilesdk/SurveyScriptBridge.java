/*
 * A single callback: each console.log call in a survey script reaches it as one string.
 */
package com.brabelia.mobilesdk;

/**
 * Set by the host app through SurveySDK.setScriptBridge: receives what survey scripts write with
 * console.log.
 */
public interface SurveyScriptBridge {
    void consoleLog(String text);
}
