/*
 * Both values are final and set only by the constructor, and no check ties the success flag to
 * whether an exception is present.
 */
package com.brabelia.mobilesdk;

/**
 * Outcome of a SurveySDK survey package download: success, or the exception that stopped it.
 */
public final class SurveyDownloadResult {
    private final boolean success;
    private final Exception exception;

    public SurveyDownloadResult(boolean success, Exception exception) {
        this.success = success;
        this.exception = exception;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final Exception getException() {
        return exception;
    }
}
