/*
 * Actions that SurveyFrame.canPerform gates, each with its own state checks.
 */
package com.brabelia.mobilesdk.ui;

public enum SurveyFrameAction {
    START,
    NEXT,
    BACK,
    QUIT
}
