/*
 * Fixed texts that SurveyFrame puts in a failed SurveyFrameActionResult when start, next, back or
 * quit is refused. BACK_FAILED and NEXT_FAILED also cover the case where no page has arrived yet.
 */
package com.brabelia.mobilesdk.ui;

public enum ErrorMessage {
    NOT_LOADED("SurveyFrame has not loaded yet."),
    NOT_STARTED("SurveyFrame has not started yet."),
    ALREADY_STARTED("SurveyFrame has already started."),
    ENDED("SurveyFrame has already ended. Please start a new instance of SurveyFrame."),
    BACK_FAILED("SurveyFrame has failed to move previous page. 'Back' operation is not allowed on current page."),
    NEXT_FAILED("SurveyFrame has failed to move next page. 'Next' operation is not allowed on current page.");

    private final String message;

    ErrorMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
